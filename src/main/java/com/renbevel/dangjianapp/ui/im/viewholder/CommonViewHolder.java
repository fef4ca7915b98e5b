/*
 * Generic RecyclerView holder base. The constructor inflates the row layout, setData forwards to
 * the subclass's bindData, and the creator interface builds a holder for a given parent and view
 * type.
 */
package com.renbevel.dangjianapp.ui.im.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {

    public CommonViewHolder(Context context, ViewGroup root, int layoutResId) {
        // attachToRoot is false because RecyclerView attaches the row itself; root only supplies
        // layout params.
        super(LayoutInflater.from(context).inflate(layoutResId, root, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void setData(T data) {
        bindData(data);
    }

    public abstract void bindData(T data);

    public interface ViewHolderCreator<VH extends CommonViewHolder> {
        VH createByViewGroupAndType(ViewGroup root, int viewType);
    }
}

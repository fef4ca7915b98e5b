/*
 * Caches child-view lookups per parent view in a SparseArray stored as the view's tag, so repeated
 * finds for the same id skip findViewById.
 */
package com.renbevel.dangjianapp.ui.im.viewholder;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    public static <T extends View> T findViewById(View view, int id) {
        // The tag holds the cache, so nothing else may set this view's tag.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View childView = holder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            holder.put(id, childView);
        }
        return (T) childView;
    }
}

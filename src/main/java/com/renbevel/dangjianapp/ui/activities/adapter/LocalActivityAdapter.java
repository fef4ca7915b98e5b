/*
 * Lists ActivityBean items as item_local_meet_activity rows, showing each title and content and a
 * thumbnail loaded through Glide. Clicks pass the row's current adapter position to the listener
 * set by setOnItemClickListener. setNewData replaces the held list and redraws it, while addData
 * inserts into that same list and reports only the new rows.
 */
package com.renbevel.dangjianapp.ui.activities.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ActivityBean;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;

import java.util.List;

public class LocalActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<ActivityBean> activityBeanList = null;
    private OnItemClickListener clickListener;

    public LocalActivityAdapter(Context context, List<ActivityBean> activityBeanList) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.activityBeanList = activityBeanList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_local_meet_activity, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ActivityBean activityBean = activityBeanList.get(position);
        ((Holder) holder).tv_title.setText(activityBean.getTitle());

        ((Holder) holder).tv_abs.setText(activityBean.getContent());

        // The image address is the file server prefix joined with the bean's thumbnail path; a
        // null path is joined as the text null. When a load fails, the bundled default drawable is
        // shown instead.
        Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER+activityBean.getThumbnail()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_activity_default).fitCenter()).into(((Holder) holder).iv_logo);

        ((Holder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's current position is read at click time, as rows added above it move it
                // down. setOnItemClickListener must be called before the first click.
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView reads these ids only when stable ids are enabled on it.
        return activityBeanList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return activityBeanList == null ? 0 : activityBeanList.size();
    }


    /**
     * The list is kept by reference, and every row is redrawn.
     */
    public void setNewData(List<ActivityBean> data) {
        this.activityBeanList = data;
        notifyDataSetChanged();
    }

    public List<ActivityBean> getData() {
        return activityBeanList;
    }

    /**
     * The held list must be non-null and mutable, and position must be from 0 to its size.
     * Example: with 4 rows, addData(0, three beans) reports rows 0 to 2 as new, and the old rows
     * move to 3 to 6.
     */
    public void addData(int position, @NonNull List<ActivityBean> newData) {
        activityBeanList.addAll(position, newData);
        notifyItemRangeInserted(position, newData.size());
    }


    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_des)
        TextView tv_abs;
        @BindView(R.id.iv_logo)
        ImageView iv_logo;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A row without its own background gets the theme's selectableItemBackground. The
            // padding is read before and set back after because applying a background resource can
            // overwrite it.
            if (itemView.getBackground() == null) {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = itemView.getContext().getTheme();
                int offsetTop = itemView.getPaddingTop();
                int offsetBottom = itemView.getPaddingBottom();
                int offsetLeft = itemView.getPaddingLeft();
                int offsetRight = itemView.getPaddingRight();
                if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                    itemView.setBackgroundResource(typedValue.resourceId);
                }
                itemView.setPadding(offsetLeft, offsetTop, offsetRight, offsetBottom);
            }

        }
    }


    private static final String TAG = "LocalActivityAdapter";

}

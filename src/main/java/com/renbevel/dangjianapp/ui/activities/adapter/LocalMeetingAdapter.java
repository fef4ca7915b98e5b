/*
 * Shows MeetingBean items as RecyclerView rows, each inflated from one layout into a Holder whose
 * view fields ButterKnife binds. onBindViewHolder fills a row's texts from its bean, loads the
 * thumbnail with Glide from the file server prefix plus the bean's path, and passes row taps to
 * the listener from setOnItemClickListener. The adapter keeps the caller's list itself: setNewData
 * swaps it and redraws every row, addData inserts into it and reports only the new range, and
 * getData returns that same list.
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
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;
import com.renbevel.dangjianapp.utils.TimeUtils;

import java.util.List;

public class LocalMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG="LocalMeetingAdapter";

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until a list is given, and getItemCount then reports 0 rows.
     */
    private List<MeetingBean> meetingBeanList=null;
    private OnItemClickListener clickListener;


    public LocalMeetingAdapter(Context context, List<MeetingBean> meetingBeanList) {
        this.context=context;
    this.  inflater = LayoutInflater.from(context);
        this.meetingBeanList= meetingBeanList;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        return new Holder(inflater.inflate(R.layout.item_history_meet, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        MeetingBean meetingBean = meetingBeanList.get(position);
        Holder holder= (Holder) viewHolder;

        holder.tv_title.setText(meetingBean.getMeetingTypeName());
        holder.tv_time_tip.setText(meetingBean.getTitle());
        // The remaining-time text is built by TimeUtils.formatFeture from the begin and end time
        // together.
        holder.tv_count.setText(TimeUtils.formatFeture(meetingBean.getBeginTime(),meetingBean.getEndTime()));
        // The begin time goes in as the bean returns it, after a fixed label; the address below is
        // shown the same way.
        holder.tv_abs.setText(String.format("开始时间:%s",meetingBean.getBeginTime()));
        holder.tv_dis.setText(String.format("学习地点:%s",meetingBean.getMeetingAddress()));

        // With DiskCacheStrategy.ALL Glide keeps both the fetched and the transformed image on
        // disk, and ic_meet_default is shown when the load fails.
        Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER+meetingBean.getThumbnail())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_meet_default))
                .into(holder.iv_logo);
        // The position is read at click time, so rows inserted above (addData) keep it right.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read only when a row is tapped, so setOnItemClickListener
                // has to be called before the first tap.
                clickListener.onItemClick(view,holder.getAdapterPosition());
            }
        });



    }
    public void setOnItemClickListener(OnItemClickListener listener){
        clickListener=listener;
    }

    @Override
    public long getItemId(int position) {
        // Each row's item id is its bean's id.
        return meetingBeanList.get(position).getId();
    }



    @Override
    public int getItemCount() {

        return meetingBeanList==null?0:meetingBeanList.size();
    }



    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor through
     * LocalMeetingAdapter$Holder_ViewBinding.
     */
    static class Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title_meet)
        TextView tv_title;

        @BindView(R.id.tv_time_tip)
        TextView tv_time_tip;
        @BindView(R.id.tv_des_time)
        TextView tv_abs;
        @BindView(R.id.tv_des_dis)
        TextView tv_dis;

        @BindView(R.id.iv_logo)
        ImageView iv_logo;
        @BindView(R.id.iv_Imgs)
        ImageView iv_Imgs;
        @BindView(R.id.tv_des_count)
        TextView tv_count;


        public Holder(@NonNull View convertView) {
            super(convertView);

            ButterKnife.bind(this,convertView);
            // Only a row whose layout sets no background gets the theme's one; a background from
            // the layout is kept.
            if(convertView.getBackground()==null){
                TypedValue value = new TypedValue();
                Resources.Theme theme = convertView.getContext().getTheme();
                // The four paddings are saved before the background changes so the same values can
                // be written back after it.
                int paddingTop=convertView.getPaddingTop();
                int paddingBottom=convertView.getPaddingBottom();
                int paddingLeft=convertView.getPaddingLeft();
                int paddingRight=convertView.getPaddingRight();
                // Give items the theme's ripple/press feedback; setting a background resets padding
                if (theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                    convertView.setBackgroundResource(value.resourceId);
                }
                convertView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            }
        }

    }

    public void setNewData(List<MeetingBean> data){
        // The list is stored as given, not copied, so later changes the caller makes to it show at
        // the next notify.
        meetingBeanList = data;
        notifyDataSetChanged();

    }

    public List<MeetingBean> getData() {
        return meetingBeanList;
    }

    public void addData(int position, List<MeetingBean> data){
        // position must lie within 0 to size; e.g. with 5 items, 3 beans added at 0 take positions
        // 0 to 2, the old ones shift to 3 to 7, and only that inserted range of 3 is reported.
        meetingBeanList.addAll(position,data);
        notifyItemRangeInserted(position,data.size());
    }




}

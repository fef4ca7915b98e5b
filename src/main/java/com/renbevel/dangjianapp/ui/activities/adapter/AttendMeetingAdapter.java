/*
 * Shows meetings as item_join_meeting rows in a RecyclerView, one row per MeetingBean in the held
 * list. Each bind looks the meeting's id up in the local database through the application's DAO
 * session and shows iv_Imgs only when no stored row matches. It then fills the texts from the bean
 * and TimeUtils, and forwards row clicks to the listener given by setOnItemClickListener.
 * setNewData swaps in a whole list, while addData inserts into the current one. formatFeture turns
 * a start and end time into a relative status label and colours a given TextView.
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
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.database.dao.MeetingBeanDao;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;
import com.renbevel.dangjianapp.utils.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AttendMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null, for example after setNewData(null); getItemCount then reports zero rows.
     */
    private List<MeetingBean> meetingBeanList = null;
    private OnItemClickListener clickListener;

    public AttendMeetingAdapter(Context context, List<MeetingBean> meetingBeanList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.meetingBeanList = meetingBeanList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new AttendMeetingAdapter.Holder(inflater.inflate(R.layout.item_join_meeting, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MeetingBean meetingBean = meetingBeanList.get(position);

        // This database query runs on every bind. unique() gives null when nothing matches. Both
        // branches set the visibility because a recycled holder keeps whatever the previous row
        // left.
        MeetingBean readBean = GlobalApplication.getDaoSession().getMeetingBeanDao().queryBuilder().where(MeetingBeanDao.Properties.Id.eq(meetingBean.getId())).unique();
        if (readBean == null) {
            ((AttendMeetingAdapter.Holder) holder).iv_Imgs.setVisibility(View.VISIBLE);
        } else {
            ((AttendMeetingAdapter.Holder) holder).iv_Imgs.setVisibility(View.GONE);
        }

        ((AttendMeetingAdapter.Holder) holder).tv_title.setText(meetingBean.getMeetingTypeName());
        ((AttendMeetingAdapter.Holder) holder).tv_time_tip.setText(meetingBean.getTitle());
        ((AttendMeetingAdapter.Holder) holder).tv_count.setText(TimeUtils.formatFeture(meetingBean.getBeginTime(),meetingBean.getEndTime()));
        ((AttendMeetingAdapter.Holder) holder).tv_abs.setText(String.format("开始时间:%s", meetingBean.getBeginTime()));
        ((AttendMeetingAdapter.Holder) holder).tv_dis.setText(String.format("学习地点:%s", meetingBean.getMeetingAddress()));

        // Every row gets the same bundled drawable; nothing from the bean picks the image.
        Glide.with(context).load(R.drawable.ic_meet_default).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(((AttendMeetingAdapter.Holder) holder).iv_logo);

        ((Holder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows inserted above keep it right.
                // setOnItemClickListener must be called before the first click, since
                // clickListener is used without a null check.
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(int position) {
        return meetingBeanList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return meetingBeanList == null ? 0 : meetingBeanList.size();
    }

    public void setNewData(List<MeetingBean> data) {
        this.meetingBeanList = data;
        this.notifyDataSetChanged();
    }

    public List<MeetingBean> getData() {
        return meetingBeanList;
    }

    /**
     * Inserts into the held list itself, so it must be non-null and mutable, and position must lie
     * between 0 and its size. Example: with 3 rows, addData(1, two beans) makes rows 1 and 2 new
     * and moves the old rows 1 and 2 to 3 and 4.
     */
    public void addData(int position, @NonNull List<MeetingBean> newData) {
        meetingBeanList.addAll(position, newData);
        notifyItemRangeInserted(position, newData.size());
    }


    static class Holder extends RecyclerView.ViewHolder {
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

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only a row with no background of its own gets the theme's selectableItemBackground
            // for touch feedback. The padding is saved first and restored afterwards because
            // setting a background resource can replace the view's padding with the drawable's.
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


    private static final String TAG ="AttendMeetingAdapter";


    //    天 小时 分钟  秒毫
    private static final long YEAR = 1000L * 60 * 60 * 24 * 31 * 12;
    /**
     * A month is counted as 31 days, and YEAR above is 12 such months, i.e. 372 days; all values
     * are in milliseconds.
     */
    private static final long MONTH = 1000L * 60 * 60 * 24 * 31;
    private static final long DAY = 1000L * 60 * 60 * 24;
    private static final long HOUR = 1000L * 60 * 60;
    private static final long MINUTE = 1000L * 60;

    /**
     * 根据两个日期 解析最新时间状态
     *
     * @param start
     * @param end
     */
    public String formatFeture(String start, String end, TextView tv_Type) {
        // The pattern uses the default locale and time zone. Either string failing to parse
        // returns null and leaves tv_Type untouched.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = dateFormat.parse(start);
            endDate = dateFormat.parse(end);
        } catch (ParseException e) {
            return null;
        }
        if (startDate == null || endDate == null) {
            return null;
        }
        tv_Type.setTextColor(context.getResources().getColor(R.color.color_F9B876));
        // The meeting is in progress when now lies strictly between start and end; this case alone
        // turns the text blue.
        if ((startDate.getTime() - new Date().getTime() < 0) && (endDate.getTime() - new Date().getTime() > 0)) {
            tv_Type.setTextColor(context.getResources().getColor(R.color.Blue));
            return "进行中";
        }
        // time is the number of milliseconds until the start, and integer division truncates.
        // Example: 3 days 5 hours ahead is above DAY but below MONTH, so it gives 3天后; 40 days
        // gives 1个月后; exactly 24 hours is not above DAY and gives 24个小时后.
        long time = startDate.getTime() - new Date().getTime();
        if (time > YEAR) {
            return time / YEAR + "年后";
        } else if (time > MONTH) {
            return time / MONTH + "个月后";
        } else if (time > DAY) {
            return time / DAY + "天后";
        } else if (time > HOUR) {
            return time / HOUR + "个小时后";
        } else if (time > MINUTE) {
            return time / MINUTE + "分钟后";
        } else if (time > 0) {
            return "马上开始";
        }
        // Reached when the start is not in the future and the in-progress test failed.
        tv_Type.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        return "已结束";

    }

}

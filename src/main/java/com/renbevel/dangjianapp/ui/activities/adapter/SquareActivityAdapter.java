/*
 * Shows a list of ActivityBean entries as cards in a RecyclerView. onCreateViewHolder inflates a
 * row and wraps it in Holder, which binds the views and gives the row a touch-feedback background.
 * onBindViewHolder fills the title and content, shows a marker only when no ActivityBean with the
 * same id is stored locally, and sets a status label by comparing begin and end time strings with
 * the current minute. It also fills up to three member slots and forwards row clicks to the
 * listener. The list is held by reference: setNewData replaces it, addData inserts into it in
 * place, and getData hands it out.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ActivityBean;
import com.renbevel.dangjianapp.database.dao.ActivityBeanDao;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.widgets.OnItemClickListener;
import com.renbevel.dangjianapp.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SquareActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "SquareActivityAdapter";
    /**
     * May be null, which getItemCount treats as empty; addData needs a non-null list that accepts
     * insertion.
     */
    private List<ActivityBean> activityBeanList = null;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;
    /**
     * Shared by all member avatar loads: on a failed load the avatar shows ic_user_attend, and
     * both original and resized images are cached on disk.
     */
    RequestOptions options = new RequestOptions().error(R.drawable.ic_user_attend).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter();


    /**
     * Keeps the caller's list itself, so later changes the caller makes show up only after a
     * notify call.
     */
    public SquareActivityAdapter(Context context, List<ActivityBean> activityBeanList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activityBeanList = activityBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        return new Holder(inflater.inflate(R.layout.item_square_activity,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ActivityBean activityBean = activityBeanList.get(position);
        Holder viewHolder= (Holder) holder;
        viewHolder.tv_title.setText(activityBean.getTitle());
        viewHolder.tv_abs.setText(activityBean.getContent());

        // Looks the activity up in the local database on every bind; unique() returns null when no
        // row matches and throws if more than one does.
        ActivityBean readBean = GlobalApplication.getDaoSession().getActivityBeanDao()
                .queryBuilder()
                .where(ActivityBeanDao.Properties.Id.eq(activityBean.getId()))
                .unique();

        // Both branches set visibility because recycled holders keep whatever the previous row
        // left.
        if(readBean == null) {

            viewHolder.iv_Imgs.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_Imgs.setVisibility(View.GONE);
        }
        // The times are compared as text, which matches time order only because this pattern is
        // fixed-width and zero-padded from year down to minute, and the bean's strings are
        // compared against it.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date nowDate = new Date();
        // Not started yet: the label depends on capacity, so a join count below the maximum reads
        // as open and a count equal to or above it reads as full.
        if(activityBean.getBeginTime().compareTo(df.format(nowDate))>0){
            if(activityBean.getJoinCount() < activityBean.getMaxMember()){
                viewHolder.tv_time.setText("等待加入...");
                viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.Blue));
            }else{
                viewHolder.tv_time.setText("人员已满");
                viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }else if(activityBean.getBeginTime().compareTo(df.format(nowDate))<=0&&activityBean.getEndTime().compareTo(df.format(nowDate))>=0){
            viewHolder.tv_time.setText("活动进行中");
            viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.color_F9B876));
        }else{
            viewHolder.tv_time.setText("活动已结束");
            viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        viewHolder.tv_count.setText(TimeUtils.formatFeture(activityBean.getBeginTime(), activityBean.getEndTime()));
        // Formats the join count with the default locale, so 12 joined members gives "12人已参加".
        viewHolder.tv_all_count.setText(String.format("%d人已参加",activityBean.getJoinCount()));


        // All slots are made visible first, because a recycled holder may have some hidden by the
        // previous row.
        viewHolder.ll_user1.setVisibility(View.VISIBLE);
        viewHolder.ll_user2.setVisibility(View.VISIBLE);
        viewHolder.ll_user3.setVisibility(View.VISIBLE);
        viewHolder.tv_user_more.setVisibility(View.VISIBLE);
        // Chooses slots by member count: none or a null list hides all four views. One, two or
        // three members fill that many slots and hide the rest along with the "more" label. Above
        // three, the first three fill the slots and the "more" label stays visible; with 5
        // members, for example, members 0 to 2 show. INVISIBLE keeps each slot's space, so the row
        // layout does not shift.
        if(activityBean.getMemberList()!=null &&activityBean.getMemberList().size()>0) {
            if (activityBean.getMemberList().size() <= 1) {
                viewHolder.ll_user3.setVisibility(View.INVISIBLE);
                viewHolder.ll_user2.setVisibility(View.INVISIBLE);
                viewHolder.tv_user_more.setVisibility(View.INVISIBLE);

                viewHolder.tv_user_name1.setText(activityBean.getMemberList().get(0).getMemberName());
                // The avatar address is the server prefix joined directly to the member's logo
                // path.
                Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + activityBean.getMemberList().get(0).getLogo()).apply(options).into( viewHolder.iv_user_logo1);
            } else if (activityBean.getMemberList().size() <= 2) {
                viewHolder.ll_user3.setVisibility(View.INVISIBLE);
                viewHolder.tv_user_more.setVisibility(View.INVISIBLE);


                viewHolder.tv_user_name1.setText(activityBean.getMemberList().get(0).getMemberName());
                Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + activityBean.getMemberList().get(0).getLogo()).apply(options).into( viewHolder.iv_user_logo1);

                viewHolder.tv_user_name2.setText(activityBean.getMemberList().get(1).getMemberName());
                Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + activityBean.getMemberList().get(1).getLogo()).apply(options).into( viewHolder.iv_user_logo2);

            } else if (activityBean.getMemberList().size() <= 3) {
                viewHolder.tv_user_more.setVisibility(View.INVISIBLE);

                viewHolder.tv_user_name1.setText(activityBean.getMemberList().get(0).getMemberName());
                Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + activityBean.getMemberList().get(0).getLogo()).apply(options).into( viewHolder.iv_user_logo1);

                viewHolder.tv_user_name2.setText(activityBean.getMemberList().get(1).getMemberName());
                Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + activityBean.getMemberList().get(1).getLogo()).apply(options).into( viewHolder.iv_user_logo2);

                viewHolder.tv_user_name3.setText(activityBean.getMemberList().get(2).getMemberName());
                Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + activityBean.getMemberList().get(2).getLogo()).apply(options).into( viewHolder.iv_user_logo3);

            } else if (activityBean.getMemberList().size() > 3) {

                viewHolder.tv_user_name1.setText(activityBean.getMemberList().get(0).getMemberName());
                Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + activityBean.getMemberList().get(0).getLogo()).apply(options).into( viewHolder.iv_user_logo1);

                viewHolder.tv_user_name2.setText(activityBean.getMemberList().get(1).getMemberName());
                Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + activityBean.getMemberList().get(1).getLogo()).apply(options).into( viewHolder.iv_user_logo2);

                viewHolder.tv_user_name3.setText(activityBean.getMemberList().get(2).getMemberName());
                Glide.with(context).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + activityBean.getMemberList().get(2).getLogo()).apply(options).into( viewHolder.iv_user_logo3);
            }
        }else{
            viewHolder.ll_user1.setVisibility(View.INVISIBLE);
            viewHolder.ll_user2.setVisibility(View.INVISIBLE);
            viewHolder.ll_user3.setVisibility(View.INVISIBLE);
            viewHolder.tv_user_more.setVisibility(View.INVISIBLE);
        }

        // Every row gets the same default logo; nothing from the bean feeds this image.
        Glide.with(context).load(R.drawable.ic_activity_default)
                .apply(new RequestOptions().fitCenter()).into(viewHolder.iv_logo);

        // A new listener replaces the previous one on each bind; setOnItemClickListener must have
        // been called before any row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was removed
            // before the next layout pass, and the listener receives that value.
            @Override
            public void onClick(View v) {
                // Reads the row's current position, as rows added above it move it down.
                clickListener.onItemClick(v,holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(int position) {
        return activityBeanList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return activityBeanList == null ? 0 : activityBeanList.size();
    }

    //更新数据源
    public void setNewData(List<ActivityBean> activityBeanList){
        // Keeps the new list by reference and redraws every row, with no item animations.
        this.activityBeanList = activityBeanList;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list; edits made through it reach the screen only after a notify call.
     */
    public List<ActivityBean> getData() {
        return activityBeanList;
    }

    //添加数据
    public void addData(int position, List<ActivityBean> activityBeanList) {
        // The parameter hides the field here, so size() counts only the new items. Inserting 10
        // items at position 0 notifies a range of 10 and shifts existing rows down by 10. The
        // position must lie between 0 and the current size.
        this.activityBeanList.addAll(position, activityBeanList);
        notifyItemRangeInserted(position, activityBeanList.size());
    }

    /**
     * Fields stay package-visible so the binding class can assign them directly.
     */
    static class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title_activity)
        TextView tv_title;
        @BindView(R.id.tv_time_activity)
        TextView tv_time;
        @BindView(R.id.tv_des_activity)
        TextView tv_abs;
        @BindView(R.id.iv_logo)
        ImageView iv_logo;
        @BindView(R.id.iv_Imgs)
        ImageView iv_Imgs;
        @BindView(R.id.ll_user1)
        LinearLayout ll_user1;
        @BindView(R.id.ll_user2)
        LinearLayout ll_user2;
        @BindView(R.id.ll_user3)
        LinearLayout ll_user3;
        @BindView(R.id.iv_logo_user1)
        ImageView iv_user_logo1;
        @BindView(R.id.iv_logo_user2)
        ImageView iv_user_logo2;
        @BindView(R.id.iv_logo_user3)
        ImageView iv_user_logo3;
        @BindView(R.id.tv_iv_logo_user1_name)
        TextView tv_user_name1;
        @BindView(R.id.tv_iv_logo_user2_name)
        TextView tv_user_name2;
        @BindView(R.id.tv_iv_logo_user3_name)
        TextView tv_user_name3;
        @BindView(R.id.tv_user_more)
        TextView tv_user_more;
        @BindView(R.id.tv_all_count)
        TextView tv_all_count;
        @BindView(R.id.tv_des_count)
        TextView tv_count;

        public Holder(View itemView) {
            super(itemView);
            // Binding has to happen first; the views are needed before any later use of the
            // fields.
            ButterKnife.bind(this, itemView);

            // Only rows whose layout sets no background get the theme's selectable background.
            // Padding is saved and restored because setting a background resource can replace the
            // view's padding with the drawable's own.
            if(itemView.getBackground() == null) {
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = itemView.getContext().getTheme();
                int paddingTop = itemView.getPaddingTop();
                int paddingBottom = itemView.getPaddingBottom();
                int paddingLeft = itemView.getPaddingLeft();
                int paddingRight = itemView.getPaddingRight();
                // If the theme does not define the attribute, no background is set, but the
                // padding is still restored.
                if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                    itemView.setBackgroundResource(typedValue.resourceId);
                }
                itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
    }
}

/*
 * Shows a scrolling list of TrifleListBean posts, each in item_moment_layout with avatar, name and
 * role, group, text, a picture grid and a like count. Data comes in through set, which copies the
 * given list, or setNewData, which keeps the caller's list, and both redraw every row.
 * onCreateViewHolder inflates a row that the holder binds with ButterKnife, and onBindViewHolder
 * asks that holder to fill itself from mDataList. The picture callback and the like listener are
 * stored on the adapter and read by its inner holders, so they must be set before rows are created
 * or clicked.
 */
package com.renbevel.dangjianapp.ui.moments.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.TrifleListBean;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.widgets.OnItemCheckListener;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentAdapter extends RecyclerView.Adapter {
    private List<TrifleListBean> mDataList;
    private MessagePicturesLayout.Callback mCallback;
    private OnItemCheckListener listener;
    private String userid;

    /**
     * The context is not kept. The list starts empty, so no rows show until set or setNewData is
     * called.
     */
    public MomentAdapter(Context context) {
        this.mDataList = new ArrayList<TrifleListBean>();
    }

    /**
     * Returns this so it can be chained after the constructor. Holders pick up the callback only
     * when they are created.
     */
    public MomentAdapter setPictureClickCallback(MessagePicturesLayout.Callback callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * Copies into a fresh list, so later changes to the caller's list do not reach the adapter; a
     * null list gives zero rows.
     */
    public void set(List<TrifleListBean> list) {
        this.mDataList = new ArrayList<TrifleListBean>();
        if (list != null) {
            this.mDataList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself, so its later changes appear when rows are rebound. A null
     * list is accepted and counts as zero rows.
     */
    public void setNewData(List<TrifleListBean> list) {
        this.mDataList = list;
        this.notifyDataSetChanged();
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_moment_layout, viewGroup, false));
    }

    /**
     * getItemCount is zero for an empty or null list, so this is never called then and the modulo
     * never divides by zero. Since the count equals the size, position % size is just position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((ViewHolder) viewHolder).refresh(position % mDataList.size());
    }

    @Override
    public int getItemCount() {
        // Guards against the null list that setNewData can store.
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.i_avatar)
        ImageView iAvatar;
        @BindView(R.id.t_nickname)
        TextView tNickname;
        @BindView(R.id.t_time)
        TextView tTime;
        @BindView(R.id.t_content)
        TextView tContent;
        @BindView(R.id.t_groupname)
        TextView tgroupname;
        @BindView(R.id.iv_zan)
        ImageView iv_zan;
        @BindView(R.id.t_zan_num)
        TextView t_zan_num;
        @BindView(R.id.l_pictures)
        MessagePicturesLayout lPictures;
        @BindView(R.id.tv_des_count)
        TextView tv_count;
        TrifleListBean mData;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // mCallback is read only here, so a callback set after this holder exists never
            // reaches it.
            lPictures.setCallback(mCallback);
        }

        void refresh(final int pos) {
            // The saved user id, or an empty string when none is stored, decides below whether the
            // liked icon may show.
            userid = (String) SharePrefrenceUtils.get(itemView.getContext(),"userid","");
            mData = mDataList.get(pos);
            Glide.with(itemView.getContext()).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + mData.getLogo())
                    .apply(new RequestOptions().error(R.drawable.ic_member_attend))
                    .into(iAvatar);
            tNickname.setText(String.format("%s - %s", mData.getRealName(), mData.getUserRoleName() == null ? "" : mData.getUserRoleName()));
            tgroupname.setText(mData.getGName());
            tTime.setText(mData.getCreateTime());
            tContent.setText(mData.getContent());
            if (mData.getThumbnail() != null) {
                // The thumbnail holds comma-separated file paths. For example, "a.jpg,,b.jpg"
                // splits into three parts; the empty one is skipped, which leaves two server URIs.
                String[] pictureArr = mData.getThumbnail().split(",");
                if (pictureArr.length > 0) {
                    List<Uri> pictureList = new ArrayList<>();
                    for (String picture : pictureArr) {
                        if (!picture.isEmpty()) pictureList.add(Uri.parse(ServerURLProvider.CHANNELNEWS_FILE_SERVER + picture));
                    }
                    mData.setPictureThumbList(pictureList);
                    // The thumbnail list and the full-size list are the same Uri list, and
                    // lPictures receives both below.
                    mData.setPictureList(pictureList);
                }
            }
            // The liked icon needs isClick equal to 1 and also a saved user id. With an empty id,
            // every post shows as not liked.
            if (mData.getIsClick() == 1&& !TextUtils.isEmpty(userid)) {
                iv_zan.setImageResource(R.drawable.ic_zan_yes);
            } else {
                iv_zan.setImageResource(R.drawable.ic_zan_no);
            }
            t_zan_num.setText(mData.getPraiseCount() + "");
            // tTime shows the raw createTime string, while this view shows the same value through
            // TimeUtils.formatFriendly.
            tv_count.setText(TimeUtils.formatFriendly(mData.getCreateTime()));
            lPictures.set(mData.getPictureThumbList(), mData.getPictureList());
            iv_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnItemCheckListener must have been called before any like icon is
                    // clicked. The listener gets the bound position and bean first.
                    listener.onItemChecked(v, pos, mData);
                    // Only an unliked bean changes here: the count rises by one, for example from
                    // 5 to 6, and isClick becomes 1, so later clicks leave it alone. The count
                    // text is not touched here and updates when the row is bound again.
                    if(mData.getIsClick() == 0){
                        int count =mData.getPraiseCount()+1;
                        mData.setPraiseCount(count);
                        mData.setIsClick(1);
                    }
                }
            });
        }
    }
}

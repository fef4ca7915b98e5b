/*
 * Fills the shared item_open_layout row from each MeetingBean, setting the group name, the title,
 * a server thumbnail and a friendly creation time. It is laid out like the activity adapter but
 * uses a meeting placeholder image.
 */
package com.renbevel.dangjianapp.ui.moments.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.utils.TimeUtils;

import java.util.List;

public class MeetOpenAdapter extends BaseQuickAdapter<MeetingBean, BaseViewHolder> {
    public MeetOpenAdapter(@Nullable List<MeetingBean> data) {
        // All rows share this one layout, so no view-type switching is needed.
        super(R.layout.item_open_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingBean item) {
        helper.setText(R.id.tv_groupname, item.getGroupName());
        // A null thumbnail is swapped for an empty string before it is joined to the server base;
        // ic_meet_default is shown when the image cannot be loaded.
        Glide.with(helper.itemView.getContext())
                .load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + (item.getThumbnail() == null ? "" : item.getThumbnail()))
                .apply(new RequestOptions().error(R.drawable.ic_meet_default))
                .into((ImageView) helper.getView(R.id.iv_thumnail));
        helper.setText(R.id.tv_abstr,item.getTitle());
        helper.setText(R.id.tv_des_count, TimeUtils.formatFriendly(item.getCreateTime()));
    }
}

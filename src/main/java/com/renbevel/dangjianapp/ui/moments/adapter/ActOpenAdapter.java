/*
 * Binds each ActOpenBean of a list into the shared item_open_layout row, showing the group name,
 * the title, a thumbnail from the file server and the creation time formatted by
 * TimeUtils.formatFriendly. The base adapter calls convert once for each row it shows.
 */
package com.renbevel.dangjianapp.ui.moments.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ActOpenBean;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.utils.TimeUtils;

import java.util.List;

public class ActOpenAdapter extends BaseQuickAdapter<ActOpenBean, BaseViewHolder> {
    public ActOpenAdapter(@Nullable List<ActOpenBean> data) {
        // Every row uses this one layout, so the adapter has a single view type.
        super(R.layout.item_open_layout, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ActOpenBean item) {
        helper.setText(R.id.tv_groupname, item.getGroupName());
        // A null thumbnail becomes an empty string, so the URL is only the server base; the
        // activity placeholder is shown if the load fails.
        Glide.with(helper.itemView.getContext())
                .load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + (item.getThumbnail() == null ? "" : item.getThumbnail()))
                .apply(new RequestOptions().error(R.drawable.ic_activity_default))
                .into((ImageView) helper.getView(R.id.iv_thumnail));
        helper.setText(R.id.tv_abstr,item.getTitle());
        helper.setText(R.id.tv_des_count, TimeUtils.formatFriendly(item.getCreateTime()));
    }
}

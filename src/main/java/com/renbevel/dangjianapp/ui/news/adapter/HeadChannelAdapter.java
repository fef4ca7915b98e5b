/*
 * Fills each item_head_channel_layout row from a ChannelBean by putting the channel name into its
 * title view, with the layout and data handed to BaseQuickAdapter.
 */
package com.renbevel.dangjianapp.ui.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.ChannelBean;

import java.util.List;

public class HeadChannelAdapter extends BaseQuickAdapter<ChannelBean,BaseViewHolder> {


    public HeadChannelAdapter(@Nullable List<ChannelBean> data) {
        super(R.layout.item_head_channel_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        // The title shows only the channel name; no click handling is set here.
        helper.setText(R.id.tv_channel_title,item.getName());
    }
}

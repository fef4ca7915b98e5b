/*
 * Shows LaunchVotesBean items in a quick-adapter list, inflating item_vote_name for each row and
 * setting its title to the item's name. The data list, which may be null, goes straight to the
 * base class.
 */
package com.renbevel.dangjianapp.ui.activities.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.LaunchVotesBean;

import java.util.List;

public class VoteListAdapter extends BaseQuickAdapter<LaunchVotesBean, BaseViewHolder> {

    public VoteListAdapter(@Nullable List<LaunchVotesBean> data) {
        super(R.layout.item_vote_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LaunchVotesBean item) {
        helper.setText(R.id.tv_vote_title, item.getName());
    }
}

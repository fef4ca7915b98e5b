/*
 * Lists NoticleBean items through BaseQuickAdapter, which creates the holders from
 * item_message_child_list and calls convert for each row, where only the bean's title is set into
 * name_child.
 */
package com.renbevel.dangjianapp.ui.activities.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.NoticleBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<NoticleBean, BaseViewHolder> {

    private static final String TAG="MessageAdapter";


    public MessageAdapter(@Nullable List<NoticleBean> data) {
        super(R.layout.item_message_child_list, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoticleBean item) {
        baseViewHolder.setText(R.id.name_child, item.getTitle());


    }
}

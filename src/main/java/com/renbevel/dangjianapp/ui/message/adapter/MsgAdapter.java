/*
 * Adapts a list of NoticleBean to rows of the item_msg_list layout, showing each notice's title
 * and a shortened date.
 */
package com.renbevel.dangjianapp.ui.message.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.NoticleBean;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<NoticleBean, BaseViewHolder> {


    public MsgAdapter(@Nullable List<NoticleBean> data) {
        super(R.layout.item_msg_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticleBean item) {
        helper.setText(R.id.tv_msg_title,item.getTitle());
        // The date shows only the text before the first space of createTime; for example, "X Y"
        // shows "X". A null or empty time leaves the date view untouched.
        if(item.getCreateTime()!=null)
            if (item.getCreateTime().length()>0)
                helper.setText(R.id.tv_msg_date,item.getCreateTime().split(" ")[0]);

    }

}

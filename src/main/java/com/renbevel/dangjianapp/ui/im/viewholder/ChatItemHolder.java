/*
 * Shared base for chat rows. The constructor inflates the left or right row layout and then calls
 * initView, which subclasses extend to put their own content view into conventLayout. bindData
 * fills in the name and avatar, and subclasses call it before binding their content.
 */
package com.renbevel.dangjianapp.ui.im.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;

/**
 * 聊天消息的公共部分：头像、昵称，内容由子类放进 conventLayout
 */
public class ChatItemHolder extends CommonViewHolder {

    protected boolean isLeft;
    protected ViewGroup conventLayout;
    protected TextView tvName;
    protected ImageView ivHead;

    public ChatItemHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft ? R.layout.chat_item_left_layout : R.layout.chat_item_right_layout);
        this.isLeft = isLeft;
        // Called from the constructor, so a subclass's initView runs before that subclass's
        // constructor body and field initialisers.
        initView();
    }

    public void initView() {
        conventLayout = (ViewGroup) itemView.findViewById(R.id.conventLayout);
        tvName = (TextView) itemView.findViewById(R.id.tv_chat_name);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_chat_head);
    }

    @Override
    public void bindData(Object o) {
        ChatMessageBean messageBean = (ChatMessageBean) o;
        if (messageBean != null) {
            tvName.setText(messageBean.getUserName());
            // A failed avatar load shows ic_member_attend instead.
            Glide.with(getContext()).load(messageBean.getUserHeadIcon())
                    .apply(new RequestOptions().error(R.drawable.ic_member_attend))
                    .into(ivHead);
        }
    }

    public void showUserName(boolean show) {
        tvName.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

/*
 * Renders a vote message in the chat list. The parent holder builds the shared row, this holder
 * adds a left- or right-side vote layout into it, and bindData fills the vote title from the
 * message text after the parent has bound its part.
 */
package com.renbevel.dangjianapp.ui.im.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;

/**
 * 投票消息
 */
public class ChatItemVoteHolder extends ChatItemHolder {

    protected TextView contentView;

    public ChatItemVoteHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        // isLeft comes from the constructor and picks the mirrored layout; both layouts must
        // contain tv_vote_title for the lookup below to succeed.
        if (isLeft) {
            conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_left_vote_layout, null));
        } else {
            conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_right_vote_layout, null));
        }
        contentView = (TextView) itemView.findViewById(R.id.tv_vote_title);

    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        ChatMessageBean messageBean = (ChatMessageBean) o;
        if (messageBean != null) {
            contentView.setText(messageBean.getUserContent());
        }
    }
}

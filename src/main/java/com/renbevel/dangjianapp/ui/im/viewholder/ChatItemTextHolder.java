/*
 * Text row. initView places the text layout inside the base holder's content area. bindData shows
 * the message text after passing it through EmotionHelper.replace.
 */
package com.renbevel.dangjianapp.ui.im.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;
import com.renbevel.dangjianapp.utils.EmotionHelper;

/**
 * 文字消息
 */
public class ChatItemTextHolder extends ChatItemHolder {

    protected TextView contentView;

    public ChatItemTextHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        // Runs during the base constructor; contentView has no field initialiser, so this
        // assignment is not overwritten afterwards.
        conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_text_layout, null));
        contentView = (TextView) itemView.findViewById(R.id.tv_chat_text);
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        ChatMessageBean messageBean = (ChatMessageBean) o;
        // Null content leaves the text view unchanged; only non-null text is converted and set.
        if (messageBean != null && messageBean.getUserContent() != null) {
            contentView.setText(EmotionHelper.replace(getContext(), messageBean.getUserContent()));
        }
    }
}

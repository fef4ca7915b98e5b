/*
 * Panel under the input bar with two tappable items. Each tap is reported as an index to a single
 * OnHeadIconClickListener.
 */
package com.renbevel.dangjianapp.ui.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renbevel.dangjianapp.R;

/**
 * 输入栏下方的更多内容：1 图片，2 投票
 */
public class ChatBottomView extends LinearLayout implements View.OnClickListener {

    private HeadIconSelectorView.OnHeadIconClickListener onHeadIconClickListener;

    public ChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.chat_bottom_view_layout, this);
        findViewById(R.id.tv_chat_picture).setOnClickListener(this);
        findViewById(R.id.tv_chat_vote).setOnClickListener(this);
    }

    public void setOnHeadIconClickListener(HeadIconSelectorView.OnHeadIconClickListener listener) {
        onHeadIconClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onHeadIconClickListener != null) {
            // The picture item maps to 1, and every other id (here the vote item) maps to 2. With
            // no listener set, the tap is ignored.
            onHeadIconClickListener.onClick(v.getId() == R.id.tv_chat_picture ? 1 : 2);
        }
    }
}

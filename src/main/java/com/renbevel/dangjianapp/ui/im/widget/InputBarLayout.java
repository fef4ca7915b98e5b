/*
 * Input bar that reuses InputVoteBarLayout and hides its vote item once the parent constructor has
 * run. The nested interfaces add nothing to the parent's interfaces.
 */
package com.renbevel.dangjianapp.ui.im.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.renbevel.dangjianapp.R;

/**
 * 活动记录的输入栏：与投票输入栏相同，底部只有图片
 */
public class InputBarLayout extends InputVoteBarLayout {

    public InputBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViewById(R.id.tv_chat_vote).setVisibility(GONE);
    }

    public interface OnMessageSendListener extends InputVoteBarLayout.OnMessageSendListener {
    }

    public interface OnBottomIconClickListener extends InputVoteBarLayout.OnBottomIconClickListener {
    }
}

/*
 * Bottom input bar for entering vote content: it inflates a multi-line text field, a more button
 * and a hidden icon panel, and reports events through two listener interfaces. Pressing Enter
 * sends the trimmed text to the send listener and clears the field. The more button switches
 * between the icon panel and the soft keyboard, tapping the field hides the panel, and icon taps
 * in the panel are forwarded by index. Listeners can be set at any time because each is checked
 * for null when its event fires.
 */
package com.renbevel.dangjianapp.ui.im.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.widgets.MultiEditText;
import com.renbevel.dangjianapp.utils.KeyBoardUtils;

/**
 * 投票内容输入界面
 */
public class InputVoteBarLayout extends LinearLayout {

    /**
     * Receives the text on Enter; of its methods, only sendMessage is called from this class.
     */
    private OnMessageSendListener onMessageSendListener;
    private OnBottomIconClickListener onBottomIconClickListener;
    private MultiEditText mEditTextContent;
    private ImageView ivMore;
    private TextView tvSend;
    private ChatBottomView cbvOther;

    public void setOnMessageSendListener(OnMessageSendListener onMessageSendListener) {
        this.onMessageSendListener = onMessageSendListener;
    }

    public void setOnBottomIconClickListener(OnBottomIconClickListener onBottomIconClickListener) {
        this.onBottomIconClickListener = onBottomIconClickListener;
    }

    public InputVoteBarLayout(Context context) {
        super(context);
        initView(context);
    }

    public InputVoteBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InputVoteBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this LinearLayout itself, so the find calls below search the inflated
        // children.
        inflate(context, R.layout.chat_input_vote_bottom_bar_layout, this);

        mEditTextContent = (MultiEditText) findViewById(R.id.et_msg);
        // Turning off horizontal scrolling and removing the line cap lets long content wrap onto
        // as many lines as needed.
        mEditTextContent.setHorizontallyScrolling(false);
        mEditTextContent.setMaxLines(Integer.MAX_VALUE);

        ivMore = (ImageView) findViewById(R.id.iv_more);
        cbvOther = (ChatBottomView) findViewById(R.id.cbv_other);
        // The listeners use the views found above, so this call has to come last.
        initListener(context);
    }

    private void initListener(final Context context) {
        mEditTextContent.setOnKeyListener(onKeyListener);

        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // Panel hidden: show it and hide the keyboard so the two do not overlap. Panel
                // shown: hide it and bring the keyboard back.
                if (cbvOther.getVisibility() == GONE) {
                    mEditTextContent.setVisibility(VISIBLE);
                    ivMore.setFocusable(true);
                    cbvOther.setVisibility(VISIBLE);
                    KeyBoardUtils.hideKeyBoard(context, mEditTextContent);
                } else {
                    cbvOther.setVisibility(GONE);
                    KeyBoardUtils.showKeyBoard(context, mEditTextContent);
                }
            }
        });

        mEditTextContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text field closes the panel so that only the keyboard remains.
                cbvOther.setVisibility(GONE);
            }
        });

        cbvOther.setOnHeadIconClickListener(new HeadIconSelectorView.OnHeadIconClickListener() {

            @Override
            public void onClick(int index) {
                if (onBottomIconClickListener != null) {
                    onBottomIconClickListener.onIconClickListener(index);
                }
            }
        });
    }

    private OnKeyListener onKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN sends, so one Enter press, which delivers both a down and an up
            // event, sends once.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String content = mEditTextContent.getText().toString().trim();
                // Whitespace-only input trims to empty and is not sent; for example "  " stays in
                // the field uncleared.
                if (onMessageSendListener != null && !TextUtils.isEmpty(content)) {
                    onMessageSendListener.sendMessage(content);
                    mEditTextContent.setText("");
                }
                // The Enter key-down is consumed even when nothing was sent, so the field itself
                // does not handle it.
                return true;
            }
            return false;
        }
    };

    /**
     * Closes the icon panel without changing the keyboard.
     */
    public void hideBottomLayout() {
        cbvOther.setVisibility(GONE);
    }

    public interface OnMessageSendListener {
        void sendMessage(String msg);

        void onVoiceRecordStart();

        void sendVoice(float time, String filepath);
    }

    public interface OnBottomIconClickListener {
        void onIconClickListener(int index);
    }
}

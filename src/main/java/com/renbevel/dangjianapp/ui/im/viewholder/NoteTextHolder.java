/*
 * Shows a text entry of a meeting note list by putting the message content into a single TextView.
 */
package com.renbevel.dangjianapp.ui.im.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;

/**
 * 会议便签——文字经验、消息
 */
public class NoteTextHolder extends CommonViewHolder {

    private TextView contentView;

    public NoteTextHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.item_note_text);
        contentView = (TextView) itemView.findViewById(R.id.tv_note_txt);
    }

    @Override
    public void bindData(Object o) {
        ChatMessageBean messageBean = (ChatMessageBean) o;
        if (messageBean != null) {
            String content = messageBean.getUserContent();
            // With a null message or null content the view keeps whatever text it already shows.
            if (content != null) {
                // The two full-width spaces act as a first-line indent.
                contentView.setText("　　" + content);
            }
        }
    }
}

/*
 * Image row. initView adds the image layout into the base holder's content area and sets a click
 * handler. bindData stores the message and passes its local path and URL to PhotoUtils for
 * display. A click opens ImageBrowserActivity with both values as extras, taken from the message
 * bound last, so a reused holder opens the current row's image.
 */
package com.renbevel.dangjianapp.ui.im.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.activities.activity.ImageBrowserActivity;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;
import com.renbevel.dangjianapp.utils.PhotoUtils;

/**
 * 图片消息，点击全屏查看
 */
public class ChatItemImageHolder extends ChatItemHolder {

    protected ImageView contentView;
    /**
     * Set in bindData and read at click time; the click handler has no other source for the paths.
     */
    protected ChatMessageBean message;

    public ChatItemImageHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(View.inflate(getContext(), R.layout.chat_item_image_layout, null));
        contentView = (ImageView) itemView.findViewById(R.id.iv_chat_image);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ImageBrowserActivity.class);
                intent.putExtra("image_local_path", message.getImageLocal());
                intent.putExtra("image_url", message.getImageUrl());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        message = (ChatMessageBean) o;
        if (message != null) {
            PhotoUtils.displayImageCacheElseNetwork(contentView, message.getImageLocal(), message.getImageUrl());
        }
    }
}

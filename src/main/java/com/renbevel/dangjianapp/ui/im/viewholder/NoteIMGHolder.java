/*
 * Shows an image entry of a meeting note list and opens the image browser when it is tapped.
 * bindData stores the message in a field, and the click listener, set once in the constructor,
 * reads that field later, so a tap always uses the most recently bound message.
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
 * 会议便签——图片消息
 */
public class NoteIMGHolder extends CommonViewHolder {

    protected ImageView contentView;
    protected ChatMessageBean message;
    private Context context;

    public NoteIMGHolder(Context cont, ViewGroup root) {
        super(cont, root, R.layout.item_note_img);
        context = cont;
        contentView = (ImageView) itemView.findViewById(R.id.iv_note_img);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ImageBrowserActivity.class);
                // The local path and the image URL are both handed to the browser under these
                // extra keys.
                intent.putExtra("image_local_path", message.getImageLocal());
                intent.putExtra("image_url", message.getImageUrl());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void bindData(Object o) {
        message = (ChatMessageBean) o;
        if (message != null) {
            String imageLocal = message.getImageLocal();
            // The helper receives the local path and the URL together and decides which one to
            // show.
            PhotoUtils.displayImageCacheElseNetwork(contentView, imageLocal, message.getImageUrl());
        }
    }
}

/*
 * Extends the standard JZ player so that when playback finishes on its own, the thumbnail overlay
 * is hidden after the parent's completion handling runs, which leaves the video's last frame on
 * screen.
 */
package com.renbevel.dangjianapp.mxplayer.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 用于显示自动播放下一个视频前的最后一帧
 */

public class JZVideoPlayerStandardShowTextureViewAfterAutoComplete extends JZVideoPlayerStandard {
    public JZVideoPlayerStandardShowTextureViewAfterAutoComplete(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardShowTextureViewAfterAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // 播放完成后隐藏缩略图，保留最后一帧画面
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        thumbImageView.setVisibility(View.GONE);
    }
}

/*
 * Adds no behavior to the standard JZ video player; the two constructors pass through so it can be
 * created in code or inflated from a layout.
 */
package com.renbevel.dangjianapp.mxplayer.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 本地视频播放器（activity_local_video）
 */
public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

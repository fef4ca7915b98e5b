/*
 * Standard JZ player whose title text shows only when it is set up in full-screen mode. In every
 * other screen mode the title is made invisible, so it keeps its layout space.
 */
package com.renbevel.dangjianapp.mxplayer.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 全屏的时候显示标题
 */

public class JZVideoPlayerStandardShowTitleAfterFullscreen extends JZVideoPlayerStandard {

    public JZVideoPlayerStandardShowTitleAfterFullscreen(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardShowTitleAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // currentScreen is read only after super.setUp has run, so the check sees the state the
        // parent's setup left.
        if (currentScreen == JZVideoPlayerStandard.SCREEN_WINDOW_FULLSCREEN) {
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.INVISIBLE);
        }
    }
}

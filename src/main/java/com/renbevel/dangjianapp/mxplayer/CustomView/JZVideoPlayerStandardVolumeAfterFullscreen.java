/*
 * Standard JZ player that mutes its sound outside full screen and plays it at full volume in full
 * screen. The shared media engine's volume is set at three points: on prepare, by the current
 * screen mode; on entering full screen, turned up; and when playback returns to this embedded
 * player, muted.
 */
package com.renbevel.dangjianapp.mxplayer.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * 全屏开声音，其它时候关声音
 */

public class JZVideoPlayerStandardVolumeAfterFullscreen extends JZVideoPlayerStandard {
    public JZVideoPlayerStandardVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (currentScreen == JZVideoPlayerStandard.SCREEN_WINDOW_FULLSCREEN) {
            JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
        } else {
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        }
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        // Muting after super.playOnThisJzvd() overrides the full volume that was set while full
        // screen was active.
        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
    }
}

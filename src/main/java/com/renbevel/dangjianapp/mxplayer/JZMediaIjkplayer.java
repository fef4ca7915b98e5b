package com.renbevel.dangjianapp.mxplayer;

import cn.jzvd.JZMediaSystem;

/**
 * Media interface for the video player. ijkplayer is not available, so playback goes through the
 * platform's android.media.MediaPlayer (JZMediaSystem, a JZMediaInterface).
 */
public class JZMediaIjkplayer extends JZMediaSystem {
}

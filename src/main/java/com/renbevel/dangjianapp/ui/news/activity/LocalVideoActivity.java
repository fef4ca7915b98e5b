/*
 * Plays one video passed in the "video" Parcelable extra with the JZVideoPlayer library backed by
 * JZMediaIjkplayer. initViews sets the URL (file server plus video path), the title, the thumbnail
 * and the player's static orientations; loadData starts playback. onPause releases all players and
 * puts full-screen orientation back to sensor, and the back key is offered to the player first.
 */
package com.renbevel.dangjianapp.ui.news.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.PicVideoBean;
import com.renbevel.dangjianapp.mxplayer.CustomView.MyJZVideoPlayerStandard;
import com.renbevel.dangjianapp.mxplayer.JZMediaIjkplayer;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;

public class LocalVideoActivity extends BaseActivity {


    @BindView(R.id.videoplayer)
    protected MyJZVideoPlayerStandard myJZVideoPlayerStandard;
    private PicVideoBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_video;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The intent must carry this extra; without it bean is null and the next line throws.
        bean = getIntent().getParcelableExtra("video");
        myJZVideoPlayerStandard.setUp(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getVideoPath(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, bean.getTitle());
        Glide.with(this).load(ServerURLProvider.CHANNELNEWS_FILE_SERVER + bean.getThumbNail()).into(myJZVideoPlayerStandard.thumbImageView);
        // These are static calls and fields, so they change player-wide settings, not just this
        // view's.
        JZVideoPlayer.setMediaInterface(new JZMediaIjkplayer());
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void loadData() {
        // Starts playback of the source that initViews set up, so it depends on initViews having
        // run first.
        myJZVideoPlayerStandard.startVideo();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                JZVideoPlayer.releaseAllVideos();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is released on every pause and the full-screen orientation stays at sensor
        // afterwards, since initViews does not run again on resume.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the key, for example to leave full
        // screen; only otherwise does the activity close.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}

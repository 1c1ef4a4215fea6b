/*
 * Plays the video named by the "URI" extra full screen, with a standard MediaController attached
 * before playback starts.
 */
package com.calvonex.chengdu.player;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.R;

/**
 * 展品视频：全屏播放 extra "URI" 给出的视频(网址或文件路径)
 */
public class VideoPlayer extends BaseActivity {

    @Bind(R.id.videoView)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar and status bar are removed before setContentView. getSupportActionBar
        // returns null under a theme without an action bar, so this screen needs a theme that has
        // one.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_player);
        ButterKnife.bind(this);

        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("URI"));
        // start can be called before the video is prepared, because VideoView begins playback once
        // preparation finishes.
        videoView.start();
    }
}

/*
 * Plays the stream whose address arrives in the "Stream_URI" intent extra in a VideoView with a
 * MediaController, and starts playback once the stream is prepared. A button toggles a zoom by
 * changing the view's scale, and the toolbar's navigation icon acts as back. If the shared
 * MediaPlayerSingleton is already playing, it is paused so both don't play together.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dev.cccmaster.R;
import app.player.MediaPlayerSingleton;

public class StreamActivity extends AppCompatActivity {
    public MediaPlayerSingleton player;
    public VideoView videoView;
    public Toolbar toolbar;
    public  ImageView zoomButton;
    /**
     * Tracks the zoom toggle: false means the next click adds 2 to the scale, true means it
     * subtracts 2.
     */
    public Boolean isZoomed = false;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream);


        //init views
        initViews();


        Intent intent = getIntent();
        // Uri.parse throws on null, so callers must supply this extra.
        String streamAddress = intent.getStringExtra("Stream_URI");



        // The false argument leaves out the fast-forward and rewind buttons.
        MediaController mediaController = new MediaController(StreamActivity.this, false);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);

        Uri streamUri = Uri.parse(streamAddress);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(streamUri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });

        // set toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Starting from scale 1, one click gives 3 and the next click returns to 1, since both
        // axes change by the same step.
        zoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isZoomed) {


                    float xScale = videoView.getScaleX();
                    float yScale = videoView.getScaleY();

                    xScale = xScale - 2;
                    yScale = yScale - 2;

                    videoView.setScaleX(xScale);
                    videoView.setScaleY(yScale);
                    isZoomed = false;
                } else {


                    float xScale = videoView.getScaleX();
                    float yScale = videoView.getScaleY();

                    xScale = xScale + 2;
                    yScale = yScale + 2;
                    videoView.setScaleX(xScale);
                    videoView.setScaleY(yScale);
                    isZoomed=true;
                }
            }
        });


        player = MediaPlayerSingleton.getInstance(this);

        if (player.isPlaying()) {
            player.pause();
        }


    }



    /**
     * setSupportActionBar must run before getSupportActionBar so that the calls below act on this
     * toolbar.
     */
    public void initViews() {
        videoView = findViewById(R.id.stream_videoView);
        zoomButton = findViewById(R.id.zoom_btn);
        toolbar = findViewById(R.id.stream_toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}

/*
 * Plays the video at the "video_URI" intent extra in an ExoMedia VideoView. The activity listens
 * for the player's prepared event itself and starts playback from it.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.cccmaster.R;
import app.player.MediaPlayerSingleton;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

public class VideoActivity extends AppCompatActivity implements OnPreparedListener {
    public MediaPlayerSingleton playbackHelper;
    public VideoView videoView;

    @Override
    public void onPrepared() {
        videoView.start();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video2);

        /* Get video_URI extra */
        Intent intent = getIntent();
        String videoUri = intent.getStringExtra("video_URI");
        Log.d("videoURI", ": "+videoUri);


        /* VideoView attr(src) */
        videoView = findViewById(R.id.video_view);
        // The listener is registered before the URI is set so that the prepared callback, which
        // calls start(), is not missed.
        videoView.setOnPreparedListener(this);
        videoView.setVideoURI(Uri.parse(videoUri));
    }
}

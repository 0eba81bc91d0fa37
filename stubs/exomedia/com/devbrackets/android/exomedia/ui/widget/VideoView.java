// Stand-in for com.devbrackets.android.exomedia.ui.widget.VideoView (exomedia: 4.x is not served; 5.0.0 is, but has
// setMedia(Uri) in place of setVideoURI and needs media3 1.1.0, not served, and appcompat 1.6.1, which aapt v1 can't link).
// It plays through android.widget.VideoView, which brings setVideoURI and start; it adds exomedia's prepared listener.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                listener.onPrepared();
            }
        });
    }
}

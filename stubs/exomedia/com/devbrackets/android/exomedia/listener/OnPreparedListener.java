// Stand-in for com.devbrackets.android.exomedia.listener.OnPreparedListener (exomedia; see ui/widget/VideoView.java).
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}

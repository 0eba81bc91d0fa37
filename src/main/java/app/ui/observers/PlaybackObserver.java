package app.ui.observers;

import app.model.Song;

/**
 * Observer callback for a change in playback (start, pause, seek), given the current track.
 */
public interface PlaybackObserver {
    void onPlaybackChanged(Song track);
}

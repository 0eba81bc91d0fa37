package app.ui.notifiers;

import app.model.Song;

/**
 * Receives the track that has just been chosen to play.
 */
public interface TrackListener {
    void onTrackChanged(Song track);
}

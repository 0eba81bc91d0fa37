package app.ui.observers;

import app.model.Song;

/**
 * Observer callback for a loaded profile, which is typed as a Song.
 */
public interface ProfileObserver {
    void onProfileLoaded(Song item);
}

package app.ui.notifiers;

import app.model.Song;

/**
 * Receives the updated profile, which is typed as a Song.
 */
public interface ProfileListener {
    void onProfileUpdated(Song profile);
}

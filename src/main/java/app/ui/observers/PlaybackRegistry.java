package app.ui.observers;

/**
 * Registration contract for PlaybackObserver instances: add one, remove one, or notify all.
 */
public interface PlaybackRegistry {

    void addObserver(PlaybackObserver o);

    void notifyObservers();

    void removeObserver(PlaybackObserver o);
}

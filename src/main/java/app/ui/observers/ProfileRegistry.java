package app.ui.observers;

/**
 * Registration contract for ProfileObserver instances: add one, remove one, or clear all.
 */
public interface ProfileRegistry {

    void addObserver(ProfileObserver o);

    void clearObservers();

    void removeObserver(ProfileObserver o);
}

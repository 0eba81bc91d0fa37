package app.ui.observers;

/**
 * Registration contract for ProfileObserver instances: add one, remove one, or notify all.
 */
public interface ProfileRegistry {

    void addObserver(ProfileObserver o);

    void notifyObservers();

    void removeObserver(ProfileObserver o);
}

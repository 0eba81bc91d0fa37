package app.ui.notifiers;

/**
 * Registration contract for ProfileListener instances; clearListeners drops all of them at once.
 */
public interface ProfileNotifier {

    void clearListeners();

    void addObserver(ProfileListener o);

    void removeObserver(ProfileListener o);


}

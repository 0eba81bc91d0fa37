package app.ui.notifiers;

/**
 * Registration contract for ProfileListener instances; notifyListeners calls all of them at once.
 */
public interface ProfileNotifier {

    void notifyListeners();

    void addObserver(ProfileListener o);

    void removeObserver(ProfileListener o);


}

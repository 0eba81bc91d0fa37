package app.ui.notifiers;

/**
 * Registration contract for TrackListener instances; notifyListeners calls all of them at once.
 */
public interface TrackNotifier {

    void notifyListeners();

    void addObserver(TrackListener o);

    void removeObserver(TrackListener o);


}

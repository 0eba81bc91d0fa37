/*
 * Presenter contract: views attach and detach with a Context; notifyObservers pushes updates.
 */
package app.ui.mvp;

import android.content.Context;

public interface ViewPresenter {

    void attachView(PresenterView view, Context context);

    void detachView(PresenterView view,Context context);

    void notifyObservers();
}

/*
 * Callback a view implements to receive an AddressRequest to show.
 */
package app.ui.mvp;

import app.model.AddressRequest;

public interface PresenterView {
    void showContent(AddressRequest item);
}

package app.premium.ui;

import android.view.View;

/**
 * Cancel button: closes the dialog that SubscribeClickListener stored on the fragment.
 */
public class DismissClickListener implements View.OnClickListener {
    public final SubscribeClickListener subscribeListener;

    public DismissClickListener(SubscribeClickListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    @Override
    public void onClick(View v) {
        subscribeListener.fragment.dialog.dismiss();
    }
}

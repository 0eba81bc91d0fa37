package app.premium.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Privacy link of the payment dialog: opens the privacy policy page in the browser.
 */
public class PolicyClickListener implements View.OnClickListener {
    public final View.OnClickListener paymentListener;

    public PolicyClickListener(View.OnClickListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    @Override
    public void onClick(View v) {
        Intent  browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("https://app.example/privacy"));
        v.getContext().startActivity(browserIntent);
    }
}

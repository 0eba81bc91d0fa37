package app.premium.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Terms link of the payment dialog: opens the general conditions page in the browser.
 */
public class CndClickListener implements View.OnClickListener {
    public final View.OnClickListener paymentListener;

    public CndClickListener(View.OnClickListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    @Override
    public void onClick(View v) {
        Intent  browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("https://app.example/condition-generales"));
        v.getContext().startActivity(browserIntent);
    }
}

package app.premium.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dev.cccmaster.R;

/**
 * Détermine le comportement du bouton d'abonnement gratuit : l'utilisateur suit l'artiste.
 */
class FreeClickListener implements View.OnClickListener {

    final private PaymentDialogListener paymentListener;

    FreeClickListener(PaymentDialogListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * The dialog closes at once; the button is restyled and "isFollowed" is stored only once the
     * server has followed the artist, so a refused or failed follow leaves both as they were.
     */
    @Override
    public void onClick(View v) {
        paymentListener.fragment.dialog.dismiss();

        paymentListener.fragment.followArtist("Bearer " + paymentListener.fragment.token, paymentListener.fragment.artistId).observe(paymentListener.fragment, switchFollow -> {
            // followed, the saved flag and the style only change when the answer is non-null.
            if (switchFollow != null) {
                paymentListener.fragment.prefs = paymentListener.fragment.getActivity().getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = paymentListener.fragment.prefs.edit();
                paymentListener.fragment.followButton.setBackgroundResource(R.drawable.premium_custom_button);
                paymentListener.fragment.followButton.setTextColor(paymentListener.fragment.getResources().getColor(R.color.colorWhite));
                paymentListener.fragment.followButton.setText(paymentListener.fragment.getResources().getString(R.string.followtt_txt));
                editor.putBoolean("isFollowed", true);
                // commit() writes synchronously, so the flag is saved at once.
                editor.commit();
                paymentListener.fragment.followed = true;
            }
        });
    }
}

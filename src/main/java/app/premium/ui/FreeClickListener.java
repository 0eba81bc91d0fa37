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
     * The button is restyled and "isFollowed" is stored before the server call, so the local state
     * shows the user as following even when that call returns null.
     */
    @Override
    public void onClick(View v) {
        paymentListener.fragment.prefs = paymentListener.fragment.getActivity().getSharedPreferences("MY_ARTIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = paymentListener.fragment.prefs.edit();
        paymentListener.fragment.followButton.setBackgroundResource(R.drawable.premium_custom_button);
        paymentListener.fragment.followButton.setTextColor(paymentListener.fragment.getResources().getColor(R.color.colorWhite));
        paymentListener.fragment.followButton.setText(paymentListener.fragment.getResources().getString(R.string.followtt_txt));
        editor.putBoolean("isFollowed", true);
        // commit() writes synchronously, so the flag is saved before the dialog closes.
        editor.commit();

        paymentListener.fragment.dialog.dismiss();

        Object switchFollow = paymentListener.fragment.followArtist("Bearer " + paymentListener.fragment.token, paymentListener.fragment.artistId);
        // followed only changes when followArtist() returns non-null. A null result leaves it unchanged.
        if (switchFollow != null) {
            paymentListener.fragment.followed = true;
        }
    }
}

/*
 * When the coupon dialog is shown, this takes over its positive button. A trimmed, non-empty code
 * is sent with the stored session token through the host fragment's request, and a progress dialog
 * is shown while the reply is awaited. A status of 200 closes the dialog and reloads the host
 * fragment. The host is listener.fragment, and its runtime type selects both the request and the
 * reload. This must be registered as the dialog's OnShowListener, because the button exists only
 * once the dialog is shown.
 */
package app.premium.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.dev.cccmaster.R;

/**
 * Gives the "Valider" button of the coupon dialog its job: the code goes to the server, which
 * alone turns it into premium access; on success the fragment loads its content again.
 */
public class CouponDialogShowListener implements DialogInterface.OnShowListener {

    final CouponClickListener listener;
    final AlertDialog codeDialog;
    final AlertDialog progressDialog;
    final EditText codeInput;

    public CouponDialogShowListener(CouponClickListener listener, AlertDialog codeDialog, AlertDialog progressDialog, EditText codeInput) {
        this.listener = listener;
        this.codeDialog = codeDialog;
        this.progressDialog = progressDialog;
        this.codeInput = codeInput;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Replaces the default click, which would close the dialog even for an empty code.
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimming makes a code of only spaces count as empty, so the dialog stays open and
            // shows an error.
            String code = codeInput.getText().toString().trim();
            if (code.isEmpty()) {
                codeInput.setError(listener.fragment.getString(R.string.empty_coupon));
                return;
            }
            progressDialog.show();
            // With no stored token, this sends "Bearer No token defined", and the server's status
            // decides the outcome.
            String auth = "Bearer " + listener.fragment.getActivity().getSharedPreferences("TOKEN_SESSION", Context.MODE_PRIVATE).getString("Token", "No token defined");
            Fragment host = listener.fragment;
            LiveData<Integer> status;
            // Any host other than the first three types is cast to PremiumPublicationFragment.
            if (host instanceof HomeFragment) {
                status = ((HomeFragment) host).artistService.countMatches(auth, code);
            } else if (host instanceof PremiumFragment) {
                status = ((PremiumFragment) host).countMatches(auth, code);
            } else if (host instanceof SubscribeFragment) {
                status = ((SubscribeFragment) host).countMatches(auth, code);
            } else {
                status = ((PremiumPublicationFragment) host).apiService.countMatches(auth, code);
            }
            // The host is the lifecycle owner, so results stop arriving once it is destroyed. A
            // null result or any status other than 200 shows a toast and leaves the coupon dialog
            // open for another try.
            status.observe(host, it -> {
                progressDialog.dismiss();
                if (it != null && it == 200) {
                    codeDialog.dismiss();
                    reload(host);
                } else {
                    Toast.makeText(host.getContext(), host.getString(R.string.unkown_error_txt), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Checks types in the same order as the request selection in onShow.
     */
    private static void reload(Fragment host) {
        if (host instanceof HomeFragment) {
            ((HomeFragment) host).loadContent();
        } else if (host instanceof PremiumFragment) {
            ((PremiumFragment) host).loadContent();
        } else if (host instanceof SubscribeFragment) {
            ((SubscribeFragment) host).loadContent();
        } else {
            ((PremiumPublicationFragment) host).loadContent();
        }
    }
}

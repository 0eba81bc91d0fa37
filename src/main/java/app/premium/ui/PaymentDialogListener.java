package app.premium.ui;

import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;

import com.dev.cccmaster.R;

/**
 * Détermine le comportement de certains boutons lorsqu'ils sont cliques dans le dialogue
 * de choix de payment.
 * Opens the payment dialog. Each child listener gets this instance so it can reach the fragment
 * and its stored dialog.
 */
public class PaymentDialogListener implements View.OnClickListener {

    /**
     * Every listener created below reaches the fragment through this field, so it must be set
     * before the dialog is built.
     */
    public final PremiumFragment fragment;
    public PaymentDialogListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a new payment dialog on each click and stores it in the fragment, where the free and
     * cancel listeners find it to dismiss it.
     */
    @Override
    public void onClick(View v) {
        //Vue pour le dialogue de sélection de moyen de payment
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        View layout = fragment.getActivity().getLayoutInflater().inflate(R.layout.payment_custom_toast, null);
        dialogBuilder.setView(layout);


        //Prix d'abonnement
        TextView price = layout.findViewById(R.id.textView21);
        // Without a price the label keeps the text from the layout.
        if (fragment.price!= null){
            price.setText(fragment.price + " par an");
        }


        // Kept on the fragment so the dismiss and follow listeners can close it.
        fragment.dialog = dialogBuilder.create();
        fragment.dialog.show();
        // Sized after show(), once the dialog window exists, so it fills the screen.
        fragment.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Button cancel = layout.findViewById(R.id.cancel_button);
        Button pay = layout.findViewById(R.id.priced_button);
        Button follow = layout.findViewById(R.id.free_button);
        TextView coupon = layout.findViewById(R.id.coupon_textView);
        CardView followCard = layout.findViewById(R.id.free_cardView);
        //Prix barré
        TextView stroked = layout.findViewById(R.id.stroke_textView);

        // OR keeps the view's existing paint flags while adding strike-through.
        stroked.setPaintFlags(stroked.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //Texto d'indication des conditions d'utilisation et politique d'utilisation
        TextView cnd = layout.findViewById(R.id.cnd_textView);
        TextView polit = layout.findViewById(R.id.polit_textView);
        cnd.setPaintFlags(cnd.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        polit.setPaintFlags(polit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cnd.setOnClickListener(new CndClickListener(this));
        polit.setOnClickListener(new PolicyClickListener(this));
        //Affichage du champ d'entré du code de coupon
        coupon.setOnClickListener(new CouponClickListener(this));

        // Same null check as the price label: with no price, the label keeps its layout text and
        // the pay button gets a different handler.
        // Si l'abonnement avec versement de l'argent n'est pas disponible
        if (fragment.price== null) {
            // A null price means the paid option cannot be bought, so this button only shows an
            // error.
            pay.setOnClickListener(new ErrorPaymentClickListener(this));
        } else {
            // Sinon, procéder à l'abonnement
            pay.setOnClickListener(new PricedClickListener(this));
        }

        // Collapse and hide the free option when it is not offered
        // Si l'option de l'abonnement gratuit doit être masquée
        if (fragment.freeHidden){
            // Cast requires the card's parent to be a ConstraintLayout. Shrinking it to 1 by 20
            // pixels frees its space as well as hiding it.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) followCard.getLayoutParams();
            params.height = 1;
            params.width = 20;
            followCard.setLayoutParams(params);
            followCard.setVisibility(View.INVISIBLE);
        } else {
            // Only a visible free card gets a click handler.
            follow.setOnClickListener(new FollowConfirmListener(this));
        }

        cancel.setOnClickListener(new DismissDialogListener(this));
    }
}

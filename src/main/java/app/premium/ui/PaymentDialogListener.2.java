package app.premium.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;

import com.dev.cccmaster.R;

/**
 * Détermine le comportement de certains boutons lorsqu'ils sont cliques dans le dialogue
 * de choix de payment.
 */
class PaymentDialogListener implements View.OnClickListener {

    /**
     * Every listener created below reaches the fragment through this field, so it must be set
     * before the dialog is built.
     */
    final PremiumFragment3 fragment;

    PaymentDialogListener(PremiumFragment3 fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a new payment dialog on each click and stores it in the fragment, where the free and
     * cancel listeners find it to dismiss it.
     */
    @Override
    public void onClick(View v) {
        //Vue pour le dialogue de sélection de moyen de payment
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        final View toastView = fragment.getActivity().getLayoutInflater().inflate(R.layout.payment_custom_toast, null);
        builder.setView(toastView);

        //Prix d'abonnement
        TextView textView21 = (TextView) toastView.findViewById(R.id.textView21);
        // Without a price the label keeps the text from the layout.
        if (fragment.yearlyPrice != null) {
            textView21.setText(fragment.yearlyPrice + " par an");
        }

        fragment.paymentDialog = builder.create();
        fragment.paymentDialog.show();
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        fragment.paymentDialog.getWindow().setLayout(-1, -1);
        Button cancelButton = (Button) toastView.findViewById(R.id.cancel_button);
        Button pricedButton = (Button) toastView.findViewById(R.id.priced_button);
        Button freeButton = (Button) toastView.findViewById(R.id.free_button);
        TextView couponTextView = toastView.findViewById(R.id.coupon_textView);
        CardView freeCardView = toastView.findViewById(R.id.free_cardView);

        //Prix barré
        TextView strikeTextView = (TextView) toastView.findViewById(R.id.stroke_textView);
        strikeTextView.setPaintFlags(strikeTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //Texto d'indication des conditions d'utilisation et politique d'utilisation
        TextView conditionsTextView = (TextView) toastView.findViewById(R.id.cnd_textView);
        TextView politicTextView = (TextView) toastView.findViewById(R.id.polit_textView);
        conditionsTextView.setPaintFlags(conditionsTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        politicTextView.setPaintFlags(politicTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        conditionsTextView.setOnClickListener(new ConditionsClickListener(this));
        politicTextView.setOnClickListener(new PolicyClickListener(this));

        //Affichage du champ d'entré du code de coupon
        couponTextView.setOnClickListener(new CouponClickListener(this));

        // Si l'abonnement avec versement de l'argent n'est pas disponible
        if(fragment.yearlyPrice == null) {
            // A null price means the paid option cannot be bought, so this button only shows an
            // error.
            pricedButton.setOnClickListener(new ErrorPaymentClickListener(this));
        }
        // Sinon, procéder à l'abonnement
        else
            pricedButton.setOnClickListener(new PricedClickListener(this));


        // Si l'option de l'abonnement gratuit doit être masquée
        if(fragment.hideFreeOption){
            // The card is also shrunk to 20 by 1 pixels because INVISIBLE alone still reserves its
            // space in the constraint layout. The free button then gets no listener.
            ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams)freeCardView.getLayoutParams();
            layoutParams.height=1;
            layoutParams.width=20;
            freeCardView.setLayoutParams(layoutParams);
            freeCardView.setVisibility(View.INVISIBLE);
        }
        else {
            freeButton.setOnClickListener(new FreeClickListener(this));
        }
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }
}

/*
 * Walks the store from the artist page through a product, the delivery form, the order summary,
 * payment and the order history. Each step is checked through its texts, toasts, dialogs, stored
 * preferences and started activities. The static helpers chain: product opens the first product,
 * fill types a whole address, summary combines them and submits an order, and emailsOf moves from
 * a summary to the emails screen. Each screen is reached by clicking a view and taking the
 * activity it started. Assertions on data loaded in the background follow a wait on a condition
 * showing that data has arrived.
 */
package com.dev.cccmaster;

import static com.dev.cccmaster.AccountTest.text;
import static com.dev.cccmaster.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.model.Order;
import app.premium.ui.HomeFragment;
import app.ui.adapters.OrderAdapter;
import com.dev.cccmaster.View.Activities.ActivityListCountry;
import com.dev.cccmaster.View.Activities.AdressDeliveryActivity;
import com.dev.cccmaster.View.Activities.CommandDescriptionActivity;
import com.dev.cccmaster.View.Activities.HistoryShoppedProductActivity;
import com.dev.cccmaster.View.Activities.HistoryShoppedProductDetailActivity;
import com.dev.cccmaster.View.Activities.ProductDescriptionActivity;
import com.dev.cccmaster.View.Activities.shareEmailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store, from the app's start: the artist page's products, the delivery form, the order summary, the payment, the orders. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** Home's first card (Maya Solen) -> the artist page -> its first product, "Tour T-shirt" (25 €, two images). */
    static ProductDescriptionActivity product(FragmentActivity artist) throws Exception {
        // Row 0 of the artist page's store list is the product the rest of the file expects.
        ArtistTest.tapRow(ArtistTest.shown(artist, HomeFragment.class).storeRecyclerView, 0);
        return AppHost.startNext(artist);
    }

    /** The delivery form filled with a Paris address; the country is France, the form's first choice. */
    static void fill(Activity form, String street) {
        // Every field is overwritten, so calling fill again resets the form after a test has
        // broken one field. The country spinner is left at its default.
        type(form, R.id.adress_editText, street);
        type(form, R.id.ville_editText, "Paris");
        type(form, R.id.codepostal_editText, "75001");
        type(form, R.id.phone_editText, "0611223344");
    }

    /** From the artist page (the app's start, Home's first card) to the summary of a new order for one Tour T-shirt. */
    static CommandDescriptionActivity summary(FragmentActivity artist) throws Exception {
        ProductDescriptionActivity product = product(artist);
        // Buying at the default quantity of one leads to the delivery form.
        product.findViewById(R.id.sell_button).performClick();
        AdressDeliveryActivity form = AppHost.startNext(product);
        fill(form, "5 rue de Rivoli");
        form.findViewById(R.id.register_button).performClick();
        // The form finishes once the order is placed, so finishing marks a successful submit
        // before the next screen is read.
        AppHost.waitFor(form::isFinishing);
        return AppHost.startNext(form);
    }

    @Test
    public void theProductShowsItsImagesPriceAndStockAndKeepsTheQuantityFromOneToFive() throws Exception {
        ProductDescriptionActivity product = product(ArtistTest.openArtist(0));
        assertEquals("Tour T-shirt", text(product, R.id.nameproduct_textView));
        assertEquals("Cotton T-shirt with the tour dates.", text(product, R.id.desc_content_textView).trim());
        assertEquals(2, ((ViewPager) product.findViewById(R.id.product_viewPager)).getAdapter().getCount());
        assertEquals("€25", text(product, R.id.price_textView));
        assertEquals(product.getString(R.string.on_stock_txt), text(product, R.id.stock_button));

        // The quantity starts at 1, so removing one is refused with a toast. Of the five adds,
        // four take it to 5 and the fifth hits the cap, so the latest toast is the upper-limit
        // one.
        product.findViewById(R.id.productdes_rem).performClick();
        assertEquals("Vous ne pouvez pas choisir quantité inférieur a 1", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            product.findViewById(R.id.productdes_add).performClick();
        }
        assertEquals("5", text(product, R.id.productdes_quantity));
        // The price follows the quantity: 5 × 25 = 125. It is shown with the euro sign after the
        // number, while the single price above puts it before.
        assertEquals("125€", text(product, R.id.price_textView));
        assertEquals("Vous ne pouvez pas choisir quantité supérieur a 5", ShadowToast.getTextOfLatestToast());

        product.findViewById(R.id.sell_button).performClick();
        assertEquals(AdressDeliveryActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());
        // Buying stores the product id, the chosen quantity and the user's first name in
        // TOKEN_SESSION for the delivery form.
        assertEquals(1, product.getSharedPreferences("TOKEN_SESSION", 0).getInt("objID", 0));
        assertEquals(5, product.getSharedPreferences("TOKEN_SESSION", 0).getInt("quantity", 0));
        assertEquals("Camille", product.getSharedPreferences("TOKEN_SESSION", 0).getString("name", ""));
    }

    @Test
    public void aProductThatCantBeBoughtShowsOutOfStockAndItsButtonOpensNothing() throws Exception {
        AppCompatActivity home = AppHost.logIn();
        // The product is put where the product screen reads it before that screen is built. Its
        // purchasable false is what the out-of-stock label and the inert button depend on.
        home.getSharedPreferences("MY_ARTIST", 0).edit().putString("Product",
                "{\"id\":9,\"name\":\"Poster\",\"price\":\"10\",\"description\":\"<p>Poster</p>\",\"purchasable\":false,\"images\":[]}").apply();
        ProductDescriptionActivity product = Robolectric.buildActivity(ProductDescriptionActivity.class).setup().get();
        assertEquals(product.getString(R.string.out_stock_txt), text(product, R.id.stock_button));
        product.findViewById(R.id.sell_button).performClick();
        // Null proves the buy button started no activity for a product that cannot be bought.
        assertNull(shadowOf(product).getNextStartedActivity());
    }

    @Test
    public void theDeliveryFormChecksItsFieldsKeepsCountryAndCodeInStepAndOrders() throws Exception {
        ProductDescriptionActivity product = product(ArtistTest.openArtist(0));
        product.findViewById(R.id.sell_button).performClick();
        AdressDeliveryActivity form = AppHost.startNext(product);
        assertEquals("Camille", text(form, R.id.name_editText));
        assertEquals("Martin", text(form, R.id.name_editText2));
        Spinner codes = form.findViewById(R.id.codever);
        Spinner countries = form.findViewById(R.id.codever2);
        // The dial-code and country spinners share positions: choosing country 0 moves the code to
        // position 0 (+93, also kept in dialCode), and choosing code 63 moves the country to 63.
        assertEquals("+33", codes.getSelectedItem());
        assertEquals("France", countries.getSelectedItem().toString());
        countries.setSelection(0);
        AppHost.waitFor(() -> codes.getSelectedItemPosition() == 0);
        assertEquals("+93", form.dialCode);
        codes.setSelection(63);
        AppHost.waitFor(() -> countries.getSelectedItemPosition() == 63);

        fill(form, "5 rue de Rivoli");
        // Checks run one at a time and each refusal shows one toast. A non-digit in the postal
        // code is refused, a phone of only a space counts as empty, and an empty address is
        // refused. fill restores the other fields before each case.
        type(form, R.id.codepostal_editText, "75a01");
        form.findViewById(R.id.register_button).performClick();
        assertEquals("Code postal doit contenir uniquement des caractères numériques ", ShadowToast.getTextOfLatestToast());
        fill(form, "5 rue de Rivoli");
        type(form, R.id.phone_editText, " ");
        form.findViewById(R.id.register_button).performClick();
        assertEquals("Téléphone ne doit être vide", ShadowToast.getTextOfLatestToast());
        fill(form, "");
        form.findViewById(R.id.register_button).performClick();
        assertEquals("L'adresse ne doit être vide", ShadowToast.getTextOfLatestToast());
        // None of the three invalid submits placed an order, since the form is still open.
        assertFalse(form.isFinishing());

        fill(form, "5 rue de Rivoli");
        form.findViewById(R.id.register_button).performClick();
        AppHost.waitFor(form::isFinishing);
        CommandDescriptionActivity summary = AppHost.startNext(form);
        // A valid submit stores the address under ADDRESS and a positive order id under ID_CART,
        // then opens the summary for the ordered product.
        assertTrue(form.getSharedPreferences("ADDRESS", 0).getString("address", "").contains("5 rue de Rivoli"));
        assertTrue(form.getSharedPreferences("ID_CART", 0).getInt("orderID", 0) > 0);
        assertEquals("Tour T-shirt", text(summary, R.id.productname_textView));
    }

    @Test
    public void theSummaryShowsTheOrdersTotalsAndAddressTakesANewAddressACouponAndOpensTheTerms() throws Exception {
        CommandDescriptionActivity summary = summary(ArtistTest.openArtist(0));
        // One T-shirt at 25.00 plus 5.00 delivery gives the 30.00 total. The tax line shows 5.00,
        // and the shown figures differ in whether they carry the euro sign.
        assertEquals("25.00", text(summary, R.id.sous_total_textView));
        assertEquals("€ 5.00", text(summary, R.id.livraison_textView));
        assertEquals("€ 30.00", text(summary, R.id.total_info_textView));
        assertEquals("5.00", text(summary, R.id.tax_textView));
        assertEquals("Camille Martin", text(summary, R.id.name_textView));
        assertEquals("5 rue de Rivoli", text(summary, R.id.adresse_textView));
        assertEquals("75001", text(summary, R.id.postal_textView));
        assertEquals("0611223344", text(summary, R.id.phone_textView));

        // Tapping the address reopens the delivery form. Its submit updates the summary at once,
        // which the next assertions read with no wait.
        summary.findViewById(R.id.address_constraintLayout).performClick();
        AdressDeliveryActivity again = AppHost.startNext(summary);
        fill(again, "8 quai de la Tournelle");
        type(again, R.id.phone_editText, "0699887766");
        again.findViewById(R.id.register_button).performClick();
        assertEquals("8 quai de la Tournelle", text(summary, R.id.adresse_textView));
        assertEquals("0699887766", text(summary, R.id.phone_textView));

        summary.findViewById(R.id.coupon_textView).performClick();
        AlertDialog coupon = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        // An empty coupon is refused with a toast and the dialog stays open. A code closes it and
        // is shown on the summary's coupon line.
        clickText(coupon, "Ajouter");
        assertEquals(summary.getString(R.string.empty_coupon), ShadowToast.getTextOfLatestToast());
        assertTrue(coupon.isShowing());
        ((EditText) coupon.findViewById(R.id.dialog_add_coupon_editText)).setText("WELCOME30");
        clickText(coupon, "Ajouter");
        assertFalse(coupon.isShowing());
        assertEquals(summary.getString(R.string.code_coupon) + " : WELCOME30", text(summary, R.id.coupon_textView));

        // The terms link starts an activity whose data is the shop's terms page.
        summary.findViewById(R.id.product_description_condition_textView).performClick();
        assertEquals("https://www.shop.example/condition-generales", shadowOf(summary).getNextStartedActivity().getDataString());
    }

    /** Clicks the dialog's button that shows this text. */
    static void clickText(Dialog dialog, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches text that contains the label, ignoring case. The first match
        // is clicked, and with no match get(0) throws IndexOutOfBoundsException.
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void payingAsksOneEmailAnItemThenPaysWithoutTheCardOnItsPageOrWithTheStoredCard() throws Exception {
        CommandDescriptionActivity summary = summary(ArtistTest.openArtist(0));
        summary.findViewById(R.id.command_button).performClick();
        shareEmailActivity emails = AppHost.startNext(summary);
        // With one item ordered, only the first email field is shown.
        assertEquals(View.VISIBLE, emails.findViewById(R.id.email1).getVisibility());
        assertEquals(View.GONE, emails.findViewById(R.id.email2).getVisibility());
        emails.findViewById(R.id.confirmation).performClick();
        assertEquals("Veuillez Entrer le premier Email", ShadowToast.getTextOfLatestToast());
        // An address whose domain has no dot is refused as invalid.
        type(emails, R.id.email1, "friend@example");
        emails.findViewById(R.id.confirmation).performClick();
        assertEquals("Email invalide !", ShadowToast.getTextOfLatestToast());

        // A capital, a digit and a domain of several levels are all allowed.
        type(emails, R.id.email1, "Friend@mail2.example.co.uk");
        emails.findViewById(R.id.confirmation).performClick();
        // After a valid email the app looks up the stored card and offers it in a dialog that
        // shows only its last four digits.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.custom_creditcard) != null);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("**** **** **** 4242", ((TextView) card.findViewById(R.id.custom_creditcard)).getText().toString());
        // Declining the stored card opens a browser page under the app's pay/ path instead.
        card.findViewById(R.id.custom_cancel).performClick();
        AppHost.waitFor(() -> shadowOf(emails).peekNextStartedActivity() != null);
        Intent page = shadowOf(emails).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith(AppHost.start() + "pay/"));

        emails.findViewById(R.id.confirmation).performClick();
        // Confirming again must show a new dialog, not the declined one. Validating it pays with
        // the stored card, shows the success toast and opens no page.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != card && ShadowDialog.getLatestDialog().findViewById(R.id.custom_valider) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_valider).performClick();
        AppHost.waitFor(() -> "Paiement effectué avec succès".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(emails).getNextStartedActivity());
    }

    @Test
    public void aRefusedCardLookupEndsTheWaitWithTheFailureMessage() throws Exception {
        // The session ends on another device before the card lookup: the server refuses it (401).
        shareEmailActivity emails = emailsOf(summary(ArtistTest.openArtist(0)));
        // Ending the session before the click makes the card lookup fail. The waiting dialog must
        // close and the failure toast appear.
        AppHost.endSessionElsewhere();
        emails.findViewById(R.id.confirmation).performClick();
        Dialog lookup = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> !lookup.isShowing());
        assertEquals("Echec du paiement", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedPaymentEndsTheWaitWithTheFailureMessage() throws Exception {
        // The session ends while the card is offered: the payment is refused (401), which is no "already paid".
        shareEmailActivity again = emailsOf(summary(ArtistTest.openArtist(0)));
        again.findViewById(R.id.confirmation).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.custom_valider) != null);
        // Here the session ends only once the card dialog is up, so the failure comes from the
        // payment request rather than the lookup.
        AppHost.endSessionElsewhere();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_valider).performClick();
        Dialog paying = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> !paying.isShowing());
        assertEquals("Echec du paiement", ShadowToast.getTextOfLatestToast());
    }

    /** The summary's Commander: the emails screen, its one field filled. */
    static shareEmailActivity emailsOf(CommandDescriptionActivity summary) throws Exception {
        summary.findViewById(R.id.command_button).performClick();
        shareEmailActivity emails = AppHost.startNext(summary);
        // The address has a dotted domain, so it passes the emails screen's format check.
        type(emails, R.id.email1, "friend@example.com");
        return emails;
    }

    @Test
    public void theOrdersListShowsEachOrdersStatusAndOpensItsDetail() throws Exception {
        FragmentActivity artist = ArtistTest.openArtist(0);
        // Placing an order through summary gives the order list a row to show. The artist screen
        // is then driven from its home tab to the profile's orders entry.
        summary(artist);
        ((com.google.android.material.bottomnavigation.BottomNavigationView) artist.findViewById(R.id.artist_navigation))
                .setSelectedItemId(R.id.navigation_home);
        AppHost.waitFor(() -> artist.findViewById(R.id.profile_imageButton) != null);
        artist.findViewById(R.id.profile_imageButton).performClick();
        AppHost.waitFor(() -> artist.findViewById(R.id.commands) != null);
        artist.findViewById(R.id.commands).performClick();
        HistoryShoppedProductActivity orders = AppHost.startNext(artist);
        RecyclerView list = orders.findViewById(R.id.chatList_recyclerView);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The test reads the order it just placed from the last row. That row must be scrolled
        // into view before its holder exists.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("Tour T-shirt", ((TextView) row.findViewById(R.id.nameprod_textView)).getText().toString());
        Button status = row.findViewById(R.id.status_button);
        assertEquals(orders.getString(R.string.effected), status.getText().toString());
        Drawable pending = orders.getDrawable(R.drawable.product_pending_status);
        // Drawables are not compared directly; instead the resource each was inflated from is
        // compared to confirm the pending background.
        assertEquals(shadowOf(pending).getCreatedFromResId(), shadowOf(status.getBackground()).getCreatedFromResId());
        assertTrue(((TextView) row.findViewById(R.id.date_textView)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4}"));

        row.performClick();
        HistoryShoppedProductDetailActivity detail = AppHost.startNext(orders);
        assertEquals("Tour T-shirt", text(detail, R.id.productName_textView));
        assertEquals("Quantité : 1", text(detail, R.id.quantity_textView));
        // The detail's total includes delivery, 25 + 5 = 30.00, for a quantity of 1.
        assertEquals("30.00 €", text(detail, R.id.totalPrice_textView));
        assertTrue(text(detail, R.id.orderDate_textView).matches("\\d\\d/\\d\\d/\\d{4}"));
        assertEquals("Camille Martin", text(detail, R.id.customerName_textView));
        assertEquals("5 rue de Rivoli 75001 Paris", text(detail, R.id.address_textView));

        // An order that the shop cancelled, under the usual spelling, shows the cancelled look.
        JsonObject json = ChatTest.call("GET", "api/store/orders", ChatTest.token(orders)).getAsJsonArray().get(0).getAsJsonObject();
        json.addProperty("status", "cancelled");
        OrderAdapter cancelled = new OrderAdapter(orders, Collections.singletonList(new Gson().fromJson(json, Order.class)));
        OrderAdapter.OrderViewHolder holder = cancelled.onCreateViewHolder(list, 0);
        cancelled.onBindViewHolder(holder, 0);
        assertEquals(orders.getString(R.string.canceled), holder.statusButton.getText().toString());
    }

    @Test
    public void theDeliveryFormOrdersTheProductAndQuantityItsIntentNamesAlsoWithoutImages() throws Exception {
        AppCompatActivity home = AppHost.logIn();
        // An earlier product screen stored one Tour T-shirt; the intent names three vinyls, stored without an image.
        home.getSharedPreferences("TOKEN_SESSION", 0).edit().putInt("objID", 1).putInt("quantity", 1).apply();
        home.getSharedPreferences("MY_ARTIST", 0).edit().putString("Product",
                "{\"id\":2,\"name\":\"First Light vinyl\",\"price\":\"30\",\"purchasable\":true,\"images\":[]}").apply();
        Intent order = new Intent(home, AdressDeliveryActivity.class).putExtra("objID", 2).putExtra("quantity", 3);
        AdressDeliveryActivity form = Robolectric.buildActivity(AdressDeliveryActivity.class, order).setup().get();
        fill(form, "5 rue de Rivoli");
        form.findViewById(R.id.register_button).performClick();
        AppHost.waitFor(form::isFinishing);
        // Three vinyls at 30 each give the 90.00 subtotal, which shows the intent's product and
        // quantity were ordered.
        assertEquals("90.00", text(AppHost.startNext(form), R.id.sous_total_textView));
    }

    @Test
    public void theCountryListFiltersAsYouTypeAndStoresThePick() throws Exception {
        AppHost.logIn();
        ActivityListCountry countries = Robolectric.buildActivity(ActivityListCountry.class).setup().get();
        RecyclerView list = countries.findViewById(R.id.listv);
        // The list starts with 204 countries. Typing "franc" narrows it to the single row then
        // clicked.
        assertEquals(204, list.getAdapter().getItemCount());
        type(countries, R.id.paylisttt, "franc");
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        ArtistTest.tappable(list.findViewHolderForAdapterPosition(0).itemView).performClick();
        // Picking a country stores its name under country in TOKEN_SESSION and opens the delivery
        // form.
        assertEquals("France", countries.getSharedPreferences("TOKEN_SESSION", 0).getString("country", ""));
        assertEquals(AdressDeliveryActivity.class.getName(), shadowOf(countries).getNextStartedActivity().getComponent().getClassName());
    }
}

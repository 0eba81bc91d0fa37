/*
 * Keeps one field per text view of the order detail screen, so callers can fill in the order
 * number, date and status, the product name, price and quantity, the total, and the customer's
 * name, address and country without searching the view tree each time.
 */
package com.dev.cccmaster.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dev.cccmaster.R;

/**
 * Binding of activity_history_shopped_product_detail (the class its data element names): the order's
 * text views, found once in the layout's root.
 */
public class HistoryShoppedProductDetailBinding extends ViewDataBinding {
    public final TextView orderNumberTextView;
    public final TextView orderDateTextView;
    public final TextView statusTextView;
    public final TextView productNameTextView;
    public final TextView productPriceTextView;
    public final TextView quantityTextView;
    public final TextView totalPriceTextView;
    public final TextView customerNameTextView;
    public final TextView addressTextView;
    public final TextView countryTextView;

    /**
     * findViewById searches root and its descendants and returns null for an id that is not there,
     * so a root from another layout leaves that field null; views added after construction are
     * never picked up.
     */
    public HistoryShoppedProductDetailBinding(View root) {
        orderNumberTextView = root.findViewById(R.id.orderNumber_textView);
        orderDateTextView = root.findViewById(R.id.orderDate_textView);
        statusTextView = root.findViewById(R.id.status_textView);
        productNameTextView = root.findViewById(R.id.productName_textView);
        productPriceTextView = root.findViewById(R.id.productPrice_textView);
        quantityTextView = root.findViewById(R.id.quantity_textView);
        totalPriceTextView = root.findViewById(R.id.totalPrice_textView);
        customerNameTextView = root.findViewById(R.id.customerName_textView);
        addressTextView = root.findViewById(R.id.address_textView);
        countryTextView = root.findViewById(R.id.country_textView);
    }
}

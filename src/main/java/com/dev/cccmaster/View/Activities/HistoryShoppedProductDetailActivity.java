/*
 * Shows one order passed in the "COMMANDE" extra. onCreate inflates the data-binding layout and
 * reads the order, then initViews sets up the toolbar and fills the binding's text views. Only the
 * first line item is shown. Prices get a euro sign and the shipping address is joined with spaces.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dev.cccmaster.R;
import app.model.Order;
import app.ui.widgets.DateUtil;
import com.dev.cccmaster.databinding.HistoryShoppedProductDetailBinding;

public class HistoryShoppedProductDetailActivity extends AppCompatActivity {
    public static final String TAG = HistoryShoppedProductDetailActivity.class.getSimpleName();
    public HistoryShoppedProductDetailBinding binding;
    public Order order;
    public Toolbar toolbar;

    private void initViews() {

        toolbar = findViewById(R.id.commande_detail_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(getResources().getString(R.string.commands_details));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The order must be set before initViews runs, since these lines read it.
        binding.orderNumberTextView.setText("Commandes n°: " + order.getNumber());
        binding.orderDateTextView.setText(DateUtil.format(order.getDateCreated()));
        // The first line item is read here and below, so the order needs at least one.
        binding.quantityTextView.setText("Quantité : " + order.getLineItems().get(0).getQuantity());
        binding.totalPriceTextView.setText(order.getTotal() + " €");
        binding.statusTextView.setText(order.getStatus());
        binding.productNameTextView.setText(order.getLineItems().get(0).getName());
        binding.productPriceTextView.setText(order.getLineItems().get(0).getPrice() + " €");
        binding.customerNameTextView.setText(order.getShipping().getFirstName() + " " + order.getShipping().getLastName());
        // Joined as address1, postcode and city, each separated by one space.
        binding.addressTextView.setText(order.getShipping().getAddress1() + " " + order.getShipping().getPostcode() + " " + order.getShipping().getCity());
        binding.countryTextView.setText(order.getShipping().getCountry());

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns the binding that initViews fills, so this must come before initViews.
        binding = DataBindingUtil.setContentView(HistoryShoppedProductDetailActivity.this, R.layout.activity_history_shopped_product_detail);
        Intent intent = getIntent();
        order = (Order) intent.getSerializableExtra("COMMANDE");
        initViews();
        Log.e(TAG, order.getStatus());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}

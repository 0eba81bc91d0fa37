/*
 * Shows store products, each row with a price followed by the euro sign, the product name and a
 * swipeable ViewPager of its images. A tooltip indicator appears only when there are several
 * images. Tapping a product serializes it to JSON with Gson, saves it under "Product" in the
 * "MY_ARTIST" preferences and opens ProductDescriptionActivity. addProducts appends more products
 * to the same list and redraws every row.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.model.ProductData;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.ProductDescriptionActivity;

import java.util.List;
import java.util.Timer;

import me.huseyinozer.TooltipIndicator;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    private List<ProductData> products;
    private Context context;

    public  static final  String ARTIST_PREFS = "MY_ARTIST";
    private Timer refreshTimer;
    private String artistStore;
    int pageIndex;




    public StoreAdapter(Context context, List<ProductData> products, String artistStore) {
        this.context = context;
        this.products = products;
        this.artistStore =artistStore;
    }

    @Override
    public void onBindViewHolder(@NonNull final  StoreViewHolder holder,  final int position) {
        final ProductData product = this.products.get(position);

       Log.e("coup", "" + product.getSku());
       Log.e("coup", "" + product.getName());

        Log.e("POSITION", "" + position);



        // Plain string concatenation: a price of "12.50" shows as "12.50€", with no spacing or
        // locale formatting.
        holder.priceText.setText(product.getPrice()+"€");

        holder.premiumText.setText(product.getName());


        // A new slider adapter is made on every bind, so a recycled row never shows the previous
        // product's images.
        ImageSliderAdapter sliderAdapter = new ImageSliderAdapter(context ,product.getImages());

        holder.imagePager.setAdapter(sliderAdapter);
        // Resetting to page 0 makes the row always open on the first image, even when the pager
        // was recycled from another product.
        holder.imagePager.setCurrentItem(0);

        // The indicator is set up and shown only when there are at least two images. With zero or
        // one image it is hidden, also on a row recycled from a product with more.
        if (! product.getImages().isEmpty() && product.getImages().size() > 1){
            holder.tooltipIndicator.setupViewPager(holder.imagePager);
        }
        holder.tooltipIndicator.setVisibility(product.getImages().size() > 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hand the product over as JSON to the description screen
                SharedPreferences.Editor editor = context.getSharedPreferences(ARTIST_PREFS, Context.MODE_PRIVATE).edit();

                Gson gson = new Gson();
                // Gson serializes every non-transient field of the ProductData using its default
                // field mapping.
                String json = gson.toJson(products.get(position));

                editor.putString("Product", json);

                // apply() updates the in-memory preferences at once, before the activity is
                // started on the next lines.
                editor.apply();
                Intent intent =  new Intent(context, ProductDescriptionActivity.class);

                context.startActivity(intent);

            }
        });


    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.store_item_row,parent,false);

        return new StoreViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (products != null ) ? products.size() : 0;
    }

    public void addProducts(List<ProductData>  productData){
        // The list given to the constructor must accept addAll; the new items go after the
        // existing ones. notifyDataSetChanged then rebinds every row, not only the inserted range.
        products.addAll(productData);

        notifyDataSetChanged();
    }

  public class StoreViewHolder extends RecyclerView.ViewHolder{


        TextView storeNameText;
        TextView priceText;
        public ImageView logo;
        ViewPager imagePager;
        TooltipIndicator tooltipIndicator;
        TextView premiumText;


        public StoreViewHolder(View itemView) {
            super(itemView);


            storeNameText = itemView.findViewById(R.id.storeName_textView);
            priceText = itemView.findViewById(R.id.storePrice_textView);
            tooltipIndicator = itemView.findViewById(R.id.tooltip_indicator);
            premiumText = itemView.findViewById(R.id.premium_opt_textView);


            imagePager = itemView.findViewById(R.id.view_pager);
        }
    }
}

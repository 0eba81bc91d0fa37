/*
 * Lists country names and supports search. getFilter hands out a single CountryFilter that always
 * filters the full list in allCountries and writes its result back into countries, the list the
 * rows are drawn from. Tapping a row shows the name in a Snackbar, saves it as "country" in the
 * "TOKEN_SESSION" preferences and opens AdressDeliveryActivity.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.model.Country;

import com.dev.cccmaster.R;
import com.dev.cccmaster.View.Activities.AdressDeliveryActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<ItemClickViewHolder> implements Filterable {
    SharedPreferences.Editor editor;


    /**
     * Package-private so CountryFilter can replace it with the filtered list. It starts out as the
     * same list object as allCountries.
     */
    ArrayList<Country> countries;
    /**
     * This field is never reassigned, so each search starts from every country rather than from
     * the previous result.
     */
    private ArrayList<Country> allCountries;
    private Context context;

    private CountryFilter filter;

    public CountryAdapter(Context context, ArrayList<Country> countryList) {
        this.context = context;
        this.countries = countryList;
        this.allCountries = countryList;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemClickViewHolder holder, int position) {
        holder.nameView.setText(this.countries.get(position).getName());
        Log.d("CurrentList2", this.countries.get(position).getName());

        // clickedPosition indexes the current list, which may be the filtered one.
        holder.setOnItemClickListener((v, clickedPosition) -> {
            Snackbar.make(v, CountryAdapter.this.countries.get(clickedPosition).getName(), Snackbar.LENGTH_SHORT).show();

            // Store the chosen country, then continue to the delivery address screen
            this.editor = context.getSharedPreferences("TOKEN_SESSION", Context.MODE_PRIVATE).edit();

            editor.putString("country", countries.get(clickedPosition).getName() );

            editor.apply();

            // The intent is built from the application context but started through the adapter's
            // own context.
            Intent intent = new Intent(context.getApplicationContext(), AdressDeliveryActivity.class);
            context.startActivity(intent);



        });
    }

    @Override
    public Filter getFilter() {

        // The filter is created once and reused, so repeated searches share one filter object.
        if (filter == null){
            filter = new CountryFilter(allCountries, this);
        }

        return this.filter ;
    }

    @NonNull
    @Override
    public ItemClickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_items, null);


        return new ItemClickViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return (this.countries != null) ? this.countries.size() : 0;
    }

}

/*
 * Filters countries for CountryAdapter by a case-insensitive substring match on the name.
 * Android's Filter runs performFiltering off the main thread and publishResults on it.
 * publishResults then swaps the adapter's list and redraws all rows.
 */
package app.ui.adapters;

import android.widget.Filter;

import app.model.Country;

import java.util.ArrayList;

public class CountryFilter extends Filter {
    ArrayList<Country> countries;
    CountryAdapter adapter;

    public CountryFilter(ArrayList<Country> countries, CountryAdapter  adapter) {
        this.adapter = adapter;
        this.countries = countries;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // A null or empty query returns the full source list itself, which brings back every row.
        if (constraint != null && constraint.length() >0){

            //change to uppercase
            constraint = constraint.toString().toUpperCase();

            ArrayList<Country> filteredCountries = new ArrayList<>();

            for (int i=0; i< countries.size(); i++){

                //if search query match country name
                if (countries.get(i).getName().toUpperCase().contains(constraint)){

                    filteredCountries.add(countries.get(i));
                }
            }

            filterResults.count=filteredCountries.size();
            filterResults.values=filteredCountries;
        } else {
            filterResults.count = countries.size();
            filterResults.values = countries;

        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {

         adapter.countries = (ArrayList<Country>) results.values;

        //refresh
        adapter.notifyDataSetChanged();
    }
}

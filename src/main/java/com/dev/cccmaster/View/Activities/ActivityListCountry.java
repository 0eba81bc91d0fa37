/*
 * Shows a searchable list of countries read from the bundled country.json asset. onCreate fills
 * the countries list from the file before handing it to CountryAdapter, and each edit in the
 * search box passes the text to the adapter's filter.
 */
package com.dev.cccmaster.View.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Country;
import app.ui.adapters.CountryAdapter;

import com.dev.cccmaster.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListCountry extends AppCompatActivity {
    public CountryAdapter adapter;
    /**
     * The list shown by the adapter, filled once by loadCountries before the adapter is built.
     */
    public ArrayList<Country> countries = new ArrayList<>();
    public EditText searchInput;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_country);
        searchInput = findViewById(R.id.paylisttt);
        loadCountries();
        recyclerView = findViewById(R.id.listv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountryAdapter(ActivityListCountry.this, countries);
        recyclerView.setAdapter(adapter);
        searchInput.setHintTextColor(Color.WHITE);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each change using the whole current text, not only the edited part.
                adapter.getFilter().filter(s);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

    }

    /**
     * Expects an object whose "data" array holds objects with string "name" and "code" keys.
     * getString throws if a key is missing, and because the catch is outside the loop, parsing
     * stops at that entry while the countries already added stay in the list.
     */
    private void loadCountries() {
        try {
            JSONObject countryObject = new JSONObject(readCountryJson());

            JSONArray countryArray = countryObject.getJSONArray("data");
            for (int i = 0; i < countryArray.length(); i++) {
                JSONObject jsonObject = countryArray.getJSONObject(i);
                String countryName = jsonObject.getString("name");
                String countryCode = jsonObject.getString("code");
                Country country = new Country();
                country.setName(countryName);
                country.setCode(countryCode);

                countries.add(country);
            }
            Log.d("CurrentList", countries.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String readCountryJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("country.json");
            // available() is taken as the full file length, so the whole asset is read with one
            // read call and decoded as UTF-8. On an I/O error the method returns null.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}

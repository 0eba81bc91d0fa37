/*
 * Holds one address as five strings read from the JSON keys street, postal_code, city, country and
 * phone. It has getters only, so values come from Gson or direct field writes. Every field is a
 * String, so Java serialization needs no other class to be Serializable.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved delivery address, as listed with a cart and shown on the order summary.
 */
public class Address implements Serializable {
    @Expose
    @SerializedName("street")
    public String street;
    @Expose
    @SerializedName("postal_code")
    public String postalCode;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("country")
    public String country;
    /**
     * Kept as a String, so a leading plus or leading zeros survive.
     */
    @Expose
    @SerializedName("phone")
    public String phone;

    public String getStreet() {
        return street;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }
}

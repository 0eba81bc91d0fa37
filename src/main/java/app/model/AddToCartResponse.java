/*
 * Holds the reply to an add-to-cart request as Gson reads it: a message, the rate settings, the
 * updated cart and the customer's saved addresses, each field bound to its JSON key by
 * @SerializedName.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AddToCartResponse implements Serializable {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("rates")
    public RateSetting rates;

    @Expose
    @SerializedName("data")
    public Cart data;
    /**
     * Starts as null and stays null when the reply has no addresses key, so callers must check it
     * before iterating.
     */
    @Expose
    @SerializedName("addresses")
    public List<Address> addresses = null;


    public List<Address> getAddresses() {
        return addresses;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public RateSetting getRates() {
        return rates;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public Cart getData() {
        return data;
    }


    public void setData(Cart data) {
        this.data = data;
    }

    public void setRates(RateSetting rates) {
        this.rates = rates;
    }


}

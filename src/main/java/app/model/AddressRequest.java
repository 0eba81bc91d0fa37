/*
 * Pairs a billing and a shipping AddressBody under the JSON keys billing and shipping. Either side
 * stays null until set or parsed, and the shipping side has a setter but no getter, so it is read
 * through the public field.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST api/checkout/save-address, also kept as JSON in the ADDRESS preferences.
 */
public class AddressRequest {
    @Expose
    @SerializedName("billing")
    public AddressBody billingAddress;
    @Expose
    @SerializedName("shipping")
    public AddressBody shippingAddress;

    public AddressBody getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(AddressBody billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setShippingAddress(AddressBody shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}

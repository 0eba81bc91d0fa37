/*
 * Collects one order's fields for sending; each setter stores one field and Gson writes them under
 * snake_case keys. quantity is a primitive int, so an unset quantity goes out as 0, while
 * productId and the String fields stay null. By default Gson leaves null fields out of the JSON
 * unless serializeNulls is enabled.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST api/store/order: one product, its quantity and the delivery address.
 */
public class CommandeRequest {
    @Expose
    @SerializedName("product_id")
    public Integer productId;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("zip_code")
    public String zipCode;
    @Expose
    @SerializedName("last_name")
    public String lastName;
    @Expose
    @SerializedName("first_name")
    public String firstName;
    @Expose
    @SerializedName("country")
    public String country;
    /**
     * Defaults to 0 rather than null, so forgetting setQuantity still sends a quantity.
     */
    @Expose
    @SerializedName("quantity")
    public int quantity;
    /**
     * A String, so a leading plus or zero in the dialing code survives.
     */
    @Expose
    @SerializedName("dial_code")
    public String dialCode;
    /**
     * products and billing are plain strings; Gson writes whatever text is set, so structured data
     * must be encoded by the caller first.
     */
    @Expose
    @SerializedName("products")
    public String products;
    @Expose
    @SerializedName("coupon")
    public String coupon;
    @Expose
    @SerializedName("billing")
    public String billing;

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * No range check: zero or a negative count is stored and sent as given.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setBilling(String billing) {
        this.billing = billing;
    }
}

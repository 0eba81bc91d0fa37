/*
 * Holds one purchase summary that Gson reads from or writes to JSON, combining order totals, the
 * product bought, and the delivery address and phone. Every amount, the weight and created_at stay
 * strings as received, and coupon_code takes whatever JSON type arrives. The getters and setters
 * only expose the public fields without checks.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model that, unlike Cart, does not implement Serializable, so it cannot be written with
 * Java serialization as it stands.
 */
public class PurchaseSummary {
@SerializedName("status")
@Expose
public String status;
/**
 * Kept as the raw text sent; no date parsing happens here.
 */
@SerializedName("created_at")
@Expose
public String createdAt;
/**
 * Totals stay strings such as "120.50", so summing or comparing them needs parsing first, and
 * nothing here checks that grand_total equals sub_total plus shipping_amount.
 */
@SerializedName("grand_total")
@Expose
public String grandTotal;
/**
 * Kept as sent beside the totals; nothing here converts amounts between currencies.
 */
@SerializedName("base_currency_code")
@Expose
public String baseCurrencyCode;
@SerializedName("sub_total")
@Expose
public String subTotal;
@SerializedName("shipping_amount")
@Expose
public String shippingAmount;
/**
 * Declared as Object, so Gson picks the Java type from the JSON: "SAVE10" becomes a String, 10
 * becomes the Double 10.0, an object becomes a map, and null or a missing key leaves null.
 */
@SerializedName("coupon_code")
@Expose
public Object couponCode;
@SerializedName("total_weight")
@Expose
public String totalWeight;
@SerializedName("price")
@Expose
public String price;
@SerializedName("product_name")
@Expose
public String productName;
@SerializedName("address1")
@Expose
public String address1;
@SerializedName("country")
@Expose
public String country;
@SerializedName("state")
@Expose
public String state;
@SerializedName("city")
@Expose
public String city;
/**
 * Kept as a String, so leading zeros, letters and spaces survive.
 */
@SerializedName("postcode")
@Expose
public String postcode;
/**
 * Stored as text, so a leading plus sign and zeros are kept.
 */
@SerializedName("phone")
@Expose
public String phone;

    public void setCouponCode(Object couponCode) {
        this.couponCode = couponCode;
    }

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShippingAmount(String shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public String getProductName() {
        return productName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getAddress1() {
        return address1;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Callers must test the returned type with instanceof before casting, because it depends on
     * what the JSON held.
     */
    public Object getCouponCode() {
        return couponCode;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getPrice() {
        return price;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShippingAmount() {
        return shippingAmount;
    }

    public String getState() {
        return state;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}

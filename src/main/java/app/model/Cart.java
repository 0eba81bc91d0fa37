/*
 * Carries one shopping cart exactly as the server sends it: Gson fills the public fields from JSON
 * and callers read them back through getters. Values pass through untouched, since no method
 * computes, converts or validates a total, count, flag or currency, and each setter writes a
 * single field. Nested data takes two forms: CartItem, DateTimeInfo and ModifiedTime give typed
 * access, while every Object field keeps the generic shape Gson built. The @Expose marks only
 * matter if the Gson in use is built with excludeFieldsWithoutExposeAnnotation.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model whose field names follow the JSON keys one to one, including the formated_ spelling.
 * Writing a populated instance with Java serialization also needs CartItem, DateTimeInfo,
 * ModifiedTime and whatever Gson placed in the Object fields to be Serializable.
 */
public class Cart implements Serializable {

/**
 * Integer, not int, so a cart without "id" leaves null here, and unboxing getId() into an int then
 * throws NullPointerException.
 */
@SerializedName("id")
@Expose
public Integer id;
/**
 * Customer email and names are stored as sent; nothing here checks the email's form or that any
 * name is non-empty.
 */
@SerializedName("customer_email")
@Expose
public String customerEmail;
@SerializedName("customer_first_name")
@Expose
public String customerFirstName;
@SerializedName("customer_last_name")
@Expose
public String customerLastName;
/**
 * Fields typed Object take Gson's default mapping: a JSON object becomes a map, an array a list,
 * and any number a Double. A discount sent as 5 therefore reads back as 5.0. Casting any of these
 * fields to a model class throws ClassCastException.
 */
@SerializedName("shipping_method")
@Expose
public Object shippingMethod;
/**
 * As an Object, a coupon string arrives as a String, while JSON null or a missing key leaves null;
 * setCouponCode accepts any type, so readers should test with instanceof before casting.
 */
@SerializedName("coupon_code")
@Expose
public Object couponCode;
/**
 * These flags are Integer, not Boolean. A JSON true or false under "is_gift", "is_guest" or
 * "is_active" fails the parse, and a missing key leaves null.
 */
@SerializedName("is_gift")
@Expose
public Integer isGift;
/**
 * itemsCount and itemsQty are separate keys of different types. Nothing here ties either of them
 * to items.size().
 */
@SerializedName("items_count")
@Expose
public Integer itemsCount;
/**
 * A String even though it holds a quantity: Gson also accepts a JSON number here and keeps its
 * text, so 3 becomes "3". Parse it before doing arithmetic.
 */
@SerializedName("items_qty")
@Expose
public String itemsQty;
/**
 * When sent as a number the rate arrives as a Double; the setter takes any Object, so check
 * instanceof Number before using it in a calculation.
 */
@SerializedName("exchange_rate")
@Expose
public Object exchangeRate;
/**
 * The four currency codes come from separate keys, and nothing here links any one of them to a
 * given total; each setter changes one code only.
 */
@SerializedName("global_currency_code")
@Expose
public String globalCurrencyCode;
@SerializedName("base_currency_code")
@Expose
public String baseCurrencyCode;
@SerializedName("channel_currency_code")
@Expose
public String channelCurrencyCode;
@SerializedName("cart_currency_code")
@Expose
public String cartCurrencyCode;
/**
 * Each total arrives as a raw amount plus a formated_ display string. Each setter updates only its
 * own half of the pair, so calling setGrandTotal leaves formatedGrandTotal showing the old value.
 */
@SerializedName("grand_total")
@Expose
public String grandTotal;
@SerializedName("formated_grand_total")
@Expose
public String formatedGrandTotal;
/**
 * The base_ amounts are separate keys. Nothing in this class converts between them and the other
 * totals, and exchangeRate is never applied here.
 */
@SerializedName("base_grand_total")
@Expose
public String baseGrandTotal;
@SerializedName("formated_base_grand_total")
@Expose
public String formatedBaseGrandTotal;
/**
 * The sub_total and tax_total groups follow the same raw, base and formated_ layout as
 * grand_total, with the same one-field setters.
 */
@SerializedName("sub_total")
@Expose
public String subTotal;
@SerializedName("formated_sub_total")
@Expose
public String formatedSubTotal;
@SerializedName("base_sub_total")
@Expose
public String baseSubTotal;
@SerializedName("formated_base_sub_total")
@Expose
public String formatedBaseSubTotal;
@SerializedName("tax_total")
@Expose
public String taxTotal;
@SerializedName("formated_tax_total")
@Expose
public String formatedTaxTotal;
@SerializedName("base_tax_total")
@Expose
public String baseTaxTotal;
@SerializedName("formated_base_tax_total")
@Expose
public String formatedBaseTaxTotal;
/**
 * discount and baseDiscount are Object while their formated_ partners are String, so the raw value
 * is whatever Gson built and only the display text is sure to be a string.
 */
@SerializedName("discount")
@Expose
public Object discount;
@SerializedName("formated_discount")
@Expose
public String formatedDiscount;
@SerializedName("base_discount")
@Expose
public Object baseDiscount;
@SerializedName("formated_base_discount")
@Expose
public String formatedBaseDiscount;
/**
 * checkoutMethod, conversionTime, customer and channel are untyped; a nested JSON object under
 * customer or channel becomes a map keyed by the JSON names, read with get rather than getters.
 */
@SerializedName("checkout_method")
@Expose
public Object checkoutMethod;
@SerializedName("is_guest")
@Expose
public Integer isGuest;
@SerializedName("is_active")
@Expose
public Integer isActive;
@SerializedName("conversion_time")
@Expose
public Object conversionTime;
@SerializedName("customer")
@Expose
public Object customer;
@SerializedName("channel")
@Expose
public Object channel;
/**
 * selectedShippingRate and payment are also raw Objects; a null here can mean the key was missing
 * or was sent as JSON null, and the two cases cannot be told apart after parsing.
 */
@SerializedName("selected_shipping_rate")
@Expose
public Object selectedShippingRate;
@SerializedName("payment")
@Expose
public Object payment;
/**
 * Stays null when "items" is missing, so check it before iterating.
 */
@SerializedName("items")
@Expose
public List<CartItem> items = null;
/**
 * Unlike the typed Address model, both cart addresses stay raw Objects, so a JSON address object
 * is held as a map rather than an Address instance.
 */
@SerializedName("billing_address")
@Expose
public Object billingAddress;
@SerializedName("shipping_address")
@Expose
public Object shippingAddress;
/**
 * createdAt and updatedAt use different nested types, each parsed by its own Gson mapping.
 */
@SerializedName("created_at")
@Expose
public DateTimeInfo createdAt;
@SerializedName("updated_at")
@Expose
public ModifiedTime updatedAt;

    /**
     * Returns the server's display text unchanged; the currency symbol, separators and decimals
     * are the server's, not the device locale's.
     */
    public String getFormatedGrandTotal() {
        return formatedGrandTotal;
    }

    public String getFormatedSubTotal() {
        return formatedSubTotal;
    }

    public String getFormatedTaxTotal() {
        return formatedTaxTotal;
    }

    public String getGlobalCurrencyCode() {
        return globalCurrencyCode;
    }

    /**
     * Raw total as text: parse it before comparing, because as strings "10.00" sorts before
     * "9.00".
     */
    public String getGrandTotal() {
        return grandTotal;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public Integer getIsGift() {
        return isGift;
    }

    public Integer getIsGuest() {
        return isGuest;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * cart; it may be null, as noted on items.
     */
    public List<CartItem> getItems() {
        return items;
    }

    /**
     * May be null when "items_count" is missing; unboxing into an int then throws
     * NullPointerException.
     */
    public Integer getItemsCount() {
        return itemsCount;
    }

    public String getItemsQty() {
        return itemsQty;
    }

    /**
     * Untyped like the other Object getters; a payment object from JSON comes back as a map.
     */
    public Object getPayment() {
        return payment;
    }

    public Object getSelectedShippingRate() {
        return selectedShippingRate;
    }

    public Object getShippingAddress() {
        return shippingAddress;
    }

    public Object getShippingMethod() {
        return shippingMethod;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getTaxTotal() {
        return taxTotal;
    }

    public ModifiedTime getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Only changes this local object; nothing here sends the new id to the server.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }

    /**
     * Passing null clears the flag, which then reads back as null rather than 0; no range is
     * enforced, so any integer is stored.
     */
    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    public String getBaseSubTotal() {
        return baseSubTotal;
    }

    public void setItemsCount(Integer itemsCount) {
        this.itemsCount = itemsCount;
    }

    public void setCouponCode(Object couponCode) {
        this.couponCode = couponCode;
    }

    public void setChannelCurrencyCode(String channelCurrencyCode) {
        this.channelCurrencyCode = channelCurrencyCode;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public String getChannelCurrencyCode() {
        return channelCurrencyCode;
    }

    public void setFormatedBaseGrandTotal(String formatedBaseGrandTotal) {
        this.formatedBaseGrandTotal = formatedBaseGrandTotal;
    }

    public void setShippingMethod(Object shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public Object getCouponCode() {
        return couponCode;
    }

    public void setFormatedDiscount(String formatedDiscount) {
        this.formatedDiscount = formatedDiscount;
    }

    public void setFormatedGrandTotal(String formatedGrandTotal) {
        this.formatedGrandTotal = formatedGrandTotal;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setItemsQty(String itemsQty) {
        this.itemsQty = itemsQty;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getFormatedBaseGrandTotal() {
        return formatedBaseGrandTotal;
    }

    public String getFormatedBaseSubTotal() {
        return formatedBaseSubTotal;
    }

    public String getFormatedBaseTaxTotal() {
        return formatedBaseTaxTotal;
    }

    public String getFormatedDiscount() {
        return formatedDiscount;
    }

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public Object getBaseDiscount() {
        return baseDiscount;
    }

    public String getBaseGrandTotal() {
        return baseGrandTotal;
    }

    public void setBaseSubTotal(String baseSubTotal) {
        this.baseSubTotal = baseSubTotal;
    }

    public String getBaseTaxTotal() {
        return baseTaxTotal;
    }

    public void setCartCurrencyCode(String cartCurrencyCode) {
        this.cartCurrencyCode = cartCurrencyCode;
    }

    public void setCustomer(Object customer) {
        this.customer = customer;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public void setExchangeRate(Object exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public Object getChannel() {
        return channel;
    }

    public void setFormatedBaseDiscount(String formatedBaseDiscount) {
        this.formatedBaseDiscount = formatedBaseDiscount;
    }

    public Object getCheckoutMethod() {
        return checkoutMethod;
    }

    public void setFormatedBaseSubTotal(String formatedBaseSubTotal) {
        this.formatedBaseSubTotal = formatedBaseSubTotal;
    }

    public void setFormatedBaseTaxTotal(String formatedBaseTaxTotal) {
        this.formatedBaseTaxTotal = formatedBaseTaxTotal;
    }

    public DateTimeInfo getCreatedAt() {
        return createdAt;
    }

    public Object getCustomer() {
        return customer;
    }

    public void setFormatedSubTotal(String formatedSubTotal) {
        this.formatedSubTotal = formatedSubTotal;
    }

    public void setFormatedTaxTotal(String formatedTaxTotal) {
        this.formatedTaxTotal = formatedTaxTotal;
    }

    public void setGlobalCurrencyCode(String globalCurrencyCode) {
        this.globalCurrencyCode = globalCurrencyCode;
    }

    /**
     * Returns the raw Gson value. See the note on the Object fields for its runtime type.
     */
    public Object getDiscount() {
        return discount;
    }

    public Object getExchangeRate() {
        return exchangeRate;
    }

    public String getFormatedBaseDiscount() {
        return formatedBaseDiscount;
    }

    public void setTaxTotal(String taxTotal) {
        this.taxTotal = taxTotal;
    }

    public void setBaseDiscount(Object baseDiscount) {
        this.baseDiscount = baseDiscount;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setBaseGrandTotal(String baseGrandTotal) {
        this.baseGrandTotal = baseGrandTotal;
    }

    public void setCheckoutMethod(Object checkoutMethod) {
        this.checkoutMethod = checkoutMethod;
    }

    public void setBaseTaxTotal(String baseTaxTotal) {
        this.baseTaxTotal = baseTaxTotal;
    }

    /**
     * Returns the raw value described on billingAddress, a map when the JSON held an object;
     * casting it to Address throws ClassCastException.
     */
    public Object getBillingAddress() {
        return billingAddress;
    }

    public String getCartCurrencyCode() {
        return cartCurrencyCode;
    }

    public void setPayment(Object payment) {
        this.payment = payment;
    }

    public void setSelectedShippingRate(Object selectedShippingRate) {
        this.selectedShippingRate = selectedShippingRate;
    }

    public void setShippingAddress(Object shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public Object getConversionTime() {
        return conversionTime;
    }

    /**
     * Stores the given list itself; itemsCount and itemsQty keep their old values, so they may no
     * longer describe the new list.
     */
    public void setItems(List<CartItem> items) {
        this.items = items;
    }

    public void setBillingAddress(Object billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setChannel(Object channel) {
        this.channel = channel;
    }

    public void setIsGuest(Integer isGuest) {
        this.isGuest = isGuest;
    }

    public void setConversionTime(Object conversionTime) {
        this.conversionTime = conversionTime;
    }

    /**
     * setCreatedAt and setUpdatedAt take different types, so a value from one cannot be passed to
     * the other.
     */
    public void setCreatedAt(DateTimeInfo createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(ModifiedTime updatedAt) {
        this.updatedAt = updatedAt;
    }
}

/*
 * Receives an order as the server returns it, read by Gson into plain fields and exposed through
 * getters and setters with no other logic. Scalars keep the server's JSON types, billing and
 * shipping become typed detail objects, and line_items becomes a list. toString builds a one-line
 * summary from most fields. The class is not Serializable, so it cannot be written with Java
 * serialization.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommandeResponse {
    /**
     * id and parentId are Integer, so a missing key leaves null; unboxing either into an int
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("parent_id")
    public Integer parentId;
    /**
     * The order number is held as text, apart from the numeric id; nothing here links the two.
     */
    @Expose
    @SerializedName("number")
    public String number;
    @Expose
    @SerializedName("order_key")
    public String orderKey;
    /**
     * Money amounts are kept as the strings received, in the server's formatting; parse them
     * (BigDecimal avoids binary rounding) before adding or comparing.
     */
    @Expose
    @SerializedName("discount_tax")
    public String discountTax;
    @Expose
    @SerializedName("currency")
    public String currency;
    @Expose
    @SerializedName("discount_total")
    public String discountTotal;
    @Expose
    @SerializedName("cart_tax")
    public String cartTax;
    @Expose
    @SerializedName("total")
    public String total;
    @Expose
    @SerializedName("total_tax")
    public String totalTax;
    @Expose
    @SerializedName("payment_method")
    public String paymentMethod;
    @Expose
    @SerializedName("shipping_total")
    public String shippingTotal;
    /**
     * The JSON key is subtotal without an underscore, unlike the snake_case names around it; the
     * Java name subTotal maps to it only through this annotation.
     */
    @Expose
    @SerializedName("subtotal")
    public String subTotal;
    /**
     * Parsed into BillingDetail; a missing key leaves null, and toString then prints billing=null.
     */
    @Expose
    @SerializedName("billing")
    public BillingDetail billing;
    @Expose
    @SerializedName("shipping")
    public ShippingDetail shipping;
    /**
     * The JSON key has a leading underscore, _links; the Java name links maps to it only through
     * this annotation.
     */
    @Expose
    @SerializedName("_links")
    public TagCatalog links;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("line_items")
    public List<Size> lineItems;

    public void setLineItems(List<Size> lineItems) {
        this.lineItems = lineItems;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setDiscountTax(String discountTax) {
        this.discountTax = discountTax;
    }

    public String getDiscountTax() {
        return this.discountTax;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns the boxed value as parsed, so it may be null.
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this response; it
     * may be null, as noted on lineItems.
     */
    public List<Size> getLineItems() {
        return this.lineItems;
    }

    public void setShippingTotal(String shippingTotal) {
        this.shippingTotal = shippingTotal;
    }

    public String getNumber() {
        return this.number;
    }

    public String getOrderKey() {
        return this.orderKey;
    }

    public Integer getParentId() {
        return this.parentId;
    }

    public String getPaymentMethod() {
        return this.paymentMethod;
    }

    public ShippingDetail getShipping() {
        return this.shipping;
    }

    public String getShippingTotal() {
        return this.shippingTotal;
    }

    public String getSubTotal() {
        return this.subTotal;
    }

    /**
     * total is not recomputed from subtotal, shipping and tax here; it is whatever text the server
     * sent.
     */
    public String getTotal() {
        return this.total;
    }

    public String getTotalTax() {
        return this.totalTax;
    }

    /**
     * String concatenation turns null fields into the text null, so a missing id prints id=null
     * and a missing number prints number='null'.
     */
    @Override
    public String toString() {
        // Output starts with PostCommandResponse and leaves out shipping_total, shipping, _links
        // and line_items; billing is printed through BillingDetail.toString().
        return "PostCommandResponse{id=" + this.id + ", parent_id=" + this.parentId + ", number='" + this.number + '\'' + ", order_key='" + this.orderKey + '\'' + ", discount_tax='" + this.discountTax + '\'' + ", currency='" + this.currency + '\'' + ", discount_total='" + this.discountTotal + '\'' + ", cart_tax='" + this.cartTax + '\'' + ", total='" + this.total + '\'' + ", total_tax='" + this.totalTax + '\'' + ", payment_method='" + this.paymentMethod + '\'' + ", billing=" + this.billing + '}';
    }

    public void setLinks(TagCatalog links) {
        this.links = links;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setDiscountTotal(String discountTotal) {
        this.discountTotal = discountTotal;
    }

    public String getDiscountTotal() {
        return this.discountTotal;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public TagCatalog getLinks() {
        return this.links;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public void setShipping(ShippingDetail shipping) {
        this.shipping = shipping;
    }

    public String getCartTax() {
        return this.cartTax;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCartTax(String cartTax) {
        this.cartTax = cartTax;
    }

    public BillingDetail getBilling() {
        return this.billing;
    }

    public void setBilling(BillingDetail billing) {
        this.billing = billing;
    }
}

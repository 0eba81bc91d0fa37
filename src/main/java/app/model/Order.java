/*
 * Holds one shop order as read from JSON: identifiers, status, creation date, amounts, the
 * customer id, billing and shipping details and the list of line items. Every amount is a string
 * exactly as sent, so nothing here adds, rounds or checks totals. The class implements
 * Serializable, and so do the OrderItem entries, so the whole order can be written with Java
 * serialization as long as BillingDetail and ShippingDetail are serializable as well.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {


    /**
     * id, orderKey and number are three separate keys; the class keeps them apart and never
     * derives one from another.
     */
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("order_key")
    public String orderKey;
    @Expose
    @SerializedName("number")
    public String number;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("date_created")
    public String dateCreated;

    /**
     * Money is held as text, so arithmetic needs a parse first; for example, "12.50" parsed as a
     * BigDecimal gives exactly 12.50.
     */
    @Expose
    @SerializedName("shipping_total")
    public String shippingTotal;

    @Expose
    @SerializedName("shipping_tax")
    public String shippingTax;


    @Expose
    @SerializedName("cart_tax")
    public String cartTax;


    @Expose
    @SerializedName("total")
    public String total;

    @Expose
    @SerializedName("total_tax")
    public String totalTax;

    /**
     * Also a string rather than a Boolean, so a check must compare the text the server sends
     * instead of testing a flag.
     */
    @Expose
    @SerializedName("prices_include_tax")
    public String pricesIncludeTax;

    @Expose
    @SerializedName("customer_id")
    public String customerId;

    @Expose
    @SerializedName("billing")
    public BillingDetail billing;

    @Expose
    @SerializedName("shipping")
    public ShippingDetail shipping;

    /**
     * Null when line_items is absent; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("line_items")
    public List<OrderItem> lineItems;



    public BillingDetail getBilling() {
        return billing;
    }

    public String getCartTax() {
        return cartTax;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getCustomerId() {
        return customerId;
    }




    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }


    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public void setPricesIncludeTax(String pricesIncludeTax) {
        this.pricesIncludeTax = pricesIncludeTax;
    }



    public void setShippingTax(String shippingTax) {
        this.shippingTax = shippingTax;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setShippingTotal(String shippingTotal) {
        this.shippingTotal = shippingTotal;
    }

    public String getPricesIncludeTax() {
        return pricesIncludeTax;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public ShippingDetail getShipping() {
        return shipping;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getShippingTax() {
        return shippingTax;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public String getShippingTotal() {
        return shippingTotal;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public void setBilling(BillingDetail billing) {
        this.billing = billing;
    }

    public void setCartTax(String cartTax) {
        this.cartTax = cartTax;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }



    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }



    public void setId(String id) {
        this.id = id;
    }

    public List<OrderItem> getLineItems() {
        return lineItems;
    }

    public void setShipping(ShippingDetail shipping) {
        this.shipping = shipping;
    }

    /**
     * Stores the list given without copying, so later changes to that list show through
     * getLineItems.
     */
    public void setLineItems(List<OrderItem> lineItems) {
        this.lineItems = lineItems;
    }

}

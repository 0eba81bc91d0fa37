/*
 * Holds one order line as read from JSON: the ids of the line, product and variation, the name,
 * quantity, tax class, subtotal and total with their taxes, the SKU and the price. Every value,
 * quantities and money included, is a String, so nothing here computes a total from price and
 * quantity. toString lists all twelve fields under the label OrderItemLine, using the JSON key
 * spellings.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OrderItem  implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("product_id")
    public String productId;
    /**
     * Kept as text like productId; the class sets no value for a line without a variation, so the
     * field holds whatever the server sends.
     */
    @Expose
    @SerializedName("variation_id")
    public String variationId;
    /**
     * A string, so "2" must be parsed before it can be used as a count; Integer.parseInt throws a
     * NumberFormatException on text such as "2.0".
     */
    @Expose
    @SerializedName("quantity")
    public String quantity;

    @Expose
    @SerializedName("tax_class")
    public String taxClass;

    /**
     * Each amount is stored as given; the class never compares subtotal with total or adds a tax
     * to either.
     */
    @Expose
    @SerializedName("subtotal")
    public String subtotal;

    @Expose
    @SerializedName("subtotal_tax")
    public String subtotalTax;

    @Expose
    @SerializedName("total")
    public String total;

    @Expose
    @SerializedName("total_tax")
    public String totalTax;

    @Expose
    @SerializedName("sku")
    public String sku;

    @Expose
    @SerializedName("price")
    public String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }


    public void setProductId(String productId) {
        this.productId = productId;
    }


    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }


    public String getName() {
        return name;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getSubtotalTax() {
        return subtotalTax;
    }

    public String getTaxClass() {
        return taxClass;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalTax() {
        return totalTax;
    }


    public String getVariationId() {
        return variationId;
    }

    /**
     * A null field prints as 'null' in quotes, the same as the text null, so this output cannot
     * tell the two apart.
     */
    @Override
    public String toString() {
        return "OrderItemLine{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", product_id='" + productId + '\'' +
                ", variation_id='" + variationId + '\'' +
                ", quantity='" + quantity + '\'' +
                ", tax_class='" + taxClass + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", subtotal_tax='" + subtotalTax + '\'' +
                ", total='" + total + '\'' +
                ", total_tax='" + totalTax + '\'' +
                ", sku='" + sku + '\'' +
                ", price='" + price + '\'' +
                '}';
    }


    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }




    public void setPrice(String price) {
        this.price = price;
    }


    public String getSku() {
        return sku;
    }
    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }


    public void setSubtotalTax(String subtotalTax) {
        this.subtotalTax = subtotalTax;
    }

    public void setTaxClass(String taxClass) {
        this.taxClass = taxClass;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public void setVariationId(String variationId) {
        this.variationId = variationId;
    }


}

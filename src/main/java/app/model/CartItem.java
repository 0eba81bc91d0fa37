/*
 * Holds one cart line decoded from JSON by Gson: quantity, identifiers, weights, and price, total,
 * tax and discount amounts, plus a nested product and two timestamp objects. Each amount is
 * carried both as a raw string and as a formatted string. Gson fills the public fields directly
 * using the @SerializedName keys, and the accessors only read or write single fields. No method
 * computes anything, so values such as total stay exactly as received or as last set. The class
 * implements Serializable, so Java serialization can write it under the rules noted on the
 * declaration.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so it succeeds only when the runtime
 * objects held in product, createdAt, updatedAt, couponCode, customPrice and child are themselves
 * serializable. No serialVersionUID is declared, so the JVM derives one from the class structure;
 * adding, removing or retyping a field changes that value, and streams written before the change
 * then fail to read with InvalidClassException.
 */
public class CartItem implements Serializable {

    /**
     * Mapped from the JSON key id, so the Java name itemId can change without affecting parsing.
     */
    @SerializedName("id")
    @Expose
    public Integer itemId;
    @SerializedName("quantity")
    @Expose
    public Integer quantity;
    /**
     * sku and type are opaque strings here; no code in this class checks or interprets them.
     */
    @SerializedName("sku")
    @Expose
    public String sku;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Object, so Gson accepts any JSON shape here: null, a string, a number as Double, or a nested
     * object as a map. Callers must check the type before casting. customPrice and child follow
     * the same rule.
     */
    @SerializedName("coupon_code")
    @Expose
    public Object couponCode;
    /**
     * Weights are strings, not numbers, so arithmetic needs parsing. Double.parseDouble(weight)
     * throws NumberFormatException on non-numeric text and NullPointerException when weight is
     * null.
     */
    @SerializedName("weight")
    @Expose
    public String weight;
    @SerializedName("total_weight")
    @Expose
    public String totalWeight;
    @SerializedName("base_total_weight")
    @Expose
    public String baseTotalWeight;
    /**
     * From here on, each amount comes as a raw string and a display string held in separate
     * fields. Setting one never updates its partner, and only the raw form is the one meant for
     * parsing.
     */
    @SerializedName("price")
    @Expose
    public String price;
    /**
     * The JSON key formated_price is matched exactly as the annotation spells it, while the Java
     * field is named formattedPrice. Only the annotation string decides the match, and the same
     * holds for every formated_ key below.
     */
    @SerializedName("formated_price")
    @Expose
    public String formattedPrice;
    @SerializedName("base_price")
    @Expose
    public String basePrice;
    @SerializedName("formated_base_price")
    @Expose
    public String formattedBasePrice;
    @SerializedName("custom_price")
    @Expose
    public Object customPrice;
    @SerializedName("formated_custom_price")
    @Expose
    public String formattedCustomPrice;
    /**
     * total is stored, not derived. After setQuantity(3) on an item read with quantity 1, total
     * still holds the JSON value until setTotal is called.
     */
    @SerializedName("total")
    @Expose
    public String total;
    @SerializedName("formated_total")
    @Expose
    public String formattedTotal;
    @SerializedName("base_total")
    @Expose
    public String baseTotal;
    @SerializedName("formated_base_total")
    @Expose
    public String formattedBaseTotal;
    /**
     * The percent and amount fields are independent strings. Nothing checks that taxAmount equals
     * taxPercent applied to price, and the same goes for the discount pair.
     */
    @SerializedName("tax_percent")
    @Expose
    public String taxPercent;
    @SerializedName("tax_amount")
    @Expose
    public String taxAmount;
    @SerializedName("formated_tax_amount")
    @Expose
    public String formattedTaxAmount;
    @SerializedName("base_tax_amount")
    @Expose
    public String baseTaxAmount;
    @SerializedName("formated_base_tax_amount")
    @Expose
    public String formattedBaseTaxAmount;
    @SerializedName("discount_percent")
    @Expose
    public String discountPercent;
    @SerializedName("discount_amount")
    @Expose
    public String discountAmount;
    @SerializedName("formated_discount_amount")
    @Expose
    public String formattedDiscountAmount;
    @SerializedName("base_discount_amount")
    @Expose
    public String baseDiscountAmount;
    @SerializedName("formated_base_discount_amount")
    @Expose
    public String formattedBaseDiscountAmount;
    @SerializedName("child")
    @Expose
    public Object child;
    /**
     * A nested object decoded into Product; a null or absent product key leaves this null, so
     * callers of getProduct() must null-check.
     */
    @SerializedName("product")
    @Expose
    public Product product;
    /**
     * created_at and updated_at decode into two different types, DateTimeInfo and ModifiedTime, so
     * the JSON under the two keys is read through separate mappings.
     */
    @SerializedName("created_at")
    @Expose
    public DateTimeInfo createdAt;
    @SerializedName("updated_at")
    @Expose
    public ModifiedTime updatedAt;

    public String getSku() {
        return sku;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getTaxPercent() {
        return taxPercent;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getType() {
        return type;
    }

    public ModifiedTime getUpdatedAt() {
        return updatedAt;
    }

    public String getWeight() {
        return weight;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    /**
     * Stores the value only; no total, weight, tax or discount field is recalculated.
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getBaseTotal() {
        return baseTotal;
    }

    public String getBaseTotalWeight() {
        return baseTotalWeight;
    }

    public void setBaseTotalWeight(String baseTotalWeight) {
        this.baseTotalWeight = baseTotalWeight;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getName() {
        return name;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public Object getCouponCode() {
        return couponCode;
    }

    public void setFormattedBasePrice(String formattedBasePrice) {
        this.formattedBasePrice = formattedBasePrice;
    }

    public Object getCustomPrice() {
        return customPrice;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public String getFormattedBaseDiscountAmount() {
        return formattedBaseDiscountAmount;
    }

    public void setFormattedBaseTotal(String formattedBaseTotal) {
        this.formattedBaseTotal = formattedBaseTotal;
    }

    public void setFormattedCustomPrice(String formattedCustomPrice) {
        this.formattedCustomPrice = formattedCustomPrice;
    }

    public void setFormattedDiscountAmount(String formattedDiscountAmount) {
        this.formattedDiscountAmount = formattedDiscountAmount;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public void setFormattedTaxAmount(String formattedTaxAmount) {
        this.formattedTaxAmount = formattedTaxAmount;
    }

    public void setFormattedTotal(String formattedTotal) {
        this.formattedTotal = formattedTotal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getFormattedTotal() {
        return formattedTotal;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getBaseDiscountAmount() {
        return baseDiscountAmount;
    }

    public void setCouponCode(Object couponCode) {
        this.couponCode = couponCode;
    }

    public void setCustomPrice(Object customPrice) {
        this.customPrice = customPrice;
    }

    public void setBaseTaxAmount(String baseTaxAmount) {
        this.baseTaxAmount = baseTaxAmount;
    }

    public void setBaseTotal(String baseTotal) {
        this.baseTotal = baseTotal;
    }

    public Object getChild() {
        return child;
    }

    public void setFormattedBaseDiscountAmount(String formattedBaseDiscountAmount) {
        this.formattedBaseDiscountAmount = formattedBaseDiscountAmount;
    }

    public DateTimeInfo getCreatedAt() {
        return createdAt;
    }

    public void setFormattedBaseTaxAmount(String formattedBaseTaxAmount) {
        this.formattedBaseTaxAmount = formattedBaseTaxAmount;
    }

    public String getFormattedBasePrice() {
        return formattedBasePrice;
    }

    public String getFormattedBaseTaxAmount() {
        return formattedBaseTaxAmount;
    }

    public String getFormattedBaseTotal() {
        return formattedBaseTotal;
    }

    public String getFormattedCustomPrice() {
        return formattedCustomPrice;
    }

    public String getFormattedDiscountAmount() {
        return formattedDiscountAmount;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getFormattedTaxAmount() {
        return formattedTaxAmount;
    }

    public void setTaxPercent(String taxPercent) {
        this.taxPercent = taxPercent;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPrice() {
        return price;
    }

    public Product getProduct() {
        return product;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setChild(Object child) {
        this.child = child;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public String getBaseTaxAmount() {
        return baseTaxAmount;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setBaseDiscountAmount(String baseDiscountAmount) {
        this.baseDiscountAmount = baseDiscountAmount;
    }

    public void setCreatedAt(DateTimeInfo createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(ModifiedTime updatedAt) {
        this.updatedAt = updatedAt;
    }

}

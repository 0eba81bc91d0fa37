/*
 * Maps one product as it appears in a list response through Gson, with the same keys as Product
 * plus external_product_url. The fields are plain public values, and the getters and setters store
 * and return them without checks.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the members changes the derived id and makes
 * earlier serialized copies unreadable.
 */
public class ProductSummary implements Serializable {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("url_key")
    public String urlKey;
    /**
     * externalProductUrl exists only in this class; Product has no matching field, so this value
     * is lost when a summary's data is copied into a Product.
     */
    @Expose
    @SerializedName("external_product_url")
    public String externalProductUrl;
    /**
     * price is a String while specialPrice below is a Double, so the two cannot be compared
     * without first parsing price. Parsing a non-numeric string throws NumberFormatException.
     */
    @Expose
    @SerializedName("price")
    public String price;
    /**
     * The formated spelling is the payload key, while the accessors use Formatted. Renaming the
     * field is harmless, but changing the annotation value breaks the mapping.
     */
    @Expose
    @SerializedName("formated_price")
    public String formatedPrice;
    @Expose
    @SerializedName("short_description")
    public String shortDescription;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("sku")
    public String sku;
    /**
     * Since this class is Serializable, ProductImage and ImageItem must be too, or writing a
     * ProductSummary throws NotSerializableException.
     */
    @Expose
    @SerializedName("base_image")
    public ProductImage baseImage;
    @Expose
    @SerializedName("in_stock")
    public Boolean inStock;
    /**
     * isSaved, inStock and specialPrice are wrappers and are null when their keys are missing.
     * Their getters return them unchanged, so unboxing an unset one throws NullPointerException.
     */
    @Expose
    @SerializedName("is_saved")
    public Boolean isSaved;
    /**
     * createdAt and updatedAt are plain strings here, so no date parsing happens on
     * deserialization. A payload that sends an object for either of them fails to parse.
     */
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    @Expose
    @SerializedName("special_price")
    public Double specialPrice;
    @Expose
    @SerializedName("formated_special_price")
    public String formatedSpecialPrice;
    /**
     * images and variants start null and stay null when their keys are absent. Because variants is
     * a List<Object>, Gson fills it with generic values, such as maps for JSON objects.
     */
    @Expose
    @SerializedName("images")
    public List<ImageItem> images = null;
    @Expose
    @SerializedName("variants")
    public List<Object> variants = null;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setVariants(List<Object> variants) {
        this.variants = variants;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExternalProductUrl() {
        return this.externalProductUrl;
    }

    public String getFormattedPrice() {
        return this.formatedPrice;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    public void setInStock(Boolean inStock) {
        this.inStock = inStock;
    }

    public void setSpecialPrice(Double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public ProductImage getBaseImage() {
        return this.baseImage;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public void setSaved(Boolean saved) {
        this.isSaved = saved;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExternalProductUrl(String externalProductUrl) {
        this.externalProductUrl = externalProductUrl;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formatedPrice = formattedPrice;
    }

    public void setFormattedSpecialPrice(String formattedSpecialPrice) {
        this.formatedSpecialPrice = formattedSpecialPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormattedSpecialPrice() {
        return this.formatedSpecialPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getId() {
        return this.id;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Returns the live list, so edits made through it change this summary.
     */
    public List<ImageItem> getImages() {
        return this.images;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Boolean getInStock() {
        return this.inStock;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean isSaved() {
        return this.isSaved;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPrice() {
        return this.price;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public String getShortDescription() {
        return this.shortDescription;
    }

    public String getSku() {
        return this.sku;
    }

    public Double getSpecialPrice() {
        return this.specialPrice;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public String getUrlKey() {
        return this.urlKey;
    }

    public List<Object> getVariants() {
        return this.variants;
    }

    public void setBaseImage(ProductImage baseImage) {
        this.baseImage = baseImage;
    }

    public String getName() {
        return this.name;
    }
}

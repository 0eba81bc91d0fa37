/*
 * Maps one product from JSON through Gson: its identity, name and URL key, numeric and formatted
 * prices, descriptions, stock and saved flags, a base image, an image list, variants, and creation
 * and update times. Every field carries @Expose and @SerializedName, and the accessors only read
 * or replace fields, without checks or conversion.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Full product record. Its types differ from ProductSummary: price is Double here and String
 * there, and createdAt is a DateTimeInfo object here but a string there, so values cannot be
 * copied across without conversion. Being Serializable, its ProductImage, DateTimeInfo,
 * ModifiedTime and ImageItem values must be Serializable too, or writing it throws
 * NotSerializableException.
 */
public class Product implements Serializable {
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
     * price and specialPrice are Double, so they are null when the key is missing, and unboxing
     * them then throws NullPointerException. The formatted strings beside them are separate fields
     * and are not rebuilt when a price changes.
     */
    @Expose
    @SerializedName("price")
    public Double price;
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
    @Expose
    @SerializedName("base_image")
    public ProductImage baseImage;
    @Expose
    @SerializedName("in_stock")
    public Boolean inStock;
    @Expose
    @SerializedName("special_price")
    public Double specialPrice;
    @Expose
    @SerializedName("formated_special_price")
    public String formatedSpecialPrice;
    /**
     * The field is named isSaved, with accessors isSaved() and setSaved. The Boolean may be null,
     * so testing it directly in a condition can throw NullPointerException.
     */
    @Expose
    @SerializedName("is_saved")
    public Boolean isSaved;
    @Expose
    @SerializedName("created_at")
    public DateTimeInfo createdAt;
    /**
     * updatedAt uses ModifiedTime while createdAt uses DateTimeInfo, so the two timestamps are
     * read into different types.
     */
    @Expose
    @SerializedName("updated_at")
    public ModifiedTime updatedAt;
    /**
     * The explicit null matches the default. A missing images key leaves null, not an empty list,
     * so code iterating it needs a null check.
     */
    @Expose
    @SerializedName("images")
    public List<ImageItem> images = null;
    /**
     * Variants are typed as Object, so Gson fills them with generic values rather than a model
     * class: JSON objects become maps and numbers become Double.
     */
    @Expose
    @SerializedName("variants")
    public List<Object> variants = null;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formatedPrice = formattedPrice;
    }

    public String getFormattedPrice() {
        return this.formatedPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return this.name;
    }

    public Integer getId() {
        return this.id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes made through it change this product.
     */
    public List<ImageItem> getImages() {
        return this.images;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public Boolean getInStock() {
        return this.inStock;
    }

    public Boolean isSaved() {
        return this.isSaved;
    }

    public Double getPrice() {
        return this.price;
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

    public ModifiedTime getUpdatedAt() {
        return this.updatedAt;
    }

    public String getUrlKey() {
        return this.urlKey;
    }

    public List<Object> getVariants() {
        return this.variants;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setVariants(List<Object> variants) {
        this.variants = variants;
    }

    public String getDescription() {
        return this.description;
    }

    public void setFormattedSpecialPrice(String formattedSpecialPrice) {
        this.formatedSpecialPrice = formattedSpecialPrice;
    }

    public String getFormattedSpecialPrice() {
        return this.formatedSpecialPrice;
    }

    public void setInStock(Boolean inStock) {
        this.inStock = inStock;
    }

    public void setSaved(Boolean saved) {
        this.isSaved = saved;
    }

    public void setSpecialPrice(Double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public ProductImage getBaseImage() {
        return this.baseImage;
    }

    public void setBaseImage(ProductImage baseImage) {
        this.baseImage = baseImage;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    public void setCreatedAt(DateTimeInfo createdAt) {
        this.createdAt = createdAt;
    }

    public DateTimeInfo getCreatedAt() {
        return this.createdAt;
    }

    public void setUpdatedAt(ModifiedTime updatedAt) {
        this.updatedAt = updatedAt;
    }
}

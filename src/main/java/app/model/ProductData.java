/*
 * Carries one product record that Gson reads from or writes to JSON, with each field bound to its
 * snake_case key through SerializedName, and the record can also go through Java serialization.
 * Prices and tax settings stay as the text received, the four on-sale dates become Date objects,
 * flags are wrapper Booleans except featured, and images is a list of ImageItem. Accessors only
 * read or replace the public fields, which callers can also touch directly. No method checks or
 * converts a value, and toString renders every field in one string.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Java serialization succeeds only if the value in each field can also be serialized, which for
 * images means the list and its ImageItem elements. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and adding or renaming fields makes older serialized copies
 * fail to read.
 */
public class ProductData implements Serializable
{

/**
 * Wrapper Integer, so a product without an id key stays null rather than 0.
 */
@SerializedName("id")
@Expose
public Integer id;
@SerializedName("name")
@Expose
public String name;
@SerializedName("slug")
@Expose
public String slug;
@SerializedName("permalink")
@Expose
public String permalink;
@SerializedName("type")
@Expose
public String type;
@SerializedName("status")
@Expose
public String status;
/**
 * The only primitive flag: a missing or null featured key leaves it false, while the Boolean flags
 * below stay null.
 */
@SerializedName("featured")
@Expose
public boolean featured;
@SerializedName("catalog_visibility")
@Expose
public String catalogVisibility;
@SerializedName("description")
@Expose
public String description;
@SerializedName("short_description")
@Expose
public String shortDescription;
@SerializedName("sku")
@Expose
public String sku;
/**
 * Prices are kept as strings exactly as sent, for example "19.99", and any text, including an
 * empty string, is accepted unchanged; code that does arithmetic must parse the value and handle
 * empty text itself.
 */
@SerializedName("price")
@Expose
public String price;
@SerializedName("regular_price")
@Expose
public String regularPrice;
@SerializedName("sale_price")
@Expose
public String salePrice;
/**
 * Gson turns these four values into Date objects. A value it cannot parse with its date settings
 * makes the whole product fail to read, and null or missing keys leave the field null.
 */
@SerializedName("date_on_sale_from")
@Expose
public Date dateOnSaleFrom;
@SerializedName("date_on_sale_from_gmt")
@Expose
public Date dateOnSaleFromGmt;
@SerializedName("date_on_sale_to")
@Expose
public Date dateOnSaleTo;
@SerializedName("date_on_sale_to_gmt")
@Expose
public Date dateOnSaleToGmt;
@SerializedName("price_html")
@Expose
public String priceHtml;
/**
 * on_sale, purchasable, virtual and downloadable are Boolean objects, so they are null when
 * absent, and unboxing one in a condition then throws NullPointerException.
 */
@SerializedName("on_sale")
@Expose
public Boolean onSale;
@SerializedName("purchasable")
@Expose
public Boolean purchasable;
/**
 * Held as Integer, null when the key is missing; a non-numeric JSON value makes Gson fail the
 * read.
 */
@SerializedName("total_sales")
@Expose
public Integer totalSales;
@SerializedName("virtual")
@Expose
public Boolean virtual;
@SerializedName("downloadable")
@Expose
public Boolean downloadable;
/**
 * Read as Integer, so a fractional value such as 1.5 in the JSON makes Gson fail rather than
 * round.
 */
@SerializedName("download_limit")
@Expose
public Integer downloadLimit;
@SerializedName("download_expiry")
@Expose
public Integer downloadExpiry;
@SerializedName("external_url")
@Expose
public String externalUrl;
@SerializedName("button_text")
@Expose
public String buttonText;
@SerializedName("tax_status")
@Expose
public String taxStatus;
@SerializedName("tax_class")
@Expose
public String taxClass;




/**
 * Starts null, so a product without an images key returns null from getImages rather than an empty
 * list, and callers must check before iterating.
 */
@SerializedName("images")
@Expose
public List<ImageItem> images = null;

    public String getTaxClass() {
        return taxClass;
    }

    public String getTaxStatus() {
        return taxStatus;
    }

    public Integer getTotalSales() {
        return totalSales;
    }

    public String getType() {
        return type;
    }

    public Boolean getVirtual() {
        return virtual;
    }

    /**
     * Uses the is prefix because featured is a primitive boolean; it never returns null.
     */
    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getCatalogVisibility() {
        return catalogVisibility;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDateOnSaleTo() {
        return dateOnSaleTo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public String getName() {
        return name;
    }

    /**
     * Only replaces the text; regularPrice, salePrice and onSale are not adjusted to match.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Integer getId() {
        return id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getOnSale() {
        return onSale;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPriceHtml() {
        return priceHtml;
    }

    public Boolean getPurchasable() {
        return purchasable;
    }

    /**
     * Builds one line with each field after its JSON key name. Null fields print as null, dates
     * use Date.toString in the default time zone, and images prints through the list's toString,
     * which in turn calls each ImageItem's toString.
     */
    @Override
    public String toString() {
        return "ProductDataNew{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", slug='" + slug + '\'' +
                ", permalink='" + permalink + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", featured=" + featured +
                ", catalog_visibility='" + catalogVisibility + '\'' +
                ", description='" + description + '\'' +
                ", short_description='" + shortDescription + '\'' +
                ", sku='" + sku + '\'' +
                ", price='" + price + '\'' +
                ", regular_price='" + regularPrice + '\'' +
                ", sale_price='" + salePrice + '\'' +
                ", date_on_sale_from=" + dateOnSaleFrom +
                ", date_on_sale_from_gmt=" + dateOnSaleFromGmt +
                ", date_on_sale_to=" + dateOnSaleTo +
                ", date_on_sale_to_gmt=" + dateOnSaleToGmt +
                ", price_html='" + priceHtml + '\'' +
                ", on_sale=" + onSale +
                ", purchasable=" + purchasable +
                ", total_sales=" + totalSales +
                ", virtual=" + virtual +
                ", downloadable=" + downloadable +
                ", download_limit=" + downloadLimit +
                ", download_expiry=" + downloadExpiry +
                ", external_url='" + externalUrl + '\'' +
                ", button_text='" + buttonText + '\'' +
                ", tax_status='" + taxStatus + '\'' +
                ", tax_class='" + taxClass + '\'' +
                ", images=" + images +
                '}';
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSku() {
        return sku;
    }

    public String getSlug() {
        return slug;
    }

    public String getStatus() {
        return status;
    }

    public void setDateOnSaleFrom(Date dateOnSaleFrom) {
        this.dateOnSaleFrom = dateOnSaleFrom;
    }

    public void setDateOnSaleFromGmt(Date dateOnSaleFromGmt) {
        this.dateOnSaleFromGmt = dateOnSaleFromGmt;
    }

    public void setCatalogVisibility(String catalogVisibility) {
        this.catalogVisibility = catalogVisibility;
    }

    public Date getDateOnSaleFromGmt() {
        return dateOnSaleFromGmt;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public Date getDateOnSaleToGmt() {
        return dateOnSaleToGmt;
    }

    public void setPriceHtml(String priceHtml) {
        this.priceHtml = priceHtml;
    }

    public Integer getDownloadExpiry() {
        return downloadExpiry;
    }

    public Integer getDownloadLimit() {
        return downloadLimit;
    }

    public Boolean getDownloadable() {
        return downloadable;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Returns the same list object the field holds, so changes made by the caller alter this
     * product.
     */
    public List<ImageItem> getImages() {
        return images;
    }

    public void setTaxClass(String taxClass) {
        this.taxClass = taxClass;
    }

    public void setTaxStatus(String taxStatus) {
        this.taxStatus = taxStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setDownloadable(Boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setOnSale(Boolean onSale) {
        this.onSale = onSale;
    }

    public Date getDateOnSaleFrom() {
        return dateOnSaleFrom;
    }

    public void setDateOnSaleToGmt(Date dateOnSaleToGmt) {
        this.dateOnSaleToGmt = dateOnSaleToGmt;
    }

    public void setDownloadExpiry(Integer downloadExpiry) {
        this.downloadExpiry = downloadExpiry;
    }

    public void setDownloadLimit(Integer downloadLimit) {
        this.downloadLimit = downloadLimit;
    }

    public void setDateOnSaleTo(Date dateOnSaleTo) {
        this.dateOnSaleTo = dateOnSaleTo;
    }

    public void setTotalSales(Integer totalSales) {
        this.totalSales = totalSales;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setPurchasable(Boolean purchasable) {
        this.purchasable = purchasable;
    }

    public void setVirtual(Boolean virtual) {
        this.virtual = virtual;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show up here.
     */
    public void setImages(List<ImageItem> images) {
        this.images = images;
    }
}

/*
 * Maps a product list response: pagination links, paging metadata and a list of ProductSummary
 * items, each under its JSON key.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponse {
    @Expose
    @SerializedName("links")
    public PageLinks links;
    @Expose
    @SerializedName("meta")
    public Pagination meta;
    /**
     * Left null when the data key is absent; getData returns this same list, not a copy.
     */
    @Expose
    @SerializedName("data")
    public List<ProductSummary> data = null;

    public List<ProductSummary> getData() {
        return this.data;
    }

    public PageLinks getLinks() {
        return this.links;
    }

    public Pagination getMeta() {
        return this.meta;
    }

    public void setData(List<ProductSummary> data) {
        this.data = data;
    }

    public void setLinks(PageLinks links) {
        this.links = links;
    }

    public void setMeta(Pagination meta) {
        this.meta = meta;
    }
}

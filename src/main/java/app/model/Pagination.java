/*
 * Holds the paging figures of a list response as Gson reads them: current and last page, page
 * size, total, the from and to values, and the base path. No figure is computed or adjusted here.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pagination {

    /**
     * Every number is a boxed Integer that stays null when its key is missing. Nothing checks the
     * values against each other, so a currentPage of 5 with a lastPage of 3 is kept as is, and
     * code comparing them must handle null first.
     */
    @Expose
    @SerializedName("current_page")
    public Integer currentPage;
    @Expose
    @SerializedName("from")
    public Integer from;
    @Expose
    @SerializedName("last_page")
    public Integer lastPage;
    @Expose
    @SerializedName("path")
    public String path;
    @Expose
    @SerializedName("per_page")
    public Integer perPage;
    @Expose
    @SerializedName("to")
    public Integer to;
    @Expose
    @SerializedName("total")
    public Integer total;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getFrom() {
        return from;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public String getPath() {
        return path;
    }

    public Integer getPerPage() {
        return perPage;
    }

    public Integer getTo() {
        return to;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

    public void setTo(Integer to) {
        this.to = to;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

/*
 * Wraps one page of Track results from a paged JSON response, with the current page, the last page
 * and the next page URL copied as sent; it does no paging work itself.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PagedResult implements Serializable {

    @SerializedName("current_page")
    @Expose
    public Integer currentPage;
    /**
     * Null when the response has no data key, so callers must check before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<Track> data;
    @SerializedName("last_page")
    @Expose
    public Integer lastPage;
    @SerializedName("next_page_url")
    @Expose
    public String nextPageUrl;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<Track> getData() {
        return data;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }


    public void setData(List<Track> data) {
        this.data = data;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }
}

/*
 * Holds one page of comments from a paged JSON response, with the page numbers and the link to the
 * next page.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentPage {
    @SerializedName("current_page")
    public int currentPage;
    @SerializedName("data")
    public List<Comment> data;
    @SerializedName("last_page")
    public int lastPage;
    @SerializedName("next_page_url")
    public String nextPageUrl;

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public List<Comment> getData() {
        return this.data;
    }

    public int getLastPage() {
        return this.lastPage;
    }

    public String getNextPageUrl() {
        return this.nextPageUrl;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<Comment> data) {
        this.data = data;
    }
}

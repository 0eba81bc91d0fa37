/*
 * Holds rating totals and a percentage list read by Gson from JSON, with plain accessors and no
 * computation.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatingSummary {

    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("total_rating")
    @Expose
    public Integer totalRating;
    /**
     * Typed Integer, so a fractional average such as 4.5 in the JSON makes Gson throw instead of
     * rounding.
     */
    @SerializedName("average_rating")
    @Expose
    public Integer averageRating;
    /**
     * Elements are untyped, so Gson builds a Double for each number, reading [10, 20] as 10.0 and
     * 20.0, and a Map for each object.
     */
    @SerializedName("percentage")
    @Expose
    public List<Object> percentage = null;

    public Integer getAverageRating() {
        return averageRating;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalRating() {
        return totalRating;
    }

    public void setAverageRating(Integer averageRating) {
        this.averageRating = averageRating;
    }

    public List<Object> getPercentage() {
        return percentage;
    }

    public void setTotalRating(Integer totalRating) {
        this.totalRating = totalRating;
    }

    public void setPercentage(List<Object> percentage) {
        this.percentage = percentage;
    }
}

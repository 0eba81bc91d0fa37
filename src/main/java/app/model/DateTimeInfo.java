/*
 * Holds a timestamp sent as a JSON object of three parts: a date string, a numeric timezone type
 * and a timezone name. Product uses it for createdAt.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateTimeInfo implements Serializable {
    @Expose
    @SerializedName("date")
    public String date;
    /**
     * This is an Integer rather than an int, so it stays null when the key is absent, and unboxing
     * it then throws NullPointerException.
     */
    @Expose
    @SerializedName("timezone_type")
    public Integer timezoneType;
    @Expose
    @SerializedName("timezone")
    public String timezone;

    public String getDate() {
        return this.date;
    }

    public void setTimezoneType(Integer timezoneType) {
        this.timezoneType = timezoneType;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getTimezoneType() {
        return this.timezoneType;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}

/*
 * Holds a timestamp split into three JSON keys, a date string, a whole-number timezone_type and a
 * timezone name, read and written through Gson with no parsing or validation.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ModifiedTime implements Serializable {

    @Expose
    @SerializedName("date")
    public String date;
    /**
     * Null when the key is missing; getTimezoneType returns it boxed, so callers unboxing it to
     * int must check it first.
     */
    @Expose
    @SerializedName("timezone_type")
    public Integer timezoneType;
    @Expose
    @SerializedName("timezone")
    public String timezone;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public Integer getTimezoneType() {
        return timezoneType;
    }


    public void setTimezoneType(Integer timezoneType) {
        this.timezoneType = timezoneType;
    }


    public String getTimezone() {
        return timezone;
    }


    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }



}

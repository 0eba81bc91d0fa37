/*
 * Holds one rating setting read by Gson from JSON, with every value, the rate, the active flag and
 * the default included, kept as a String that callers must parse. Serializable lets it pass
 * through Java object serialization.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RateSetting implements Serializable {
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("default_rate")
    @Expose
    public String defaultRate;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("active")
    @Expose
    public String active;

    @SerializedName("default")
    @Expose
    public String defaultValue;

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getDefaultRate() {
        return defaultRate;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints defaultRate under the label default_rate and defaultValue under defaultR; these
        // labels appear only in this text and have no effect on how Gson reads or writes the JSON.
        return "Rate{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", default_rate='" + defaultRate + '\'' +
                ", type='" + type + '\'' +
                ", active='" + active + '\'' +
                ", defaultR='" + defaultValue + '\'' +
                '}';
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDefaultRate(String defaultRate) {
        this.defaultRate = defaultRate;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

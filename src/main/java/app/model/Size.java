/*
 * Carries a width and a height along with four text values in plain public fields. With no
 * @SerializedName, Gson maps JSON keys equal to the field names. A Gson built with
 * excludeFieldsWithoutExposeAnnotation would skip every field.
 */
package app.model;

public class Size {

    public Integer width;
    public Integer height;
    public String label;
    public String description;
    public String value;
    public String subtotal;

    public Integer getWidth() {
        return width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getHeight() {
        return height;
    }

    public String getDescription() {
        return description;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}

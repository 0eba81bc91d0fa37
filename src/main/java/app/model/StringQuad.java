/*
 * Groups four strings in one Serializable object; they are set through the constructor and then
 * read or replaced one at a time.
 */
package app.model;

import java.io.Serializable;

/**
 * Java serialization can write all four fields because String is serializable. With no no-arg
 * constructor, every instance must be created with four values, any of which may be null.
 */
public class StringQuad implements Serializable {
    public String first;
    public String second;
    public String third;
    public String fourth;

    public StringQuad(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public String getSecond() {
        return second;
    }
}

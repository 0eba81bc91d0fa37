/*
 * Holds the first, last, previous and next page links of a paged response as Gson reads them.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageLinks {

    @Expose
    @SerializedName("first")
    public String first;
    @Expose
    @SerializedName("last")
    public String last;
    /**
     * prev and next are typed Object, so Gson's default handling yields a String for text, null
     * for a JSON null and a map for an object. Callers must check the type before treating either
     * as a URL.
     */
    @Expose
    @SerializedName("prev")
    public Object prev;
    @Expose
    @SerializedName("next")
    public Object next;

    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    public Object getNext() {
        return next;
    }

    public Object getPrev() {
        return prev;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setNext(Object next) {
        this.next = next;
    }

    public void setPrev(Object prev) {
        this.prev = prev;
    }
}

/*
 * Holds only a redirect URL with no Gson annotations, so any JSON mapping under Gson's default
 * naming uses the field name redirectUrl as its key.
 */
package app.model;

public class PayOrder {
    public String redirectUrl;

    public String getRedirectUrl(){
        return redirectUrl;
    }

    @Override
    public String toString() {
        return "OrderResponse{" +
                "redirectUrl='" + redirectUrl + '\'' +
                '}';
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}

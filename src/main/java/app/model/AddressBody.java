/*
 * Carries one postal address with contact details, read from or written to JSON through Gson using
 * the snake_case keys named on each field; toString gives a one-line text for logs.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AddressBody {

    @Expose
    @SerializedName("first_name")
    public String firstName;


    @Expose
    @SerializedName("last_name")
    public String lastName;

    /**
     * Street lines go in a JSON array of strings rather than one text, so a two-line street is
     * sent as a list of two entries; null until set.
     */
    @Expose
    @SerializedName("address1")
    public List<String> address1 = null;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("country")
    public String country;

    /**
     * country and countryName are separate keys, and country_code is a third; each setter fills
     * its own field with no check that the three agree.
     */
    @Expose
    @SerializedName("country_name")
    public String countryName;

    @Expose
    @SerializedName("country_code")
    public String countryCode;

    @Expose
    @SerializedName("phone")
    public String phone;


    /**
     * Held as an Integer, so a postcode with leading zeros such as 01234 becomes 1234, and one
     * with letters or spaces makes Gson's read fail with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("postcode")
    public Integer postcode;

    @Expose
    @SerializedName("state")
    public String state;



    public List<String> getAddress1() {
        return address1;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }


    public void setEmail(String email) {
        this.email = email;
    }


    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }


    public String getLastName() {
        return lastName;
    }


    public String getPhone() {
        return phone;
    }


    public Integer getPostcode() {
        return postcode;
    }

    public String getState() {
        return state;
    }




    /**
     * Builds text under the label Billing, with strings in single quotes and address1 printed
     * through List.toString; countryCode is not printed, and null fields show as null.
     */
    @Override
    public String toString() {
        return "Billing{" +
                "address1=" + address1 +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", countryName='" + countryName + '\'' +
                ", phone='" + phone + '\'' +
                ", postcode=" + postcode +
                ", state='"   + state + '\'' +
                '}';
    }








    public void setAddress1(List<String> address1) {
        this.address1 = address1;
    }


    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getEmail() {
        return email;
    }


    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }



    public void setState(String state) {
        this.state = state;
    }


    public void setCity(String city) {
        this.city = city;
    }

    public void setPostcode(Integer postcode) {
        this.postcode = postcode;
    }

}

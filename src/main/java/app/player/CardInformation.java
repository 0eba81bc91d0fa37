/*
 * Holds one payment card record as Gson maps it to and from JSON, with plain getters and setters
 * and a toString that prints every field.
 */
package app.player;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each field carries a SerializedName string, and toString prints the same strings as labels, e.g. "id" for
 * cardId and "created_at" for createdAt.
 */
public class CardInformation {

    @Expose
    @SerializedName("id")
    public Integer cardId;

    @Expose
    @SerializedName("CardNumber")
    public String cardNumber;


    /**
     * Month and year are kept as strings, so a value like "05" keeps its leading zero, and nothing
     * here checks the range.
     */
    @Expose
    @SerializedName("CardMonth")
    public String cardMonth;


    @Expose
    @SerializedName("CardYear")
    public String cardYear;


    @Expose
    @SerializedName("CardType")
    public String cardType ;

    @Expose
    @SerializedName("CardCountry")
    public String cardCountry ;

    /**
     * Timestamps are stored as the raw strings from JSON; nothing in this class parses them.
     */
    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    public String updatedAt ;

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public String getCardMonth() {
        return cardMonth;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardYear() {
        return cardYear;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCardId() {
        return cardId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, e.g. id=null or CardType='null'.
        return "CardInformation{" +
                "id=" + cardId +
                ", CardNumber='" + cardNumber + '\'' +
                ", CardMonth='" + cardMonth + '\'' +
                ", CardYear='" + cardYear + '\'' +
                ", CardType='" + cardType + '\'' +
                ", CardCountry='" + cardCountry + '\'' +
                ", created_at='" + createdAt + '\'' +
                ", updated_at='" + updatedAt + '\'' +
                '}';
    }

    public String getCardCountry() {
        return cardCountry;
    }

    public void setCardMonth(String cardMonth) {
        this.cardMonth = cardMonth;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardYear(String cardYear) {
        this.cardYear = cardYear;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCardCountry(String cardCountry) {
        this.cardCountry = cardCountry;
    }
}

/*
 * Gson model for the postal part of the reward payment details, four strings with the same JSON
 * names as the fields; the constructor lets the app build one to send, and Gson fills it when
 * reading.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Postal address part of RewardData.
 */
public class Address {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("postcode")
    @Expose
    private String postcode;

    /**
     * Stores the four values as given; null arguments stay null in the object.
     */
    public Address(String address, String city, String state, String postcode) {
        this.address = address;
        this.city = city;
        this.state = state;
        this.postcode = postcode;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostcode() {
        return postcode;
    }
}

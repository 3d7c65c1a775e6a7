/*
 * Gson model for one suburb suggestion: the three strings are filled from locality_name, postcode
 * and state, and with no setters the values stay as received.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One suburb suggestion in a Locality answer, shown as "locality - postcode - state".
 */
public class Suburb {

    @SerializedName("locality_name")
    @Expose
    private String localityName;
    @SerializedName("postcode")
    @Expose
    private String postcode;
    @SerializedName("state")
    @Expose
    private String state;

    public String getLocalityName() {
        return localityName;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getState() {
        return state;
    }

}

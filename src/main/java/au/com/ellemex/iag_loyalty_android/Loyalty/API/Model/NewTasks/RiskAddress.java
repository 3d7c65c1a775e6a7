/*
 * Gson model for a policy's risk address, split into six strings. Gson maps the snake_case JSON
 * names onto the fields, for example "post_code" onto postCode. Any part missing from the JSON
 * stays null, so code that joins the parts must handle null.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The insured address of a policy group, in parts as the server sends it.
 */
public class RiskAddress {

    @SerializedName("street_number")
    @Expose
    private String street_number;

    @SerializedName("street_name")
    @Expose
    private String street_name;

    @SerializedName("street_type")
    @Expose
    private String street_type;

    @SerializedName("suburb")
    @Expose
    private String suburb;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("post_code")
    @Expose
    private String postCode;

    public String getStreet_number() {
        return street_number;
    }

    public String getStreet_name() {
        return street_name;
    }

    public String getStreet_type() {
        return street_type;
    }

    public String getSuburb() {
        return suburb;
    }

    public String getState() {
        return state;
    }

    public String getPostCode() {
        return postCode;
    }
}

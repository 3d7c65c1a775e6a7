/*
 * Wraps one text value so Gson writes it as an object with a single value key.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Details {

    @Expose
    @SerializedName("value")
    private String value;

    public Details(String value){
        this.value = value;
    }
}

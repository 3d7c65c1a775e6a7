/*
 * Gson-mapped holder for the list of suburbs read from the JSON key "addresses".
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Locality {

    @SerializedName("addresses")
    @Expose
    private List<Suburb> addresses = null;

    public List<Suburb> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Suburb> addresses) {
        this.addresses = addresses;
    }

}

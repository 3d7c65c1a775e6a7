/*
 * Reply read by Gson; successful comes from the successful key and stays false when that key is
 * absent.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordContactResponse {

    @Expose
    @SerializedName("successful")
    private boolean successful;

    public boolean isSuccessful() {
        return successful;
    }
}

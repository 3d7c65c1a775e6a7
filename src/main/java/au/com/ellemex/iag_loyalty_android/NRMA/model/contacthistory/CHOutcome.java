/*
 * Outcome codes for a contact-history payload, each serialized as an object with one code key. The
 * constructor is private, so only the two shared instances exist.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CHOutcome extends CHPayloadComponent {

    public static CHOutcome CustomerDetailsUpdated = new CHOutcome("CustomerDetailsUpdated");
    public static CHOutcome EDocsConsentGiven = new CHOutcome("EDocsConsentGiven");

    @Expose
    @SerializedName("code")
    private final String outcome;

    private CHOutcome(String outcome){
        this.outcome = outcome;
    }

}

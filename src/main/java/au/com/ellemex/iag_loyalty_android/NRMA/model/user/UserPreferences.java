/*
 * Gson model for the user's preferences, holding only the eDocs consent flag as a boxed Boolean so
 * a missing key reads back as null.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPreferences
{
    @SerializedName("edocs_consent")
    @Expose
    private Boolean eDocsConsent;

    public Boolean getIseDocsConsent()
    {
        return eDocsConsent;
    }

    public void seteDocsConsent(boolean eDocsConsent)
    {
        this.eDocsConsent = eDocsConsent;
    }
}

/*
 * Holds the terms reply for Gson: a rewards flag and a terms URL read from the JSON key
 * "terms_url".
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Terms

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TermsResponse (
    @Expose
    @SerializedName("rewards")
    var rewards : Boolean,

    @Expose
    @SerializedName("terms_url")
    var terms_url_ : String
)

/*
 * Names the kinds of link the app can look up, each tied by its annotation to the exact string
 * Gson reads from or writes to JSON. Changing an annotation string breaks matching with server
 * data, and a string with no matching constant is read as null. WebLinks finds entries by these
 * constants and has built-in fallback URLs for five of them.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.links;

import com.google.gson.annotations.SerializedName;

public enum LinkType {

    @SerializedName("renewal")
    RENEWAL,

    @SerializedName("getQuote")
    GET_QUOTE,

    @SerializedName("retrieveQuote")
    RETRIEVE_QUOTE,

    @SerializedName("viewMyClaims")
    VIEW_MY_CLAIMS,

    @SerializedName("viewMyDetails")
    VIEW_MY_DETAILS,

    @SerializedName("viewMyDocuments")
    VIEW_MY_DOCUMENTS,

    @SerializedName("viewPolicyDocuments")
    VIEW_POLICY_DOCUMENTS,

    @SerializedName("viewPolicy")
    VIEW_POLICY,

    @SerializedName("branchesFinderDefault")
    BRANCHES_FINDER,

    @SerializedName("branchesFinderByPostcode")
    BRANCHES_FINDER_BY_POSTCODE,

    @SerializedName("forgotUsername")
    FORGOT_USERNAME,

    @SerializedName("forgotPassword")
    FORGOT_PASSWORD,

    @SerializedName("contactUs")
    CONTACT_US,

    @SerializedName("register")
    REGISTER,

    @SerializedName("myNRMA")
    MY_NRMA,

    @SerializedName("viewAddress")
    VIEW_ADDRESS,

    @SerializedName("manageAccess")
    MANAGE_ACCESS,

    @SerializedName("claim")
    CLAIM

}

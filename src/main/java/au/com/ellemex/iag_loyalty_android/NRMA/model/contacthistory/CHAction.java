/*
 * Builds the action entries of a contact-history payload, serialized under type, details and
 * date_time. Each entry holds a type, a Details text and the time the object was constructed.
 * Fixed page views and events are shared constants, while payment schedule entries come from
 * factory methods that format identifiers into the text. stampedNow copies an action with a fresh
 * time. All constructors are private, so new actions come only from this class.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CHAction extends CHPayloadComponent {

    /**
     * These constants are created once, when the class initialises, so CHPayload.addAction adds a
     * copy stamped with the moment it is posted (see stampedNow). The factory methods below stamp
     * the time of their own call.
     */
    public static final CHAction homeScreenActionView = new CHAction(ActionType.pageView, "Home Screen");
    public static final CHAction myDetailsActionView = new CHAction(ActionType.pageView, "My Details");
    public static final CHAction myPoliciesActionView = new CHAction(ActionType.pageView, "My Policies");
    public static final CHAction claimsActionView = new CHAction(ActionType.pageView, "My Claims");
    public static final CHAction claimsPoliciesActionView = new CHAction(ActionType.pageView, "Policy Selection Claims");
    public static final CHAction myPaymentActionView = new CHAction(ActionType.pageView, "My payments");
    public static final CHAction myPaymentCouldntRetrievePayment = new CHAction(ActionType.pageView, "My Payments Online referral - Couldn't retrieve payment");

    /**
     * These pageEvent constants record things the user did, such as logins and transfers; the
     * constants above are pageView entries for screens.
     */
    public static final CHAction passwordLoginActionEvent = new CHAction(ActionType.pageEvent, "Logged into Mobile App via Password");
    public static final CHAction pinLoginActionEvent = new CHAction(ActionType.pageEvent, "Logged into Mobile App via PIN");
    public static final CHAction fingerprintLoginActionEvent = new CHAction(ActionType.pageEvent, "Logged into Mobile App via Fingerprint");
    public static final CHAction otpLoginActionEvent = new CHAction(ActionType.pageEvent, "Logged into Mobile App via Single Use Code");
    public static final CHAction logoutActionEvent = new CHAction(ActionType.pageEvent, "Logout");
    public static final CHAction transferToSscActionEvent = new CHAction(ActionType.pageEvent, "Transfer to SSC");
    public static final CHAction transferToretailWebsiteActionEvent = new CHAction(ActionType.pageEvent, "Transfer to Retail website");
    public static final CHAction updateContactDetails = new CHAction(ActionType.pageEvent, "Update Details: Contact Details");
    public static final CHAction eDocsConsentGiven = new CHAction(ActionType.pageEvent, "eDocs consent given");
    public static final CHAction updateContactPreferences = new CHAction(ActionType.pageEvent, "Update Details: Contact Preference");
    public static final CHAction transferToExpressPay = new CHAction(ActionType.pageEvent, "Transfer to Express pay");

    @Expose
    @SerializedName("type")
    private final ActionType type;
    @Expose
    @SerializedName("details")
    private final Details details;
    /**
     * Set once in the constructor to the current time; it never changes afterwards because the
     * field is final.
     */
    @Expose
    @SerializedName("date_time")
    private final Date dateTime;

    /**
     * Wraps the plain text in a new Details so it serializes as an object with a value key.
     */
    private CHAction(ActionType type, String actionDetails){
        this(type, new Details(actionDetails));
    }

    private CHAction(ActionType type, Details details){
        this.type = type;
        this.details = details;
        this.dateTime = new Date();
    }

    /**
     * The same action, stamped with the current time.
     */
    CHAction stampedNow() {
        // Keeps the type and shares the same Details object; only dateTime is new, taken from the
        // constructor.
        return new CHAction(type, details);
    }

    /**
     * Formats both identifiers into the details text, so "123" and "4" give "Payment schedule:
     * NRMA 123: 4". A null argument appears as the text null.
     */
    public static final CHAction paymentScheduleActionView(String membershipNumber, String scheduleNumber) {
        return new CHAction(ActionType.pageView, String.format("Payment schedule: NRMA %s: %s", membershipNumber, scheduleNumber));
    }

    public static final CHAction couldntRetrievePaymentScheduleActionView(String membershipNumber, String scheduleNumber) {
        return new CHAction(ActionType.pageView, String.format("Payment schedule Online referral - Couldn't retrieve payment schedule %s: %s", membershipNumber, scheduleNumber));
    }

    /**
     * Gson writes these by constant name, so the JSON type is exactly pageEvent or pageView.
     */
    public enum ActionType {
        pageEvent, pageView
    }

}

/*
 * Describes a URL intercept rule: a regex, an action name and a comment, with fields mapped
 * through Gson, plus the InterceptAction enum that converts between action names and constants.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.sscwebview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlIntercept {

    @SerializedName("regex")
    @Expose
    private String regex;

    @SerializedName("action")
    @Expose
    private String actionString;

    @SerializedName("comment")
    @Expose
    private String comment;

    private transient InterceptAction action;

    /**
     * Parses the stored string on every call rather than caching it, so an unknown or null action
     * string throws here.
     */
    public InterceptAction getAction(){
        return InterceptAction.fromValue(actionString);
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getActionString() {
        return actionString;
    }

    public void setActionString(String actionString) {
        this.actionString = actionString;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Takes the action as its string form, so callers pass the enum's action value, as
     * SscWebViewClient does with EXTERNAL_BROWSER.
     */
    public UrlIntercept(String regex, String actionString, String comment) {
        this.regex = regex;
        this.actionString = actionString;
        this.comment = comment;
    }

    public enum InterceptAction {
        EXTERNAL_BROWSER("externalBrowser"),
        TELEPHONE("telephone"),
        RESPONSIVE_QUOTE_RETRIEVE("responsiveQuoteRetrieve"),
        NO_ACTION("noAction"),
        ;

        /**
         * Serialized name of each action; fromValue compares against it exactly, including case.
         */
        public String action;

        InterceptAction(String action){
            this.action = action;
        }

        /**
         * Returns the first constant whose name matches; null or any unlisted string, such as
         * "ExternalBrowser", ends in IllegalArgumentException rather than a default.
         */
        public static InterceptAction fromValue(String action){
            for(InterceptAction value:InterceptAction.values()){
                if(value.action.equals(action)){
                    return value;
                }
            }
            throw new IllegalArgumentException("Could not find InterceptAction: " + action);
        }

    }
}

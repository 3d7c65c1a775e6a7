/*
 * Groups the string names passed to TrackingService.view and event, which hand them to
 * TealiumHelper as the tracked view or event name. It is an annotation with SOURCE retention whose
 * members are implicitly public static final, so @EventName marks parameters in source only and is
 * gone at runtime. It carries no @StringDef, so the compiler accepts any String where the
 * annotation is placed. Changing a value changes the name that is sent, while renaming a constant
 * does not.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventName
{
    /**
     * Main navigation tab names. Every value in this annotation is lower-case words, digits and
     * hyphens.
     */
    String NAV_HOME = "nav-home";
    String NAV_POLICIES = "nav-policies";
    String NAV_CLAIMS = "nav-claims";
    String NAV_PAYMENTS = "nav-payments";
    String NAV_DETAILS = "nav-details";

    String POLICY_SUMMARY_SSC_RETURN = "policy-summary-ssc-return";
    String POLICY_SUMMARY_START_A_NEW_QUOTE = "policy-summary-start-a-new-quote";
    String POLICY_SUMMARY_RETAIL_RETURN = "policy-summary-retail-return";
    String POLICY_SUMMARY_RETRIEVE_SAVED_QUOTE = "policy-summary-retrieve-saved-quote";
    String POLICY_SUMMARY_MANAGE_ACCESS = "policy-summary-manage-access";
    String POLICY_SUMMARY_MANAGE_ACCESS_CANCEL = "policy-summary-manage-access-cancel";
    String POLICY_SUMMARY_MANAGE_ACCESS_CONTINUE = "policy-summary-manage-access-continue";
    /**
     * These two values start with tpa- instead of policy-summary-, so they are sent under that
     * name rather than with the rest of this group.
     */
    String POLICY_SUMMARY_MANAGE_TPA_DROP_DOWN_MY_POLICIES = "tpa-drop-down-my-policies";
    String POLICY_SUMMARY_MANAGE_TPA_DROP_DOWN_SHOW_ALL_POLICIES = "tpa-drop-down-show-all-policies";

    /**
     * Policy details actions, all with the policy-details- prefix; the MY_NRMA value joins the
     * words as mynrma.
     */
    String POLICY_DETAILS_MY_NRMA = "policy-details-mynrma";
    String POLICY_DETAILS_BACK = "policy-details-back";
    String POLICY_DETAILS_SSC_RETURN = "policy-details-ssc-return";
    String POLICY_DETAILS_RETAIL_RETURN = "policy-details-retail-return";
    String POLICY_DETAILS_RENEW = "policy-details-renew";
    String POLICY_DETAILS_EDIT = "policy-details-edit";
    String POLICY_DETAILS_GET_A_QUOTE = "policy-details-get-a-quote";
    String POLICY_DETAILS_PAY_NOW = "policy-details-pay-now";
    String POLICY_DETAILS_POLICY_DOCUMENTS = "policy-details-policy-documents";
    String POLICY_DETAILS_CLAIM = "policy-details-claim";

    String HOME_LEARN_MORE = "home-learn-more";
    String HOME_UPDATE_DETAILS = "home-update-details";

    /**
     * My details actions; the logout value is my-details-log-out, and the terms value ends in
     * condition, singular.
     */
    String MY_DETAILS_LOGOUT = "my-details-log-out";
    String MY_DETAILS_EDIT_LOGIN_METHOD = "my-details-edit-login-method";
    String MY_DETAILS_EDIT_CONTACT_DETAILS = "my-details-edit-contact-details";
    String MY_DETAILS_USER_ICON = "my-details-user-icon";
    String MY_DETAILS_SWITCH_TO_EMAIL = "my-details-switch-to-email";
    String MY_DETAILS_SWITCH_TO_POST = "my-details-switch-to-post";
    String MY_DETAILS_WHY_SWITCH_TO_EMAIL = "my-details-why-switch-to-email";
    String MY_DETAILS_RETAIL_RETURN = "my-details-retail-return";
    String MY_DETAILS_SSC_RETURN = "my-details-ssc-return";
    String MY_DETAILS_TERMS_CONDITIONS = "my-details-terms-condition";
    String MY_DETAILS_THIRD_PARTY_INFORMATION = "my-details-third-party-information";
    String MY_DETAILS_UPDATE_MY_ADDRESS = "my-details-update-my-address";

    /**
     * Two groups: the why-switch-to-email dialog, and the eDocs confirmation dialogs for email and
     * post, each with a go-ahead choice and a cancel choice.
     */
    String WHY_SWITCH_TO_EMAIL_CANCEL = "why-switch-to-email-cancel";
    String WHY_SWITCH_TO_EMAIL_SWITCH = "why-switch-to-email-switch";

    String EDOCS_SWITCH_TO_EMAIL_CONFIRM = "edocs-switch-to-email-confirm";
    String EDOCS_SWITCH_TO_EMAIL_CANCEL = "edocs-switch-to-email-cancel";
    String EDOCS_SWITCH_TO_POST_CONFIRM = "edocs-switch-to-post-confirm";
    String EDOCS_SWITCH_TO_POST_CANCEL = "edocs-switch-to-post-cancel";

    String EDIT_CONTACT_DETAILS_SAVE = "edit-contact-details-save";
    String EDIT_CONTACT_DETAILS_CANCEL = "edit-contact-details-cancel";

    /**
     * Contact options; CALL_US_CLOSE has no contact-us- prefix in its value.
     */
    String CONTACT_US = "contact-us";
    String CONTACT_US_FIND_A_BRANCH = "contact-us-find-a-branch";
    String CONTACT_US_CALL_US = "contact-us-call-us";
    String CONTACT_US_MESSENGER_CHAT = "contact-us-messenger-chat";
    String CALL_US_CLOSE = "call-us-close";

    String CLAIMS_MAKE_A_CLAIM = "claims-make-a-claim";
    String CLAIMS_VIEW_EXISTING_CLAIM = "claims-view-existing-claim";
    String CLAIMS_SSC_RETURN = "claims-ssc-return";
    String CLAIMS_RETAIL_RETURN = "claims-retail-return";
    String CLAIMS_RETURN = "claims-return";
    String CLAIMS_CALL_US_LOCAL = "claims-call-us-local";
    String CLAIMS_CALL_US_OVERSEAS = "claims-call-us-overseas";

    /**
     * Retry and dismiss choices on error dialogs; the timeout value spells timeout as one word,
     * and ERROR_NP_INTERNET_OK sends error-no-internet-ok.
     */
    String ERROR_NO_INTERNET_TRY_AGAIN = "error-no-internet-try-again";
    String ERROR_SYSTEM_ERROR_TRY_AGAIN = "error-system-error-try-again";
    String ERROR_TIME_OUT_TRY_AGAIN = "error-timeout-try-again";
    String ERROR_NP_INTERNET_OK = "error-no-internet-ok";

    /**
     * Login entry choices; only the two login-with values keep a login- prefix, and
     * LOGIN_LOGIN_WITH_OTP sends login-with-passcode.
     */
    String LOGIN_LOGIN_WITH_EMAIL = "login-with-email";
    String LOGIN_LOGIN_WITH_OTP = "login-with-passcode";
    String LOGIN_ACCOUNT_REGISTRATION = "account-registration";
    String LOGIN_FORGOT_USERNAME = "forgot-username";
    String LOGIN_FORGOT_PASSWORD = "forgot-password";

    /**
     * Passcode screen actions; wherever a constant name says OTP, its value says passcode.
     */
    String LOGIN_PASTE = "passcode-paste";
    String LOGIN_SEND_OTP = "send-passcode";
    String LOGIN_RESEND_OTP = "resend-passcode";
    String LOGIN_TROUBLE_LOGGING_IN_CANCEL = "trouble-logging-in-cancel";
    String LOGIN_OTP_TRY_AGAIN = "passcode-try-again";
    String LOGIN_OTP_ERROR_OK = "passcode-error-ok";
    String LOGIN_OTP_ERROR_RETURN = "passcode-error-ok-return";
    String LOGIN_ENTER_PASSCODE_BACK = "enter-passcode-back";

    /**
     * Login preference chooser; the first value is home-no-thanks, without the login-pref-choose-
     * prefix the other four carry.
     */
    String LOGIN_PREF_HOME_NO_THANKS = "home-no-thanks";
    String LOGIN_PREF_CHOOSE_FINGERPRINT = "login-pref-choose-fingerprint";
    String LOGIN_PREF_CHOOSE_PIN = "login-pref-choose-pin";
    String LOGIN_PREF_CHOOSE_PASSWORD = "login-pref-choose-password";
    String LOGIN_PREF_CHOOSE_CANCEL = "login-pref-choose-cancel";

    /**
     * PIN setup steps; the constants ending in BACk are used exactly as spelled, and their values
     * end in back.
     */
    String LOGIN_PREF_SETUP_PIN_CLEAR = "setup-pin-clear";
    String LOGIN_PREF_SETUP_PIN_BACk = "setup-pin-back";
    String LOGIN_PREF_SETUP_PIN_CONFIRM_CLEAR = "setup-pin-confirm-clear";
    String LOGIN_PREF_SETUP_PIN_CONFIRM_BACk = "setup-pin-confirm-back";
    String LOGIN_SKIP_SETUP_PIN = "skip-setup-pin";
    String LOGIN_PREF_NO_PASS_SETUP = "no-pass-setup";
    String LOGIN_PREF_NO_PASS_DISMISS = "no-pass-dismiss";

    String LOGIN_PREF_SETUP_FINGERPRINT_ENABLED = "setup-fingerprint-enable";
    String LOGIN_PREF_SETUP_FINGERPRINT_BACk = "setup-fingerprint-back";
    String LOGIN_SKIP_SETUP_FINGERPRINT = "skip-setup-fingerprint";

    String LOGIN_PREF_SUCCESSFUL_DISMISS = "successful-dismiss";

    String LOGIN_PREF_RESET_PASS_BUTTON = "reset-pass-button";
    String LOGIN_PREF_RESET_PASS_CANCEL = "reset-pass-cancel";

    String LOGIN_PREF_SAVE_PREF_SAVE_BUTTON = "save-pref-save-button";
    String LOGIN_PREF_SAVE_PREF_RESET_PASS = "save-pref-reset-pass";
    String LOGIN_PREF_SAVE_PREF_CANCEL = "save-pref-cancel";

    String LOGIN_SWITCH_USER = "switch-user";

    /**
     * Onboarding page buttons; the values begin with the page's own words, not with onboarding-.
     */
    String ONBOARDING_EASY_LOGIN_GET_STARTED = "easy-login-get-started";
    String ONBOARDING_STAY_UP_TO_DATE_GET_STARTED = "stay-up-to-date-get-started";
    String ONBOARDING_24_7_ACCESS_GET_STARTED = "24-7-access-get-started";

    /**
     * Shares its name with a KeyName constant, but the values differ: this is the event name
     * count-of-tracked, while KeyName's is the data key data_countOfTracked.
     */
    String COUNT_OF_TRACKED = "count-of-tracked";
}

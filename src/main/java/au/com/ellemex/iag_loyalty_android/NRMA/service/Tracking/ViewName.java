/*
 * Defines the slash-separated path strings that name app screens, error states, modals and
 * confirmation steps for tracking. They are grouped by area: login, login preferences, my details,
 * payments, claims, policy views and onboarding. Nested paths are built by joining a parent
 * constant with a suffix. The type is an annotation, but its members are plain String constants
 * that any code can reference. Using the annotation itself leaves nothing in compiled classes.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler discards every use of this annotation, so nothing can read
 * it at run time. The String members are implicitly public static final constants and stay usable
 * regardless.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ViewName
{
    /**
     * Email-and-password login screen. Its error and modal paths add /error/... and /modal/... to
     * this same prefix, written out in full rather than concatenated.
     */
    String LOGIN_EMAIL_PASSWORD = "/login/email-password";
    String LOGIN_EMAIL_PASSWORD_ERROR_EMAIL_INCORRECT = "/login/email-password/error/email-incorrect";
    String LOGIN_EMAIL_PASSWORD_ERROR_PASSWORD_INCORRECT = "/login/email-password/error/password-incorrect";
    String LOGIN_EMAIL_PASSWORD_MODAL_TROUBLE_LOGGING_IN = "/login/email-password/modal/trouble-logging-in";
    /**
     * Mobile-number and date-of-birth entry uses /login/passcode, and every passcode screen, modal
     * and error below extends that prefix.
     */
    String LOGIN_MOBILE_DOB = "/login/passcode";
    String LOGIN_MOBILE_DOB_ERROR_INVALID = "/login/passcode/error/mob-dob-unrecognized";
    String LOGIN_OTP = "/login/passcode/enter-passcode";
    /**
     * Each validation modal for the mobile and date-of-birth form gets its own path under
     * /login/passcode/modal, one per combination of missing or invalid fields.
     */
    String LOGIN_OTP_INVALID_MOBILE_DOB = "/login/passcode/modal/invalid-mobile-number-date-of-birth";
    String LOGIN_OTP_MISSING_MOBILE_DOB = "/login/passcode/modal/missing-mobile-number-date-of-birth";
    String LOGIN_OTP_INVALID_DOB = "/login/passcode/modal/invalid-date-of-birth";
    String LOGIN_OTP_MISSING_DOB = "/login/passcode/modal/missing-date-of-birth";
    String LOGIN_OTP_INVALID_MOBILE = "/login/passcode/modal/invalid-mobile-number";
    String LOGIN_OTP_INVALID_FUTURE_DOB = "/login/passcode/modal/invalid-future-date-of-birth";
    String LOGIN_OTP_MISSING_MOBILE = "/login/passcode/modal/missing-mobile-number";
    /**
     * Passcode errors keep hitting the request limit apart from hitting the entry limit:
     * passcode-request-limit-reached-invalid versus passcode-enter-limit-reached-invalid.
     */
    String LOGIN_OTP_ERROR_SECURITY_LIMIT = "/login/passcode/error/passcode-request-limit-reached-invalid";
    String LOGIN_OTP_ERROR_INVALID = "/login/passcode/error/passcode-incorrect";
    String LOGIN_OTP_ERROR_EXPIRED = "/login/passcode/error/passcode-expired";
    String LOGIN_OTP_ERROR_REPEATED_INVALID = "/login/passcode/error/passcode-enter-limit-reached-invalid";
    String LOGIN_SETUP_PIN = "/login/setup-pin";
    /**
     * Joining two constant Strings is still a compile-time constant. This resolves to
     * /login/setup-pin/choose-pin and works wherever a constant expression is required, such as
     * switch case labels.
     */
    String LOGIN_SETUP_PIN_CHOOSE_PIN = LOGIN_SETUP_PIN + "/choose-pin";
    String LOGIN_SETUP_PIN_CONFIRM_PIN = LOGIN_SETUP_PIN + "/confirm-pin";
    String LOGIN_SETUP_PIN_SUCCESSFUL = LOGIN_SETUP_PIN + "/successful";
    String LOGIN_PIN = "/login/pin";
    String LOGIN_PIN_ERROR_INVALID = LOGIN_PIN + "/error/invalid";
    String LOGIN_PIN_MODAL_RESET = LOGIN_PIN + "/modal/reset";
    String LOGIN_SETUP_FINGERPRINT = "/login/setup-fingerprint";
    String LOGIN_SETUP_FINGERPRINT_SUCCESSFUL = LOGIN_SETUP_FINGERPRINT + "/successful";
    String LOGIN_FINGERPRINT = "/login/fingerprint";
    String LOGIN_FINGERPRINT_ERROR_UNRECOGNIZED = LOGIN_FINGERPRINT + "/error/unrecognized";
    String LOGIN_FINGERPRINT_ERROR_EXCEEDED_ATTEMPTS = LOGIN_FINGERPRINT + "/error/exceeded-attempts";
    /**
     * Resolves to /login/fingerprint/modal, with no further segment naming the modal.
     */
    String LOGIN_FINGERPRINT_MODAL = LOGIN_FINGERPRINT + "/modal";
    String LOGIN_PASSWORD = "/login/password";
    String LOGIN_PASSWORD_ERROR_PASSWORD_INCORRECT = LOGIN_PASSWORD + "/error/password-incorrect";
    String LOGIN_PASSWORD_MODAL_TROUBLE_LOGGING_IN = LOGIN_PASSWORD + "/modal/trouble-logging-in";
    String LOGIN_PASSWORD_MODAL_SWITCH_USER = LOGIN_PASSWORD + "/modal/switch-user";
    String LOGIN_SUCCESS = "/login/success";
    String MY_DETAILS = "/my-details";
    String MY_DETAILS_EDOCS_SWITCH_TO_EMAIL = MY_DETAILS + "/edocs-switch-to-email";
    /**
     * Two levels of concatenation: /my-details + /edocs-switch-to-email + /confirmation gives
     * /my-details/edocs-switch-to-email/confirmation.
     */
    String MY_DETAILS_EDOCS_SWITCH_TO_EMAIL_CONFIRMATION = MY_DETAILS_EDOCS_SWITCH_TO_EMAIL + "/confirmation";
    String MY_DETAILS_EDOCS_SWITCH_TO_POST = MY_DETAILS + "/edocs-switch-to-post";
    String MY_DETAILS_EDOCS_SWITCH_TO_POST_CONFIRMATION = MY_DETAILS_EDOCS_SWITCH_TO_POST + "/confirmation";
    String MY_DETAILS_EDIT_CONTACT_DETAILS = MY_DETAILS + "/edit-contact-details";
    String MY_DETAILS_EDIT_CONTACT_DETAILS_CONFIRMATION = MY_DETAILS_EDIT_CONTACT_DETAILS + "/confirmation";
    String MY_DETAILS_WHY_SWITCH_TO_EMAIL = MY_DETAILS + "/why-switch-to-email";
    String MY_DETAILS_WHY_SWITCH_TO_EMAIL_CONFIRMATION = MY_DETAILS_WHY_SWITCH_TO_EMAIL + "/confirmation";
    /**
     * These error paths are full literals even though they share the /my-details prefix, so
     * changing MY_DETAILS does not move them.
     */
    String MY_DETAILS_ERROR_TIME_OUT = "/my-details/error/timeout";
    String MY_DETAILS_ERROR_SYSTEM = "/my-details/error/system";
    /**
     * Names starting with PAYMENTS_ and with PAYMENT_ both produce paths under /payments.
     */
    String PAYMENTS = "/payments";
    String PAYMENTS_EMPTY = "/payments/empty";
    String PAYMENT_ERROR_NO_INTERNET = "/payments/error/no-internet";
    String PAYMENT_ERROR_SYSTEM_ERROR = "/payments/error/system-error";
    String PAYMENT_ERROR_TIME_OUT = "/payments/error/timeout";
    String CLAIMS = "/claims";
    String CLAIMS_POLICIES = "/claims/policy-list";
    String CLAIMS_POLICIES_CONFIRMATION = CLAIMS_POLICIES + "/confirmation";
    /**
     * /claims/policy/confirmation does not extend CLAIMS_POLICIES, so changing that constant
     * leaves this path unchanged.
     */
    String CLAIMS_POLICY = "/claims/policy/confirmation";
    String CALL_US = "/call-us";
    String CONTACT_US = "/contact-us";
    String HOME = "/home";
    String HOME_NEED_ANSWER_ABOUT_POLICY = HOME + "/need-answer-about-policy";
    String HOME_UPDATE_CONTACT_DETAILS = HOME + "/update-contact-details";
    String POLICY_DETAILS = "/policy-details";
    String POLICY_DETAILS_ERROR_SYSTEM = "/policy-details/error/system";
    String POLICY_DETAILS_ERROR_TIME_OUT = "/policy-details/error/timeout";
    String POLICY_SUMMARY = "/policy-summary";
    String POLICY_SUMMARY_ERROR_SYSTEM = "/policy-summary/error/system";
    String POLICY_SUMMARY_ERROR_TIME_OUT = "/policy-summary/error/timeout";
    String POLICY_SUMMARY_MANAGE_POLICY_ACCESS = "/policy-summary/manage-policy-access";
    String POLICY_SUMMARY_MANAGE_TPA_DROP_DOWN_MENU_SHOWN = "/policy-summary/tpa-dropdown-menu-shown";
    /**
     * This connection modal sits at the root /modal rather than under an area prefix.
     */
    String MODAL_ERROR_NO_CONNECTION = "/modal/error/no-connection";
    String LOGIN_ERROR_ACCOUNT_LOCKED = "/login/error/account-locked";
    String LOGIN_ERROR_LOGIN_DETAILS_CHANGED = "/login/error/login-details-changed";
    String LOGIN_ERROR_NO_NETWORK = "/login/error/no-network";
    String LOGIN_ERROR_SYSTEM = "/login/error/system";
    String LOGIN_ERROR_TIMEOUT = "/login/error/timeout";
    /**
     * Banner variants of login-preference paths sit under /my-details, while card variants sit
     * under /login-pref. The same split holds for the PIN, fingerprint and username success paths
     * below.
     */
    String LOGIN_PREF_ERROR_BANNER_NO_PASS = "/my-details/error/banner/no-pass";
    String LOGIN_PREF_ERROR_CARD_NO_PASS = "/login-pref/error/card/no-pass";

    String LOGIN_PREF_CHOOSE = "/login-pref/choose";

    String LOGIN_PREF_SETUP_PIN_CHOOSE_PIN = "/login-pref/setup-pin/choose-pin";
    String LOGIN_PREF_SETUP_PIN_CARD_SUCCESSFUL = "/login-pref/setup-pin/card/successful";
    String LOGIN_PREF_SETUP_PIN_BANNER_SUCCESSFUL = "/my-details/setup-pin/banner/successful";
    String LOGIN_PREF_SETUP_PIN_CONFIRM_PIN = "/login-pref/setup-pin/confirm-pin";

    String LOGIN_PREF_SETUP_FINGERPRINT = "/login-pref/setup-fingerprint";
    String LOGIN_PREF_SETUP_FINGERPRINT_CARD_SUCCESSFUL = "/login-pref/setup-fingerprint/card/successful";
    String LOGIN_PREF_SETUP_FINGERPRINT_BANNER_SUCCESSFUL = "/my-details/setup-fingerprint/banner/successful";

    String LOGIN_PREF_SETUP_USERNAME_CARD_SUCCESSFUL = "/login-pref/setup-username/card/successful";
    String LOGIN_PREF_SETUP_USERNAME_BANNER_SUCCESSFUL = "/my-details/setup-username/banner/successful";

    String LOGIN_PREF_RESET_PASS = "/login-pref/reset-pass";
    /**
     * Evaluates to /home/login-pref-setup. It joins two literals rather than using HOME, so it
     * stays independent of that constant.
     */
    String LOGIN_PREF_SETUP_HOME = "/home" + "/login-pref-setup";
    String LOGIN_PREF_SAVE_PREF = "/login-pref/save-pref";
    /**
     * Evaluates to /my-details/login-pref-edit, which is likewise independent of MY_DETAILS.
     */
    String LOGIN_PREF_SETUP_MY_DETAILS = "/my-details" + "/login-pref-edit";

    /**
     * Each onboarding page appends one segment, for example /onboarding/24-7-access.
     */
    String ONBOARDING = "/onboarding";
    String ONBOARDING_EASY_LOGIN = ONBOARDING + "/easy-login";
    String ONBOARDING_24_7_ACCESS = ONBOARDING + "/24-7-access";
    String ONBOARDING_STAY_UP_TO_DATE = ONBOARDING + "/stay-up-to-date";
}

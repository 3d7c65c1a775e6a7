/*
 * Runs the sign-in flow. It picks the first entry screen from a stored login-method preference,
 * kept in SettingsUtils as an enum ordinal, and from the saved user. It passes each attempt to
 * LoginService or OtpGeneratorService with itself as the callback, then swaps views through
 * LoginActivityView as results come back. The field loginMethodToUse is the state every step
 * shares: entry screens, error handlers and success handling all read and rewrite it, and it picks
 * tracking labels and the preference that gets stored. A success goes through
 * handleSuccessfulLoginOnUI, which may first run easy-login setup before handleSuccessfulLogin
 * reports the outcome to the activity.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.CHAction;
import au.com.ellemex.iag_loyalty_android.NRMA.model.otp.OTPState;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking.TrackingService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking.TrackingTag;
import au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory.ContactHistoryService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.IAGFingerprintManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.LoginService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.OtpGeneratorService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.UserManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.messages.MessagesManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.outage.OutageHandler;
import au.com.ellemex.iag_loyalty_android.NRMA.service.sms.OTPSmsReceiver;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ConnectivityUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission.PermissionRequest;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.fingerprint.FingerprintAuthenticationDialogFragment;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionErrorAccountLockedPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionErrorIncorrectEmailPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionErrorIncorrectPasswordPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionErrorTimeoutPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionErrorUnexpectedPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionFingerprintConfirmationPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionFingerprintPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionIncorrectPinPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionPinConfirmationPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionSignInOptionsFingerPrintDisabledPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionSignInOptionsFingerPrintPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionSignInOptionsPinPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp.LoginActionExpiredOTPPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp.LoginActionIncorrectMobileOrDOBPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp.LoginActionIncorrectOTPPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp.LoginActionRepeatedIncorrectMobileOrDOBPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp.LoginActionRepeatedIncorrectOTPPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp.LoginActionSecurityLimitReachedOTPPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword.LoginEmailPasswordFirstTimeUserPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword.LoginEmailPasswordReturningUserPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword.LoginEmailPasswordView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginmobiledob.LoginMobileDobPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginmobiledob.LoginMobileDobView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginotp.LoginOTPEntryView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin.LoginPinEntryView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin.LoginPinSetupView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin.PasswordEncryptionAsyncTask;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * The LoginManager handles the login logic. The LoginActivity displays the different
 * views by calling {@linkplain #replaceView(LoginView)}. The different views are initialised and set up by the
 * LoginManager.
 */
public class LoginManager implements LoginService.LoginCallback, LoginService.TrackingLogin, OTPSmsReceiver.OTPSMSReceiverCallback, OtpGeneratorService.GenerateOtpCallBack {
    /**
     * Tag under which showFingerprintDialog adds the fingerprint dialog to the activity's support
     * fragment manager.
     */
    private static final String FRAGMENT_DIALOG_FINGERPRINT_TAG = "FRAGMENT_DIALOG_FINGERPRINT_TAG";

    /**
     * The constructor takes every service below from the application object, and no shown method
     * reassigns them afterwards.
     */
    private LoginService loginService;
    private LoginActivityView loginActivityView;
    private SettingsUtils settingsUtils;
    private UserManager userManager;
    private ConnectivityUtils connectivityUtils;
    private TrackingService trackingService;
    /**
     * Set to true by a WRONG_PASSWORD failure. On the next success it makes the entered password
     * get stored for fingerprint login even on a returning-user password login.
     */
    private boolean passwordChanged = false;
    /**
     * Username of the current attempt. Login calls set it. For an OTP login, handleSuccessfulLogin
     * reloads it from the user manager. It is compared with savedUserName to tell a new user from
     * a returning one.
     */
    private String enteredUserName;
    /**
     * Password of the latest username/password attempt. handleGeneralErrorFallback uses it to
     * prefill the password field again.
     */
    private String enteredPassword;
    /**
     * Copied from enteredPassword only on success. It is what handleValidPinSetup encrypts under
     * the new PIN and what is stored for fingerprint login.
     */
    private String successfulPassword;
    /**
     * Method of the login in progress. It starts from the stored preference and is changed by
     * screen switches and error handlers. It decides progress-bar behaviour, success routing,
     * tracking labels and which preference is saved.
     */
    private LoginMethod loginMethodToUse;
    /**
     * Saved user details and username are filled lazily by getLoginMethodPref and cleared only by
     * handleSwitchUser.
     */
    private UserDetails savedUserDetails;
    private String savedUserName;
    /**
     * Set through setRedirectToSsc and consumed once by onActivityResumed, which then rebuilds the
     * entry screen via handleSscReturn.
     */
    private boolean isRedirectedToSsc = false;
    private IAGFingerprintManager iagFingerprintManager;
    /**
     * The most recently shown fingerprint dialog. It is dismissed before a new one opens and on
     * any login failure, and on success it plays the tick animation.
     */
    private FingerprintAuthenticationDialogFragment fingerprintDialog;

    private final OutageHandler outageHandlerInstance;

    private ContactHistoryService contactHistoryServiceInstance;

    private MessagesManager messagesManagerInstance;

    /**
     * Set by onGenerateOTP. Its state id goes with every passcode login and is replaced with the
     * server's new id after an OTP_WRONG_OTP failure.
     */
    private OTPState otpState;
    private String enteredMobile;
    /**
     * Date of birth as year-month-day, built from the fields without padding. For example, day
     * "5", month "3" and year "1990" give "1990-3-5".
     */
    private String enteredDOB;
    /**
     * Non-null only while a passcode login is in play. It is set by loginWithOTP or an incoming
     * SMS and cleared by password logins and by going to the code entry screen. A non-null value
     * blocks storing the password for fingerprint login.
     */
    private String enteredOTP;

    /**
     * Null whenever no SMS receiver is registered. unregisterSMSReceiver relies on this to skip a
     * second unregister.
     */
    private OTPSmsReceiver smsReceiver;

    private OtpGeneratorService otpGeneratorService;

    // Needed for the IAGApplication to tell particular behaviour at Login time
    private IAGApplication iagApplication;

    /**
     * Counts OTP_USER_NOT_FOUND answers for the same mobile number. requestOTP resets it when the
     * number changes. The third miss in a row shows the repeated-failure screen instead of the
     * plain one.
     */
    private int mobileDOBAttempts;

    public LoginManager(@NonNull LoginActivityView loginActivityView, @NonNull IAGApplication iagApplication) {
        this.loginActivityView = loginActivityView;
        this.loginService = iagApplication.getLoginServiceInstance();
        this.settingsUtils = iagApplication.getSettingUtilsInstance();
        this.userManager = iagApplication.getUserManagerInstance();
        this.connectivityUtils = iagApplication.getConnectivityUtilsInstance();
        this.trackingService = iagApplication.getTrackingServiceInstance();
        // getLoginMethodPref reads userManager and settingsUtils and fills the saved user fields,
        // so those two must already be assigned above this line.
        loginMethodToUse = getLoginMethodPref();
        this.iagFingerprintManager = iagApplication.getIagFingerprintManagerInstance();
        this.outageHandlerInstance = iagApplication.getOutageHandlerInstance();
        this.contactHistoryServiceInstance = iagApplication.getContactHistoryServiceInstance();
        this.messagesManagerInstance = iagApplication.getMessagesManagerInstance();

        mobileDOBAttempts = 0;

        this.otpGeneratorService = iagApplication.getOtpGeneratorServiceInstance();

        this.iagApplication = iagApplication;
    }

    public LoginActivityView getLoginActivityView() {
        return loginActivityView;
    }

    public BaseActivity getActivity() {
        return loginActivityView.getActivity();
    }

    public Context getContext() {
        // The application context outlives the activity. The SMS receiver and the PIN encryption
        // task are tied to it.
        return loginActivityView.getActivity().getApplicationContext();
    }

    public ConnectivityUtils getConnectivityUtils() {
        return connectivityUtils;
    }

    /**
     * handleSscReturn prefills the first-time login form with this name, and success handling
     * compares it with the saved name.
     */
    public void setEnteredUserName(String userName) {
        this.enteredUserName = userName;
    }

    public void setRedirectToSsc(boolean isRedirected) {
        this.isRedirectedToSsc = isRedirected;
    }

    public void onActivityResumed() {
        // The flag is cleared before the screen is rebuilt, so a later resume without a new
        // redirect leaves the current view in place.
        if (isRedirectedToSsc) {
            isRedirectedToSsc = false;
            handleSscReturn();
        }
    }

    /**
     * Shows the starting entry screen for the current method. A device without fingerprint
     * hardware gets the sign-in options screen instead of the fingerprint prompt.
     */
    void handleLogin() {
        // Must run before the switch so that an OTP preference falls back to a password screen
        // when the feature is off.
        initializeMobileMethodToUse();

        LoginView newView;
        switch (loginMethodToUse) {
            case FINGERPRINT:
                if (iagFingerprintManager.isDeviceFingerprintCapable()) {
                    newView = new LoginActionView(this, new LoginActionFingerprintPresenter(savedUserDetails));
                } else {
                    newView = new LoginActionView(this, new LoginActionSignInOptionsFingerPrintDisabledPresenter());
                }
                break;
            case PIN:
                newView = new LoginPinEntryView(this, settingsUtils, savedUserDetails);
                break;
            case PASSWORD:
                newView = new LoginEmailPasswordView(this, new LoginEmailPasswordReturningUserPresenter(savedUserName, savedUserDetails));
                break;
            case USERNAME_PASSWORD:
                newView = new LoginEmailPasswordView(this, new LoginEmailPasswordFirstTimeUserPresenter());
                break;
            default:
                // OTP, and any other value, lands on mobile/date-of-birth entry. The method is
                // forced to OTP so that later success and error handling take the passcode
                // branches.
                newView = new LoginMobileDobView(this, new LoginMobileDobPresenter(this, savedUserDetails));
                loginMethodToUse = LoginMethod.OTP;
                break;
        }

        loginActivityView.replaceView(newView);
    }

    /**
     * Changes loginMethodToUse only when it is OTP and the feature status reports OTP disabled.
     * With a saved username the method becomes PASSWORD (returning user); without one it becomes
     * USERNAME_PASSWORD.
     */
    private void initializeMobileMethodToUse() {
        switch (loginMethodToUse) {
            case OTP:
                // Falls back to password login when OTP is switched off
                if (!iagApplication.getFeatureStatus().isOTPEnabled()) {
                    if (savedUserName == null) {
                        loginMethodToUse = LoginMethod.USERNAME_PASSWORD;
                    } else {
                        loginMethodToUse = LoginMethod.PASSWORD;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPreLogin() {
        // Fingerprint logins show no progress bar. onPostLogin applies the same check, so show and
        // hide stay paired.
        if (loginMethodToUse != LoginMethod.FINGERPRINT) {
            loginActivityView.showProgressBar();
        }
    }

    @Override
    public void onPostLogin() {
        if (loginMethodToUse != LoginMethod.FINGERPRINT) {
            loginActivityView.hideProgressBar();
        }
    }

    public void cancelLoginTask() {
        // Cancels both kinds of request, so a new attempt never overlaps a pending login or
        // passcode request.
        loginService.cancelLogin();
        otpGeneratorService.cancelRequestOtp();
    }

    @Override
    public void handleSuccessfulLoginOnUI() {

        // Two sets of keys carry the same login event and customer id, and both go out in one
        // trackAction call below.
        HashMap<String, Object> appLoginContextData = new HashMap<String, Object>();
        appLoginContextData.put("au.com.iaglimited.mobile.safetyhub.nrma", "Logged in successfully");
        appLoginContextData.put("au.com.iaglimited.mobile.safetyhub.eventType", "safetyhub.event.appLogin");
        appLoginContextData.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", iagApplication.getUserCRODS());


        appLoginContextData.put("appdata.eventType", "event.appLogin");
        appLoginContextData.put("appdata.eventDescription", "Logged in successfully");
        appLoginContextData.put("appdata.authState", "authenticated");
        appLoginContextData.put("appdata.primaryCRODSId", iagApplication.getUserCRODS());

        Analytics.trackAction("event.appLogin", appLoginContextData);

        messagesManagerInstance.retrieveMessages();

        // Kept for PIN setup and fingerprint storage. For an OTP or fingerprint login,
        // enteredPassword may hold a value from an earlier attempt or null.
        successfulPassword = enteredPassword;

        // The password is stored for fingerprint login on a first-time username/password login or
        // after a wrong-password retry, and only when no passcode is involved and the device
        // supports fingerprints.
        if ((loginMethodToUse == LoginMethod.USERNAME_PASSWORD || passwordChanged)
            && enteredOTP == null && iagFingerprintManager.isDeviceFingerprintCapable()) {
            iagFingerprintManager.savePassword(successfulPassword);
        }

        // Do we need Easy Login set-up screen?
        if (loginMethodToUse == LoginMethod.USERNAME_PASSWORD
            && enteredUserName != null && savedUserName == null) {

            // Tracked here because the later handlePostEasyLoginSetup call passes true, which
            // skips tracking in handleSuccessfulLogin.
            trackSuccessfulLogin();

            startEasyLoginSetup();
        } else if (loginMethodToUse == LoginMethod.PASSWORD
                   && getLoginMethodPref() == LoginMethod.FINGERPRINT
                   && iagFingerprintManager.isDeviceFingerprintCapable()) {
            // A password login made as a fallback from fingerprint finishes without saving
            // PASSWORD, so the fingerprint preference stays for the next start.
            handleSuccessfulLogin();
        } else {
            // Only PASSWORD and OTP are stored here. FINGERPRINT and PIN are already stored by
            // their setup flows, and USERNAME_PASSWORD is never stored on this path.
            if (loginMethodToUse == LoginMethod.PASSWORD) {
                saveLoginMethodPref(LoginMethod.PASSWORD);
            } else if (loginMethodToUse == LoginMethod.OTP) {
                saveLoginMethodPref(LoginMethod.OTP);
            }
            // On API 23 and up with a dialog on screen, completion waits for the tick animation to
            // end. Otherwise it runs at once.
            if (loginMethodToUse == LoginMethod.FINGERPRINT && fingerprintDialog != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintDialog.showTickAnimation(new FingerprintAuthenticationDialogFragment.TickAnimationEndedCallback() {
                    @Override
                    public void performAction() {
                        handleSuccessfulLogin();
                    }
                });
            } else {
                handleSuccessfulLogin();
            }
        }
    }

    private void handleSuccessfulLogin() {
        handleSuccessfulLogin(false);
    }

    /**
     * The flag is true only when coming from easy-login setup, where tracking already ran. That
     * avoids a second success event and a second increment of the stored login count.
     */
    private void handleSuccessfulLogin(boolean isInEasyLoginSetup) {
        if (!isInEasyLoginSetup) {
            trackSuccessfulLogin();

            // updateOTPLoginCount compares the logged-in customer with savedUserDetails, so it
            // must run before any code replaces the saved details.
            if (loginMethodToUse == LoginMethod.OTP) {
                updateOTPLoginCount();
            }
        }

        // An OTP login enters no username: it is the one the server answered, stored with the user.
        if (loginMethodToUse == LoginMethod.OTP) {
            try {
                enteredUserName = userManager.getUsername();
            } catch (InvalidUserException e) {
                e.printStackTrace();
            }
        }

        // A blank saved name, or one that differs from the name just used, reports a new user. A
        // matching name reports a re-login.
        if (!StringUtils.isNotEmpty(savedUserName) || !savedUserName.equals(enteredUserName)) {
            loginActivityView.onLoggedInAsNewUser();
        } else {
            loginActivityView.onReLoggedIn();
        }

        // Success ends the passcode flow, so the SMS receiver registered by requestOTP is removed
        // here.
        unregisterSMSReceiver();
    }

    /**
     * Offers fingerprint setup on capable devices and PIN setup otherwise. The chosen method comes
     * back through handlePostEasyLoginSetup.
     */
    public void startEasyLoginSetup() {
        if (iagFingerprintManager.isDeviceFingerprintCapable()) {
            LoginActionSignInOptionsFingerPrintPresenter presenter = new LoginActionSignInOptionsFingerPrintPresenter();
            loginActivityView.replaceView(new LoginActionView(this, presenter));
        } else {
            LoginActionSignInOptionsPinPresenter presenter = new LoginActionSignInOptionsPinPresenter();
            loginActivityView.replaceView(new LoginActionView(this, presenter));
        }
    }

    public void handlePostEasyLoginSetup(LoginMethod loginMethod) {
        // Stores the chosen method first, so it is in place before the activity is told the login
        // finished.
        saveLoginMethodPref(loginMethod);

        handleSuccessfulLogin(true);
    }

    @Override
    public void handleLoginFailureOnUI(ServiceErrorType serviceErrorType, String stateId) {

        // Failure analytics. The error code is the error type's text cut to at most five
        // characters: a twelve-character value keeps characters 0 to 4, and a five-character value
        // is kept whole.
        HashMap<String, Object> appLoginContextData = new HashMap<String, Object>();
        appLoginContextData.put("appdata.eventType", "loginError");
        appLoginContextData.put("appdata.eventDescription", "Login Error");
        appLoginContextData.put("appdata.primaryCRODSId", iagApplication.getUserCRODS());
        appLoginContextData.put("appdata.authState", "unauthenticated");


        // Closed first so that the error view replaces a fingerprint dialog that may still be
        // open.
        dismissFingerprintDialog();

        LoginView newView;
        switch (serviceErrorType) {
            case UNKNOWN_USER:
                newView = new LoginActionView(this, new LoginActionErrorIncorrectEmailPresenter(loginMethodToUse));

                if (ServiceErrorType.UNKNOWN_USER.toString().length() > 5) {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.UNKNOWN_USER.toString().substring(0, 5));
                } else {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.UNKNOWN_USER.toString());
                }
                appLoginContextData.put("appdata.errorMessage", ServiceErrorType.UNKNOWN_USER);
                break;
            case WRONG_PASSWORD:
                // Marks that the password on record was rejected, so the next successful password
                // gets stored for fingerprint login.
                passwordChanged = true;
                newView = new LoginActionView(this, new LoginActionErrorIncorrectPasswordPresenter(loginMethodToUse));

                if (ServiceErrorType.WRONG_PASSWORD.toString().length() > 5) {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.WRONG_PASSWORD.toString().substring(0, 5));
                } else {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.WRONG_PASSWORD.toString());
                }

                appLoginContextData.put("appdata.errorMessage", ServiceErrorType.WRONG_PASSWORD);
                break;
            case ACCOUNT_LOCKED:
                newView = new LoginActionView(this, new LoginActionErrorAccountLockedPresenter());

                if (ServiceErrorType.ACCOUNT_LOCKED.toString().length() > 5) {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.ACCOUNT_LOCKED.toString().substring(0, 5));
                } else {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.ACCOUNT_LOCKED.toString());

                }
                appLoginContextData.put("appdata.errorMessage", ServiceErrorType.ACCOUNT_LOCKED);
                break;
            case TIMEOUT:
                newView = new LoginActionView(this, new LoginActionErrorTimeoutPresenter());

                if (ServiceErrorType.TIMEOUT.toString().length() > 5) {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.TIMEOUT.toString().substring(0, 5));
                } else {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.TIMEOUT.toString());
                }
                appLoginContextData.put("appdata.errorMessage", ServiceErrorType.TIMEOUT);
                break;
            case OTP_WRONG_OTP:
                // The server issues a new state id with this error, and the next loginWithOTP must
                // send it or the retry would use the old one.
                otpState.setStateId(stateId);
                newView = new LoginActionView(this, new LoginActionIncorrectOTPPresenter());

                if (ServiceErrorType.OTP_WRONG_OTP.toString().length() > 5) {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.OTP_WRONG_OTP.toString().substring(0, 5));
                } else {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.OTP_WRONG_OTP.toString());
                }

                appLoginContextData.put("appdata.errorMessage", ServiceErrorType.OTP_WRONG_OTP);
                break;
            case OTP_RETRY_LIMIT_EXCEEDED:
                newView = new LoginActionView(this, new LoginActionRepeatedIncorrectOTPPresenter());

                if (ServiceErrorType.OTP_RETRY_LIMIT_EXCEEDED.toString().length() > 5) {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.OTP_RETRY_LIMIT_EXCEEDED.toString().substring(0, 5));
                } else {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.OTP_RETRY_LIMIT_EXCEEDED.toString());
                }

                appLoginContextData.put("appdata.errorMessage", ServiceErrorType.OTP_RETRY_LIMIT_EXCEEDED);
                break;
            case OTP_TIMED_OUT:
                newView = new LoginActionView(this, new LoginActionExpiredOTPPresenter());

                if (ServiceErrorType.OTP_TIMED_OUT.toString().length() > 5) {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.OTP_TIMED_OUT.toString().substring(0, 5));
                } else {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.OTP_TIMED_OUT.toString());
                }

                appLoginContextData.put("appdata.errorMessage", ServiceErrorType.OTP_TIMED_OUT);
                break;
            default:

                // Any error type without its own case shows the unexpected-error screen and is
                // reported as UNKNOWN_ERROR, whatever its real type.
                newView = new LoginActionView(this, new LoginActionErrorUnexpectedPresenter());

                if (ServiceErrorType.UNKNOWN_ERROR.toString().length() > 5) {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.UNKNOWN_ERROR.toString().substring(0, 5));
                } else {
                    appLoginContextData.put("appdata.errorCode", ServiceErrorType.UNKNOWN_ERROR.toString());
                }
                appLoginContextData.put("appdata.errorMessage", ServiceErrorType.UNKNOWN_ERROR);
                break;
        }

        // Analytics are sent before the view swap, after the switch has filled in the error
        // fields.
        Analytics.trackAction("event.appLoginFailure", appLoginContextData);

        loginActivityView.replaceView(newView);
    }

    public void replaceView(LoginView newView) {
        loginActivityView.replaceView(newView);
    }

    /**
     * Passes the extra flag to the activity. handleSscReturn uses this form with true.
     */
    public void replaceView(LoginView newView, boolean isInEasyLoginSetup) {
        loginActivityView.replaceView(newView, isInEasyLoginSetup);
    }

    public void handleSwitchUser() {
        // Resets the stored method to OTP, clears the login-preference message settings and drops
        // the user, yet the screen shown is the first-time username/password form.
        clearLoginMethodPref();
        clearLoginMethodPreferenceMessageSettings();
        clearUser();

        loginMethodToUse = LoginMethod.USERNAME_PASSWORD;

        // Clearing the cached user makes the next getLoginMethodPref reload from the user manager
        // rather than reuse the old one.
        savedUserDetails = null;
        savedUserName = null;

        replaceView(new LoginEmailPasswordView(this, new LoginEmailPasswordFirstTimeUserPresenter()));
    }

    /**
     * Rebuilds the entry screen after the redirect returns. Unlike handleLogin, a device without
     * fingerprint hardware gets the password form, the first-time form is prefilled with
     * enteredUserName, and the OTP branch leaves loginMethodToUse as it is.
     */
    public void handleSscReturn() {
        LoginView newView;
        initializeMobileMethodToUse();

        switch (loginMethodToUse) {
            case FINGERPRINT:
                if (iagFingerprintManager.isDeviceFingerprintCapable()) {
                    newView = new LoginActionView(this, new LoginActionFingerprintPresenter(savedUserDetails));
                } else {
                    newView = new LoginEmailPasswordView(this, new LoginEmailPasswordReturningUserPresenter(savedUserName, savedUserDetails));
                }
                break;
            case PIN:
                newView = new LoginPinEntryView(this, settingsUtils, savedUserDetails);
                break;
            case PASSWORD:
                newView = new LoginEmailPasswordView(this, new LoginEmailPasswordReturningUserPresenter(savedUserName, savedUserDetails));
                break;
            case USERNAME_PASSWORD:
                newView = new LoginEmailPasswordView(this, new LoginEmailPasswordFirstTimeUserPresenter(enteredUserName));
                break;
            default:
                newView = new LoginMobileDobView(this, new LoginMobileDobPresenter(this, savedUserDetails));
                break;
        }

        replaceView(newView, true);
    }

    /**
     * Returns to the entry screen for the current method with what the user typed prefilled. For
     * passcode logins it goes back to code entry if a code had been entered, otherwise to the
     * mobile/date-of-birth form.
     */
    public void handleGeneralErrorFallback() {
        switch (loginMethodToUse) {
            case FINGERPRINT:
                replaceView(new LoginActionView(this, new LoginActionFingerprintPresenter(savedUserDetails)));
                break;
            case PIN:
                goToPinEntryScreen();
                break;
            case PASSWORD:
                replaceView(new LoginEmailPasswordView(this, new LoginEmailPasswordReturningUserPresenter(savedUserName, enteredPassword, savedUserDetails)));
                break;
            case USERNAME_PASSWORD:
                replaceView(new LoginEmailPasswordView(this, new LoginEmailPasswordFirstTimeUserPresenter(enteredUserName, enteredPassword)));
                break;
            default:
                if (enteredOTP != null) {
                    // Cleared before going back to code entry, so the old code does not count as a
                    // pending passcode login.
                    enteredOTP = null;
                    goToOTPEntryScreen(false);
                } else {
                    goToMobileDOBScreen();
                }
                break;
        }
    }

    /**
     * Also fills the cached saved user when either field is missing. That is a side effect callers
     * such as goToEmailAndPasswordScreen depend on.
     */
    private LoginMethod getLoginMethodPref() {
        if (savedUserName == null || savedUserDetails == null) {
            try {
                savedUserName = userManager.getUsername();
                savedUserDetails = userManager.getUserDetails();
            } catch (InvalidUserException e) {
                e.printStackTrace();
                // Without a valid stored user the method is OTP, whatever the settings hold.
                return LoginMethod.OTP;
            }
        }

        // The stored value is an enum ordinal, so LoginMethod's constant order must stay fixed.
        // For example, clearLoginMethodPref stores OTP's ordinal, and this line turns it back into
        // OTP.
        return LoginMethod.values()[settingsUtils.getLoginMethod()];
    }

    private void clearLoginMethodPref() {
        // Storing OTP's ordinal makes the next startup go to mobile/date-of-birth entry, or to a
        // password form if OTP is disabled.
        settingsUtils.setLoginMethod(LoginMethod.OTP.ordinal());
    }

    /**
     * Resets the dismissed-message flag, the OTP login count and the preferred-method flag
     * together. updateOTPLoginCount also calls this when a different customer signs in.
     */
    private void clearLoginMethodPreferenceMessageSettings() {
        settingsUtils.setLoginPreferencesMessageDismissed(false);
        settingsUtils.setOTPLoginCount(0);
        settingsUtils.setPreferredLoginMethodSet(false);
    }

    private void clearUser() {
        userManager.setUser(null);
    }

    private void saveLoginMethodPref(LoginMethod loginMethod) {
        // Only FINGERPRINT, PIN and PASSWORD mark a preferred method as chosen. OTP and
        // USERNAME_PASSWORD update the stored method but leave that flag as it was.
        if (loginMethod == LoginMethod.FINGERPRINT || loginMethod == LoginMethod.PIN || loginMethod == LoginMethod.PASSWORD) {
            settingsUtils.setPreferredLoginMethodSet(true);
        }

        settingsUtils.setLoginMethod(loginMethod.ordinal());
    }

    public void login(String userName, String password) {
        // Both arguments must be non-null, because the check trims them. If either is blank after
        // trimming, a dialog is shown and no request is made.
        if (showEmptyUsernamePasswordDialog(userName, password)) {
            return;
        }

        enteredUserName = userName;
        enteredPassword = password;
        // A password login is not an OTP login, even after a code was tried in this session.
        enteredOTP = null;

        // Any pending login or passcode request is cancelled before the new one starts, so only
        // this attempt can call back.
        cancelLoginTask();
        loginService.login(userName, password, this);
    }

    /**
     * Used by the fingerprint dialog and the returning-user form. The username comes from the
     * saved user.
     */
    public void login(String password) {
        login(savedUserName, password);
    }

    public void handleIncorrectPassword() {
        LoginEmailPasswordView newView;
        switch (loginMethodToUse) {
            // A wrong password during fingerprint or PIN login falls back to the returning-user
            // password form and switches the method to PASSWORD.
            case FINGERPRINT:
            case PIN:
                newView = new LoginEmailPasswordView(this, new LoginEmailPasswordReturningUserPresenter(savedUserName, savedUserDetails));
                loginMethodToUse = LoginMethod.PASSWORD;
                break;
            case PASSWORD:
                newView = new LoginEmailPasswordView(this, new LoginEmailPasswordReturningUserPresenter(savedUserName, savedUserDetails));
                break;
            default:
                // Other methods, OTP included, go to the first-time form prefilled with the
                // entered username.
                newView = new LoginEmailPasswordView(this, new LoginEmailPasswordFirstTimeUserPresenter(enteredUserName));
                loginMethodToUse = LoginMethod.USERNAME_PASSWORD;
                break;
        }

        replaceView(newView);
    }

    public void handleIncorrectEmail() {
        // Resetting the stored method means the next start no longer offers the unknown account as
        // a returning user.
        clearLoginMethodPref();
        loginMethodToUse = LoginMethod.USERNAME_PASSWORD;

        replaceView(new LoginEmailPasswordView(this, new LoginEmailPasswordFirstTimeUserPresenter(enteredUserName)));
    }

    public void handleUsingUsePassInsteadOfPinOrFingerprint() {
        loginMethodToUse = LoginMethod.PASSWORD;

        replaceView(new LoginEmailPasswordView(this, new LoginEmailPasswordReturningUserPresenter(savedUserName, savedUserDetails)));
    }

    public void goToEmailAndPasswordScreen() {
        // Called here to make sure the saved user is loaded. The stored method only decides
        // whether the returning-user form applies.
        LoginMethod loginMethod = getLoginMethodPref();

        switch (loginMethod) {
            case FINGERPRINT:
            case PIN:
            case PASSWORD:
                if (savedUserName != null && savedUserDetails != null) {
                    loginMethodToUse = LoginMethod.PASSWORD;
                    replaceView(new LoginEmailPasswordView(this, new LoginEmailPasswordReturningUserPresenter(savedUserName, savedUserDetails)));
                    return;
                }
                break;
            default:
                break;
        }

        // No usable stored preference: the method becomes USERNAME_PASSWORD, but the form still
        // shows the returning user when one is saved.
        loginMethodToUse = LoginMethod.USERNAME_PASSWORD;
        if (savedUserName != null && savedUserDetails != null) {
            replaceView(new LoginEmailPasswordView(this, new LoginEmailPasswordReturningUserPresenter(savedUserName, savedUserDetails)));
        } else {
            replaceView(new LoginEmailPasswordView(this, new LoginEmailPasswordFirstTimeUserPresenter()));
        }
    }

    /**
     * Returns true when it showed a dialog, meaning the caller must stop. Returns false when both
     * fields have text.
     */
    public boolean showEmptyUsernamePasswordDialog(String userName, String password) {
        @StringRes int errorMessage = getEmptyUsernamePasswordMessage(userName, password);
        if (errorMessage == 0) {
            return false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.login_error);
        builder.setMessage(errorMessage);
        builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.create().show();

        return true;
    }

    @StringRes
    int getEmptyUsernamePasswordMessage(String userName, String password) {
        // Whitespace-only input counts as empty. For example, "  " trims to "" and, with a filled
        // password, gives the empty-username message.
        boolean userNameEmpty = StringUtils.isEmpty(userName.trim());
        boolean passwordEmpty = StringUtils.isEmpty(password.trim());

        if (userNameEmpty && passwordEmpty) {
            return R.string.empty_username_password_message;
        } else if (userNameEmpty) {
            return R.string.empty_username_message;
        } else if (passwordEmpty) {
            return R.string.empty_password_message;
        }
        // Zero means no error. Callers test for 0 rather than for a resource id.
        return 0;
    }

    public void goToSetupFingerPrintScreen() {
        loginActivityView.replaceView(new LoginActionView(this, new LoginActionFingerprintConfirmationPresenter()));
        // The preference is stored right after the confirmation view is shown, with no further
        // step needed.
        saveLoginMethodPref(LoginMethod.FINGERPRINT);
    }

    public void showFingerprintDialog() {
        // A dialog still open from an earlier attempt is closed before the new one replaces the
        // field.
        dismissFingerprintDialog();
        fingerprintDialog = new FingerprintAuthenticationDialogFragment();
        fingerprintDialog.setCallback(new FingerprintAuthenticationDialogFragment.FingerprintAuthenticationCallback() {
            @Override
            public void doLogin(String password) {
                // The dialog supplies only a password, which login(String) pairs with the saved
                // username.
                login(password);
            }

            @Override
            public void cancelLogin() {
                cancelLoginTask();
            }
        });
        fingerprintDialog.setTrackingLoginInstance(this);
        fingerprintDialog.show(getActivity().getSupportFragmentManager(), FRAGMENT_DIALOG_FINGERPRINT_TAG);
    }

    /**
     * Leaves the field set after dismissing. The reference is needed later for the tick animation
     * in handleSuccessfulLoginOnUI.
     */
    private void dismissFingerprintDialog() {
        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
        }
    }

    public void goToSetupPinScreen() {
        loginActivityView.replaceView(new LoginPinSetupView(this));
    }

    public void goToPinEntryScreen() {
        loginActivityView.replaceView(new LoginPinEntryView(this, settingsUtils, savedUserDetails));
    }

    public void showIncorrectPinScreen() {
        loginActivityView.replaceView(new LoginActionView(this, new LoginActionIncorrectPinPresenter()));
    }

    public void handleValidPinSetup(String pin) {
        Void[] params = {};
        // Encrypts the last successful password under the new PIN on a background task. Nothing is
        // stored until the callback runs.
        PasswordEncryptionAsyncTask task = new PasswordEncryptionAsyncTask(this.getContext(), pin, successfulPassword,
                new PasswordEncryptionAsyncTask.EncryptionCallback() {
                    @Override
                    public void handleEncryptedPassword(String encryptedPassword) {
                        // Stores the encrypted password before showing the confirmation and saving
                        // PIN as the method, so the stored method never points to a PIN without a
                        // password.
                        LoginManager.this.settingsUtils.setEncryptedPassword(encryptedPassword);
                        loginActivityView.replaceView(new LoginActionView(LoginManager.this, new LoginActionPinConfirmationPresenter()));
                        saveLoginMethodPref(LoginMethod.PIN);
                    }
                });
        if (!(task instanceof AsyncTask)) task.execute(params);
        else AsyncTaskInstrumentation.execute((AsyncTask) task, params);
    }

    public void showPinMismatchDialog(DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.pin_mismatch);
        builder.setMessage(R.string.pin_mismatch_message);
        builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The listener runs on any dismissal, including the OK button, so the caller can reset the
        // PIN entry either way.
        builder.setOnDismissListener(listener);

        builder.create().show();
    }

    public void showResetPinDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(getActivity().getString(R.string.reset_pin));
        builder.setMessage(getActivity().getString(R.string.reset_pin_confirmation_message));

        builder.setPositiveButton(getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resetting the PIN means signing in with the password. Cancel only closes the
                // dialog.
                handleUsingUsePassInsteadOfPinOrFingerprint();
            }
        });

        builder.setNegativeButton(getActivity().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();

        // Logged when the dialog is shown, whatever button is pressed.
        trackingService.view("/login/pin/modal/reset").track();
    }

    @Override
    public void trackView(String viewHierarchy, boolean isAuthentication) {
        TrackingTag trackingTag = TrackingTag.createView(viewHierarchy);
        track(trackingTag, isAuthentication);
    }

    @Override
    public void trackEvent(String eventHierarchy, boolean isAuthentication) {
        TrackingTag trackingTag = TrackingTag.createEvent(eventHierarchy);
        track(trackingTag, isAuthentication);
    }

    private void track(TrackingTag tag, boolean isAuthentication) {
        // Every tracked view or event carries the first-login flag. User data is added only when
        // the caller marks the tag as an authentication one.
        tag.addData("data_firstLogin", isFirstLogin());

        if (isAuthentication) {
            tag.addUserData();
        }

        trackingService.track(tag);
    }

    /**
     * True only while the method is USERNAME_PASSWORD, meaning no saved user drove this login.
     */
    private boolean isFirstLogin() {
        return loginMethodToUse == LoginMethod.USERNAME_PASSWORD;
    }

    private void trackSuccessfulLogin() {
        // Reported method: USERNAME_PASSWORD is reported as "password", OTP as "passcode", and the
        // rest as their lower-cased names, for example FINGERPRINT as "fingerprint".
        String cheLoginMethod = loginMethodToUse == LoginMethod.USERNAME_PASSWORD ? "password" : loginMethodToUse.name().toLowerCase();
        String sscLoginMethod = loginMethodToUse == LoginMethod.OTP ? "passcode" : cheLoginMethod;
        String loginMethodData = sscLoginMethod;

        // getLoginCount both reads and raises the stored count, so each run of this method adds
        // one login for the customer.
        trackingService.view("/login/success")
                .addUserData()
                .addData("data_firstLogin", isFirstLogin())
                .addData("data_loginCount", getLoginCount())
                .addData("data_loginMethod", loginMethodData)
                .track();

        switch (loginMethodToUse) {
            case FINGERPRINT:
                contactHistoryServiceInstance.log(CHAction.fingerprintLoginActionEvent);
                break;
            case PIN:
                contactHistoryServiceInstance.log(CHAction.pinLoginActionEvent);
                break;
            case USERNAME_PASSWORD:
            case PASSWORD:
                contactHistoryServiceInstance.log(CHAction.passwordLoginActionEvent);
                break;
            case OTP:
                contactHistoryServiceInstance.log(CHAction.otpLoginActionEvent);
                break;
            default:
                break;
        }
    }

    /**
     * Per-customer counter. A stored 4 is written back as 5 and 5 is returned. If the user is
     * invalid it returns 0 and writes nothing.
     */
    private int getLoginCount() {
        try {
            String customerId = userManager.getUserDetails().getCustomerId();

            int loginCount = settingsUtils.getLoginCount(customerId) + 1;
            settingsUtils.setLoginCount(customerId, loginCount);

            return loginCount;
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void updateOTPLoginCount() {
        try {
            String customerId = userManager.getUserDetails().getCustomerId();
            int otpLoginCount;

            // savedUserDetails still holds the user loaded before this login. A missing or
            // different customer restarts the count at 1 and clears the preference message
            // settings.
            if (savedUserDetails == null || !customerId.equals(savedUserDetails.getCustomerId())) {
                otpLoginCount = 1;
                // This clear sets the OTP count to 0, and the line after the branch then writes 1.
                clearLoginMethodPreferenceMessageSettings();
            } else {
                otpLoginCount = settingsUtils.getOTPLoginCount() + 1;
            }

            settingsUtils.setOTPLoginCount(otpLoginCount);
        } catch (InvalidUserException e) {
            e.printStackTrace();
        }
    }

    public String getEnteredMobile() {
        return enteredMobile;
    }

    public String getEnteredDOB() {
        return enteredDOB;
    }

    public String getEnteredOTP() {
        return enteredOTP;
    }

    public void goToMobileDOBScreen() {
        // Sets the method to OTP so that success and failure take the passcode branches.
        loginMethodToUse = LoginMethod.OTP;

        loginActivityView.replaceView(new LoginMobileDobView(this, new LoginMobileDobPresenter(this, savedUserDetails)));
    }

    public void goToOTPEntryScreen(boolean justSent) {
        // Any earlier code is dropped, so only a code typed or received after this screen opens
        // starts a passcode login.
        enteredOTP = null;
        loginActivityView.replaceView(new LoginOTPEntryView(this, settingsUtils, justSent));
    }

    public void loginWithOTP(String passcode) {
        enteredOTP = passcode;

        cancelLoginTask();
        // otpState must already be set by onGenerateOTP, because the passcode is sent with its
        // state id.
        loginService.loginWithOtp(otpState.getStateId(), passcode, this);
    }

    public boolean showInvalidMobileDateOfBirthDialog(String mobile, String day, String month, String year) {
        @StringRes int errorMessage = getInvalidMobileDateOfBirthMessage(mobile, day, month, year);
        if (errorMessage == 0) {
            return false;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.login_error);
        builder.setMessage(errorMessage);
        builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.create().show();

        // Each validation message has its own tracked view. A date before 1900 returns the
        // invalid-date message and so is tracked as an invalid date of birth.
        switch (errorMessage) {
            case R.string.login_otp_empty_mobile:
                trackView("/login/passcode/modal/missing-mobile-number", false);
                break;
            case R.string.login_otp_empty_dob:
                trackView("/login/passcode/modal/missing-date-of-birth", false);
                break;
            case R.string.login_otp_empty_mobile_and_dob:
                trackView("/login/passcode/modal/missing-mobile-number-date-of-birth", false);
                break;
            case R.string.login_otp_invalid_mobile:
                trackView("/login/passcode/modal/invalid-mobile-number", false);
                break;
            case R.string.login_otp_invalid_dob:
                trackView("/login/passcode/modal/invalid-date-of-birth", false);
                break;
            case R.string.login_otp_invalid_mobile_and_dob:
                trackView("/login/passcode/modal/invalid-mobile-number-date-of-birth", false);
                break;
            case R.string.login_otp_future_date:
                trackView("/login/passcode/modal/invalid-future-date-of-birth", false);
                break;
        }

        return true;
    }

    @StringRes
    int getInvalidMobileDateOfBirthMessage(String mobile, String day, String month, String year) {
        // Emptiness is checked on trimmed text, but the mobile pattern and the date parse below
        // use the raw text. For example, "0412345678 " is not empty yet fails as an invalid
        // mobile.
        boolean emptyMobile = StringUtils.isEmpty(mobile.trim());
        boolean emptyDob = StringUtils.isEmpty(day.trim())
                           || StringUtils.isEmpty(month.trim())
                           || StringUtils.isEmpty(year.trim());
        // Day, month and year are joined as dd/MM/yyyy for parsing only. requestOTP builds the
        // year-month-day form it sends.
        String dob = day + "/" + month + "/" + year;

        if (emptyMobile && emptyDob) {
            return R.string.login_otp_empty_mobile_and_dob;
        } else if (emptyMobile) {
            return R.string.login_otp_empty_mobile;
        } else if (emptyDob) {
            return R.string.login_otp_empty_dob;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Strict parsing rejects impossible dates such as "31/02/1990" instead of rolling them
        // into March.
        simpleDateFormat.setLenient(false);

        Date enteredDob = null;
        boolean dobValid = true;

        try {
            enteredDob = simpleDateFormat.parse(dob);
        } catch (ParseException e) {
            e.printStackTrace();
            dobValid = false;
        }

        // The parse result is checked for null as well as for an exception.
        if (enteredDob == null) {
            dobValid = false;
        }

        // Australian mobile numbers: 04 followed by 8 digits
        Pattern pattern = Pattern.compile("04\\d{8}");
        boolean validMobile = pattern.matcher(mobile).matches();

        if (!dobValid && !validMobile) {
            return R.string.login_otp_invalid_mobile_and_dob;
        } else if (!validMobile) {
            return R.string.login_otp_invalid_mobile;
        } else if (!dobValid) {
            return R.string.login_otp_invalid_dob;
        } else if (!enteredDob.before(new Date())) {
            return R.string.login_otp_future_date;
        }

        Calendar calendar = Calendar.getInstance();
        // Months count from 0, so this is 31 December 1899 at the current time of day. Any date up
        // to that day is rejected. For example, a two-digit year "90" parses as year 90 and fails
        // here.
        calendar.set(1899, 11, 31);

        if (!enteredDob.after(calendar.getTime())) {
            return R.string.login_otp_invalid_dob;
        }

        return 0;
    }

    public boolean requestOTP(String enteredMobile, String day, String month, String year) {
        if (showInvalidMobileDateOfBirthDialog(enteredMobile, day, month, year)) {
            return false;
        }

        // Unregisters before registering, so each request leaves exactly one SMS receiver in
        // place.
        unregisterSMSReceiver();
        registerSMSReceiver();

        enteredDOB = year + "-" + month + "-" + day;

        // The first request, or a different number, restarts the not-found counter. Repeating the
        // same number keeps counting.
        if (!enteredMobile.equals(this.enteredMobile)) {
            mobileDOBAttempts = 0;
        }

        this.enteredMobile = enteredMobile;

        // Returns true once the request is sent. The result arrives later through onGenerateOTP or
        // onErrorGeneratingOTP.
        otpGeneratorService.requestOTP(this.enteredMobile, enteredDOB, this);

        return true;
    }

    /**
     * Resends using the mobile and date of birth stored by the last validated request, with no new
     * validation and no new SMS receiver.
     */
    public void requestOTP() {
        otpGeneratorService.requestOTP(enteredMobile, enteredDOB, this);
    }

    @Override
    public void onPreGenerateOTP() {
        loginActivityView.showProgressBar();
    }

    @Override
    public void onPostGenerateOTP() {
        loginActivityView.hideProgressBar();
    }

    @Override
    public void onGenerateOTP(OTPState otpState) {
        // The new state is stored before the code screen opens, so a code typed there is sent with
        // this request's state id.
        this.otpState = otpState;

        goToOTPEntryScreen(true);
    }

    @Override
    public void onErrorGeneratingOTP(ServiceErrorType serviceErrorType) {
        LoginActionView newView;
        switch (serviceErrorType) {
            case ACCOUNT_LOCKED:
                newView = new LoginActionView(this, new LoginActionErrorAccountLockedPresenter());
                break;
            case TIMEOUT:
                newView = new LoginActionView(this, new LoginActionErrorTimeoutPresenter());
                break;
            case OTP_RATE_LIMIT_EXCEEDED:
                newView = new LoginActionView(this, new LoginActionSecurityLimitReachedOTPPresenter());
                break;
            case OTP_USER_NOT_FOUND:
                // Counts only not-found answers. Other errors leave the counter as it is.
                mobileDOBAttempts++;

                // The first and second misses show the plain message, and the third and later
                // misses show the repeated-failure message.
                if (mobileDOBAttempts < 3) {
                    newView = new LoginActionView(this, new LoginActionIncorrectMobileOrDOBPresenter());
                } else {
                    newView = new LoginActionView(this, new LoginActionRepeatedIncorrectMobileOrDOBPresenter());
                }
                break;
            default:
                newView = new LoginActionView(this, new LoginActionErrorUnexpectedPresenter());
                break;
        }

        loginActivityView.replaceView(newView);
    }

    @Override
    public void onOTPReceived(final String otp) {
        // A code that arrives while a request is showing the progress bar, or while the app is in
        // the background, is dropped rather than used.
        if (loginActivityView.isProgressBarShown()) {
            return;
        }

        if (iagApplication.isInBackground()) {
            return;
        }

        // Stored before posting, so a login started from the event sees a pending passcode.
        this.enteredOTP = otp;

        RetrieveOTPEvent retrieveOTPEvent = new RetrieveOTPEvent(otp);
        // Delivered on the default EventBus. Any subscriber for RetrieveOTPEvent receives the
        // code.
        EventBus.getDefault().post(retrieveOTPEvent);
    }

    public void unregisterSMSReceiver() {
        if (smsReceiver != null) {
            getContext().unregisterReceiver(smsReceiver);
            // Clearing the field makes a repeated call do nothing, which handleSuccessfulLogin and
            // requestOTP rely on.
            smsReceiver = null;
        }
    }

    /**
     * The receiver is registered on the application context, so it is not removed along with the
     * activity. It stays registered until unregisterSMSReceiver runs, which happens on successful
     * login, on the next code request or when the login screen is destroyed.
     */
    private void registerSMSReceiver() {
        // The receiver reports codes back through onOTPReceived on this manager.
        smsReceiver = new OTPSmsReceiver(getContext(), this);

        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // The same receiver also gets airplane-mode broadcasts, which OTPSmsReceiver handles.
        intentFilter.addAction("android.intent.action.AIRPLANE_MODE");
        // 1000 is the highest priority an app may use, so this receiver is ordered early among
        // receivers of an ordered SMS broadcast.
        intentFilter.setPriority(1000);

        getContext().registerReceiver(smsReceiver, intentFilter);
    }

    public void getPhoneNumber(PermissionRequest.OnPermissionDeniedListener onPermissionDeniedListener, PermissionRequest.OnPermissionGrantedListener onPermissionGrantedListener) {
        // Asks for the SMS and phone-state permissions together. The outcome goes only to the two
        // listeners passed in, and this method reads no phone number itself.
        getActivity().getPermission(new PermissionRequest.Builder()
                .permission("android.permission.READ_SMS")
                .permission("android.permission.RECEIVE_SMS")
                .permission("android.permission.READ_PHONE_STATE")
                .explanationMessage("Allow \"send and view SMS\" and \"manage phone calls\" permissions for an easier login with SMS Passcode.")
                .denyOnBlocked(true)
                .onDenied(onPermissionDeniedListener)
                .onGranted(onPermissionGrantedListener)
                .build());
    }
}

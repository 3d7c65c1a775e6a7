/*
 * Drives the login preferences flow as a small state machine. It tracks the current step and the
 * selected login method, and builds each screen before passing it to the activity through
 * LoginPreferencesActivityView. Password checks go to the login service, and password changes go
 * to an UpdatePasswordService. Both report back through the callback methods at the end of the
 * class. A successful callback either encrypts the entered password with the entered PIN or gives
 * it to the fingerprint manager, and then exits. Exiting sets a result code from the selected
 * method and stores that method's ordinal in settings.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking.TrackingService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.IAGFingerprintManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.LoginService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.UpdatePasswordService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ConnectivityUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginMethod;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin.PasswordEncryptionAsyncTask;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview.LoginPreferencesActionErrorAccountLockedPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview.LoginPreferencesActionErrorIncorrectEmailPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview.LoginPreferencesActionErrorIncorrectPasswordPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview.LoginPreferencesActionErrorResetPasswordTimeoutPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview.LoginPreferencesActionErrorResetPasswordUnexpectedPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview.LoginPreferencesActionErrorTimeoutPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview.LoginPreferencesActionErrorUnexpectedPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview.LoginPreferencesActionSignInOptionsFingerPrintPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview.LoginPreferencesActionView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.methodchoice.LoginMethodChoicePresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.methodchoice.LoginMethodChoiceView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.pin.LoginPreferencesPinSetupView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.reset.LoginPreferencesResetPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.reset.LoginPreferencesResetView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.save.LoginPreferencesSavePresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.save.LoginPreferencesSaveView;
import au.com.ellemex.iag_loyalty_android.R;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

/**
 * Manager that works with the {@link LoginPreferencesActivity} and {@link LoginPreferencesView} to handle the login preferences setup flow
 */
public class LoginPreferencesManager implements LoginService.LoginCallback, UpdatePasswordService.UpdatePasswordCallBack {

    /**
     * Result codes passed to setResult on exit. Codes 1 to 4 match a successfully set method, and
     * 5 means the flow was left after the first screen.
     */
    public static final int RESULT_FINGERPRINT_SUCCESS = 1;
    public static final int RESULT_PIN_SUCCESS = 2;
    public static final int RESULT_USERNAME_SUCCESS = 3;
    public static final int RESULT_SMS_PASSCODE_SUCCESS = 4;
    public static final int RESULT_CANCELED_WITH_MESSAGE = 5;
    // constants for states in the login pref flow
    enum LoginPreferencesSteps {STEP_CHOICE, STEP_FINGERPRINT, STEP_PIN, STEP_SAVE_PASSWORD, STEP_RESET_PASSWORD }

    private final LoginService loginService;
    private final TrackingService trackingService;
    private final SettingsUtils settingsUtils;
    private final IAGFingerprintManager iagFingerprintManager;
    private LoginPreferencesActivityView loginPreferencesActivityView;
    private LoginPreferencesResetView loginPreferencesResetView = null;
    /**
     * The step decides what back does in onBackPressed, and whether a cancelled exit sets
     * RESULT_CANCELED_WITH_MESSAGE.
     */
    LoginPreferencesSteps currentStep = LoginPreferencesSteps.STEP_CHOICE;

    private IAGApplication iagApplication;
    boolean fromHome = false;
    /**
     * The OTP default is replaced in the constructor by the stored preference. After that it
     * changes only in goToLoginMethodSetupScreen.
     */
    LoginMethod selectedLoginMethod = LoginMethod.OTP;
    /**
     * Kept by verifyCredentials and updatePassword so the success callbacks can save or encrypt
     * the same password later.
     */
    private String enteredPassword;
    /**
     * When this is non-null, handleSuccessSetup takes the PIN encryption path instead of the
     * fingerprint path.
     */
    private String enteredPIN;
    private ConnectivityUtils connectivityUtils;
    private UpdatePasswordService updatePasswordService;

    public LoginPreferencesManager(LoginPreferencesActivityView loginPreferencesActivityView, IAGApplication iagApplication, boolean fromHome) {
        this.loginPreferencesActivityView = loginPreferencesActivityView;
        this.iagApplication = iagApplication;
        this.trackingService = iagApplication.getTrackingServiceInstance();
        this.settingsUtils = iagApplication.getSettingUtilsInstance();
        this.iagFingerprintManager = iagApplication.getIagFingerprintManagerInstance();
        this.loginService = iagApplication.getLoginServiceInstance();
        this.connectivityUtils = iagApplication.getConnectivityUtilsInstance();

        // Reads the stored method, so the choice screen opens with the saved preference selected.
        this.selectedLoginMethod = getLoginMethodPreference();
        this.fromHome = fromHome;
    }

    /**
     * Handles an incorrect password by going back to the save password screen
     */
    public void handleIncorrectPassword() {
        goToSavePasswordScreen();
    }

    /**
     * Handles general errors by going back to the save password screen for the user to try again
     */
    public void handleGeneralErrorFallback() {
        goToSavePasswordScreen();
    }

    /**
     * Get Application Context
     * @return
     */
    public Context getContext() {
        // Returns the application context, which every LoginPreferencesView is built with. Dialogs
        // use getActivity instead, because an alert dialog needs an activity context.
        return loginPreferencesActivityView.getActivity().getApplicationContext();
    }

    public ConnectivityUtils getConnectivityUtils() {
        return connectivityUtils;
    }

    /**
     * Start up/Continue the login preferences flow - creates the view for the choose login method screen
     */
    public void goToMethodChoiceScreen() {
        currentStep = LoginPreferencesSteps.STEP_CHOICE;
        // Passes two methods to the presenter: the one in progress and the stored one. They can
        // differ. For example, if the stored method is OTP and the user picks PIN and then presses
        // back, PIN is the selected method while OTP is still the stored one.
        loginPreferencesActivityView.replaceView(new LoginMethodChoiceView(this, new LoginMethodChoicePresenter(this, selectedLoginMethod, getLoginMethodPreference())));
    }

    /**
     *  Handles navigation from any setup screen to the current login method's password save screen
     */
    public void goToSavePasswordScreen() {
        currentStep = LoginPreferencesSteps.STEP_SAVE_PASSWORD;
        loginPreferencesActivityView.replaceView(new LoginPreferencesSaveView(this, new LoginPreferencesSavePresenter(this)));
    }

    /**
     * Go to the reset password screen
     */
    public void goToResetPasswordScreen() {
        currentStep = LoginPreferencesSteps.STEP_RESET_PASSWORD;
        // The reset view is built with the application object as well as the manager.
        loginPreferencesResetView = new LoginPreferencesResetView (this, new LoginPreferencesResetPresenter(this), iagApplication);
        loginPreferencesActivityView.replaceView(loginPreferencesResetView);
    }

    /**
     * Exit login preferences setup
     * @param isSuccessExit: Whether the exit is due to a successful login method setup
     */
    public void exitLoginPreferencesSetup(boolean isSuccessExit) {
        //If login pref setup was a success, make sure to save his preference
        if (isSuccessExit) {
            //Set the activity result value
            switch (selectedLoginMethod) {
                // For example, with PIN selected the result is 2, and with OTP it is 4. Any method
                // not listed falls back to Activity.RESULT_OK.
                case FINGERPRINT:
                    loginPreferencesActivityView.setResult(RESULT_FINGERPRINT_SUCCESS);
                    break;
                case USERNAME_PASSWORD:
                case PASSWORD:
                    loginPreferencesActivityView.setResult(RESULT_USERNAME_SUCCESS);
                    break;
                case PIN:
                    loginPreferencesActivityView.setResult(RESULT_PIN_SUCCESS);
                    break;
                case OTP:
                    loginPreferencesActivityView.setResult(RESULT_SMS_PASSCODE_SUCCESS);
                    break;
                default:
                    loginPreferencesActivityView.setResult(Activity.RESULT_OK);
                    break;
            }

            //Persist the login method preference
            saveLoginMethodPref(selectedLoginMethod);
        } else {
            // Cancelling from the first screen sets no result, so the activity keeps its default
            // result. Cancelling from any later step reports code 5.
            if (currentStep != LoginPreferencesSteps.STEP_CHOICE) {
                loginPreferencesActivityView.setResult(RESULT_CANCELED_WITH_MESSAGE);
            }
        }
        loginPreferencesActivityView.finish();
    }

    /**
     * Handle the back button navigation based on current login preferences steps
     */
    public void onBackPressed() {
        // Back from the choice screen or the save password screen exits as a cancel. Back from the
        // fingerprint or PIN setup screen returns to the method choice. Back from reset returns to
        // the save password screen.
        switch (currentStep) {
            case STEP_CHOICE:
                exitLoginPreferencesSetup(false);
                break;
            case STEP_FINGERPRINT:
            case STEP_PIN:
                goToMethodChoiceScreen();
                break;
            case STEP_SAVE_PASSWORD:
                exitLoginPreferencesSetup(false);
                break;
            case STEP_RESET_PASSWORD:
                goToSavePasswordScreen();
                break;
        }
    }

    /**
     * Next step in configuring the login method setup based on selected login method
     * @param loginMethod
     */
    public void goToLoginMethodSetupScreen(final LoginMethod loginMethod) {
        // This is set before the switch so that exitLoginPreferencesSetup maps the new method to
        // its result code.
        selectedLoginMethod = loginMethod;

        switch (selectedLoginMethod) {
            case USERNAME_PASSWORD:
            case PASSWORD:
            // These methods need no extra setup, so the flow ends at once as a success. For
            // example, choosing OTP gives result 4 and stores OTP's ordinal.
            case OTP:
                exitLoginPreferencesSetup(true);
                break;
            case FINGERPRINT:
                // The step is set before the screen is shown so that back from the setup screen
                // returns to the method choice.
                currentStep = LoginPreferencesSteps.STEP_FINGERPRINT;
                loginPreferencesActivityView.replaceView(new LoginPreferencesActionView(this, new LoginPreferencesActionSignInOptionsFingerPrintPresenter()));
                break;
            case PIN:
                currentStep = LoginPreferencesSteps.STEP_PIN;
                loginPreferencesActivityView.replaceView(new LoginPreferencesPinSetupView(this));

                break;
        }

    }

    /**
     * Store the entered PIN
     * @param validPin
     */
    public void setEnteredPIN(String validPin) {
        this.enteredPIN = validPin;
    }

    /**
     * To make sure the user knows their credentials are correct. Send a request to login service
     * @param enteredPassword - password user entered on screen
     */
    public void verifyCredentials(String enteredPassword) {
        // Blank input shows a dialog and stops here. The check calls trim, so the argument must
        // not be null.
        if (showEmptyPasswordDialog(enteredPassword)) {
            return;
        }

        // Cancels any earlier login or update request so that only one reports back to this
        // manager.
        cancelServiceTask();

        // The password is stored before the request starts, because the success callback reads it.
        this.enteredPassword = enteredPassword;
        // The username comes from getUsername, which may be empty. This manager receives the
        // result through the LoginCallback methods.
        loginService.verifyCredentials(getUsername(), enteredPassword, this);
    }

    public void updatePassword(String enteredPassword) {
        if (showEmptyPasswordDialog(enteredPassword)) {
            return;
        }

        cancelServiceTask();

        this.enteredPassword = enteredPassword;

        // A new service is created for each attempt and kept in the field so cancelServiceTask can
        // stop it.
        updatePasswordService = new UpdatePasswordService<>(iagApplication, this, enteredPassword);
        updatePasswordService.runService();
    }

    /**
     * Shows an empty password dialog
     * @param enteredPassword
     * @return if an empty password was detected or not
     */
    public boolean showEmptyPasswordDialog(final String enteredPassword) {
        // Whitespace-only input counts as empty. For example, "   " trims to "", so the dialog is
        // shown and true is returned.
        if (StringUtils.isEmpty(enteredPassword.trim())) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.login_error)
                    .setMessage(R.string.empty_password_message)

                    // dismiss popup if the user clicks OK
                    .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
            return true;
        }
        return false;
    }

    /**
     * Cancel the current login and update password requests
     */
    public void cancelServiceTask() {
        // The login request is always cancelled. The update request is cancelled only if
        // updatePassword has created one.
        loginService.cancelLogin();

        if (updatePasswordService != null) {
            updatePasswordService.cancel();
        }
    }

    /**
     * Whether the current device supports fingerprint login
     * @return
     */
    public boolean isFingerprintCapable() {
        return iagFingerprintManager.isDeviceFingerprintCapable();
    }

    /*********************************
     * Tracking
     *********************************/

    /**
     * Track when a particular view is shown to the user
     * @param screenName
     */
    public void trackView(String screenName) {
        // Each view and event is sent with user data attached before tracking.
        trackingService.view(screenName).addUserData().track();
    }

    /**
     * Track a particular event
     * @param eventName
     */
    public void trackEvent(final String eventName) {
        trackingService.event(eventName).addUserData().track();
    }

    /*********************************
     * DialogBoxes
     ********************************/
    public void showPinMismatchDialog(DialogInterface.OnDismissListener onDismissListener) {
        // The caller's listener runs whenever the dialog is dismissed, including when OK is
        // pressed.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pin_mismatch)
                .setMessage(R.string.pin_mismatch_message)
                //dismiss popup if the user clicks OK
                .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setOnDismissListener(onDismissListener)
                .create()
                .show();
    }

    public BaseActivity getActivity() {
        return loginPreferencesActivityView.getActivity();
    }

    public String getUsername() {
        // Falls back to an empty string when the user manager throws InvalidUserException.
        String username = "";

        try {
            username = iagApplication.getUserManagerInstance().getUsername();
        } catch (InvalidUserException ex) {
            ex.printStackTrace();
        }
        return username;
    }

    /*********************************
     *  Get/Save login method from shared preferences
     **********************************/
    private LoginMethod getLoginMethodPreference() {
        // The stored integer is used as an index into LoginMethod.values(). It must be an ordinal
        // written by saveLoginMethodPref, and it only matches while the enum order stays the same.
        return LoginMethod.values()[settingsUtils.getLoginMethod()];
    }

    /**
     * Handle a valid pin set up succesfully, encrypting password using pin and saving it
     * @param validPin: The valid PIN
     */
    public void handleValidPinSetup(String validPin) {
        // Encrypts the earlier stored enteredPassword with the PIN on a background task. If no
        // password was stored first, the task receives null.
        PasswordEncryptionAsyncTask encryptionAsyncTask = new PasswordEncryptionAsyncTask(getContext(), validPin, enteredPassword, new PasswordEncryptionAsyncTask.EncryptionCallback() {
            @Override
            public void handleEncryptedPassword(String encryptedPassword) {
                // The encrypted password is saved before exiting, so the result code is set only
                // after it is stored.
                settingsUtils.setEncryptedPassword(encryptedPassword);
                exitLoginPreferencesSetup(true);
            }
        });

        // The task is started through an instrumentation helper rather than by calling execute
        // directly.
        AsyncTaskInstrumentation.execute(encryptionAsyncTask);
    }

    /**
     * Save the login method preference to shared preferences
     * @param loginMethod
     */
    private void saveLoginMethodPref(final LoginMethod loginMethod) {
        // Both the flag and the ordinal are written. getLoginMethodPreference reads the ordinal
        // back.
        settingsUtils.setPreferredLoginMethodSet(true);
        settingsUtils.setLoginMethod(loginMethod.ordinal());
    }

    @Override
    public void onPreLogin() {
        // The progress dialog shows for the length of the login request, and onPostLogin hides it.
        loginPreferencesActivityView.showProgressBar();
    }

    @Override
    public void onPostLogin() {
        loginPreferencesActivityView.hideProgressBar();
    }

    @Override
    public void handleSuccessfulLoginOnUI() {
        handleSuccessSetup();
    }

    @Override
    public void handleLoginFailureOnUI(ServiceErrorType serviceErrorType, String message) {
        // Shows an error screen chosen by the error type, and any unlisted type gets the
        // unexpected-error screen. currentStep is not changed, so back from the error screen
        // follows the step that was active before.
        LoginPreferencesActionView view;
        switch (serviceErrorType) {
            case UNKNOWN_USER:
                view = new LoginPreferencesActionView(this, new LoginPreferencesActionErrorIncorrectEmailPresenter());
                break;
            case WRONG_PASSWORD:
                view = new LoginPreferencesActionView(this, new LoginPreferencesActionErrorIncorrectPasswordPresenter());
                break;
            case ACCOUNT_LOCKED:
                view = new LoginPreferencesActionView(this, new LoginPreferencesActionErrorAccountLockedPresenter());
                break;
            case TIMEOUT:
                view = new LoginPreferencesActionView(this, new LoginPreferencesActionErrorTimeoutPresenter());
                break;
            default:
                view = new LoginPreferencesActionView(this, new LoginPreferencesActionErrorUnexpectedPresenter());
                break;
        }
        loginPreferencesActivityView.replaceView(view);
    }

    @Override
    public void onPasswordUpdated() {
        handleSuccessSetup();
    }

    @Override
    public void onUpdatingPasswordFailed(ServiceErrorType serviceErrorType) {
        switch (serviceErrorType) {
            case TIMEOUT:
                loginPreferencesActivityView.replaceView(new LoginPreferencesActionView(this, new LoginPreferencesActionErrorResetPasswordTimeoutPresenter()));
                break;
            case INVALID_PASSWORD:
                // Shows the first data entry of the error as the dialog message. The dialog cannot
                // be cancelled and must be closed with OK, and the current screen stays in place.
                String errorHoldder = serviceErrorType.getData()[0];

                // The dialog uses the application's current activity rather than getActivity.
                AlertDialog invalidPassword = new AlertDialog.Builder(iagApplication.getCurrentActivity())
                        .setTitle("Invalid password")
                        .setMessage(errorHoldder)
                        .setNegativeButton(R.string.ok, (dialog1, which) -> dialog1.dismiss())
                        .create();
                invalidPassword.setCancelable(false);
                invalidPassword.show();
                break;
            default:
                LoginPreferencesActionView view = new LoginPreferencesActionView(this, new LoginPreferencesActionErrorResetPasswordUnexpectedPresenter());
                loginPreferencesActivityView.replaceView(view);
        }
    }

    @Override
    public void onPreUpdatePassword() {
        // The progress dialog shows for the length of the update request, and onPostUpdatePassword
        // hides it.
        loginPreferencesActivityView.showProgressBar();
    }

    @Override
    public void onPostUpdatePassword() {
        loginPreferencesActivityView.hideProgressBar();
    }

    /**
     * Both the login success and the password update success end here. A stored PIN leads to
     * encryption and then exit inside the async callback. Otherwise the plain entered password
     * goes to the fingerprint manager and the flow exits at once.
     */
    private void handleSuccessSetup() {
        if (enteredPIN != null) {
            handleValidPinSetup(enteredPIN);
        } else {
            iagFingerprintManager.savePassword(enteredPassword);
            exitLoginPreferencesSetup(true);
        }
    }
}

/*
 * Checks the rules beneath the login journeys: which screen and message each service error leads
 * to, which mobile, birth date and credential inputs are refused before anything is sent, how
 * wrong PINs are counted, what result codes the preferences screen returns, and what happens when
 * a token refresh fails. Several tests build a LoginManager on the live login activity and call
 * its failure and validation methods directly, so each rule is checked without making the server
 * fail. Tests that need a saved user start from env.logIn, and the PIN test also seeds an
 * encrypted password and the login method.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login;

import static au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType.*;
import static au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import au.com.ellemex.iag_loyalty_android.NRMA.model.otp.OTPState;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.PasswordEncryptionManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword.LoginEmailPasswordView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginotp.LoginOTPEntryView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin.LoginPinEntryView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;
import au.com.ellemex.iag_loyalty_android.R;
import au.com.ellemex.iag_loyalty_android.StubEnvironment;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules and error paths the login jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * Each test instance gets its own environment, because JUnit creates a new instance for every
     * test method.
     */
    @Rule
    public final StubEnvironment env = new StubEnvironment();

    private SettingsUtils settings() {
        return env.app().getSettingUtilsInstance();
    }

    /** Each row: an error type and the message of the screen it leads to. */
    private static void assertScreens(Activity activity, Object[][] errors, java.util.function.Consumer<ServiceErrorType> fail) {
        // Each row holds the error type at index 0 and a string resource id at index 1; the rows
        // run in order on the same manager, so state it keeps between calls carries from one row
        // to the next.
        for (Object[] error : errors) {
            fail.accept((ServiceErrorType) error[0]);
            settle();
            // The error type's name is the assertion message, so a failure names the row that
            // broke.
            assertEquals(error[0].toString(), activity.getString((Integer) error[1]),
                    text(activity, R.id.view_login_action_header_text_view));
            // isShown is false whether the skip button itself is hidden or any of its parents is.
            assertFalse(screen(activity).findViewById(R.id.skipButton).isShown());
        }
    }

    @Test
    public void eachErrorShowsItsScreenWithoutSkip() {
        LoginActivity login = openLoginPage(env);
        // The manager is built directly on the live activity, so calling it changes what that
        // activity's screen shows.
        LoginManager manager = new LoginManager(login, env.app());
        // Moving to the email and password screen first makes the errors below count as password
        // login failures; an invalid token gives the same generic message as an unknown error.
        manager.goToEmailAndPasswordScreen();
        assertScreens(login, new Object[][]{{UNKNOWN_USER, R.string.incorrect_username_message_username_password},
                {WRONG_PASSWORD, R.string.incorrect_password_message_username_password},
                {ACCOUNT_LOCKED, R.string.account_locked_message}, {TIMEOUT, R.string.timeout_message},
                {UNKNOWN_ERROR, R.string.unexpected_error_message}, {INVALID_TOKEN, R.string.unexpected_error_message}},
                type -> manager.handleLoginFailureOnUI(type, null));

        // A fresh OTPState puts the manager into code entry, so the same handler now maps to
        // code-specific messages.
        manager.onGenerateOTP(new OTPState());
        assertScreens(login, new Object[][]{{OTP_WRONG_OTP, R.string.login_otp_incorrect_otp_text},
                {OTP_RETRY_LIMIT_EXCEEDED, R.string.login_otp_repeated_incorrect_otp_text},
                {OTP_TIMED_OUT, R.string.login_otp_expired_otp_text}},
                type -> manager.handleLoginFailureOnUI(type, "next-state"));

        assertScreens(login, new Object[][]{{ACCOUNT_LOCKED, R.string.account_locked_message},
                {TIMEOUT, R.string.timeout_message}, {OUTAGE, R.string.unexpected_error_message},
                {OTP_RATE_LIMIT_EXCEEDED, R.string.login_otp_security_limit_reached_text},
                {OTP_USER_NOT_FOUND, R.string.login_otp_incorrect_mobile_dob_text},
                {OTP_USER_NOT_FOUND, R.string.login_otp_incorrect_mobile_dob_text},
                {OTP_USER_NOT_FOUND, R.string.login_otp_repeated_incorrect_mobile_dob_text}},
                manager::onErrorGeneratingOTP);
    }

    @Test
    public void emptyOrInvalidInputIsRefusedBeforeAnythingIsSent() {
        LoginActivity login = openLoginPage(env);
        LoginManager manager = new LoginManager(login, env.app());
        // Each row is mobile, day, month and year, checked against the message at the same index
        // in the array below; 0 means the input is accepted.
        String[][] inputs = {{"", " ", "03", "1985"}, {"", "14", "03", "1985"}, {"0412345678", "14", "", "1985"},
                {"412345678", "31", "02", "1985"}, {"0412 345 678", "14", "03", "1985"}, {"0412345678", "31", "02", "1985"},
                {"0412345678", "14", "03", "2999"}, {"0412345678", "31", "12", "1899"}, {"0412345678", "14", "03", "1985"}};
        // Worked cases: a blank day counts as empty, so row 0 gives the message for both fields
        // empty; "412345678" with 31/02 has both fields invalid; "0412 345 678" fails only because
        // of the spaces; 2999 is a future date, while 31/12/1899 is rejected as an invalid birth
        // date rather than a future one.
        int[] messages = {R.string.login_otp_empty_mobile_and_dob, R.string.login_otp_empty_mobile, R.string.login_otp_empty_dob,
                R.string.login_otp_invalid_mobile_and_dob, R.string.login_otp_invalid_mobile, R.string.login_otp_invalid_dob,
                R.string.login_otp_future_date, R.string.login_otp_invalid_dob, 0};
        for (int i = 0; i < inputs.length; i++) {
            // The row index is the assertion message, so a failure points to the row that broke.
            assertEquals(i + "", messages[i], manager.getInvalidMobileDateOfBirthMessage(inputs[i][0], inputs[i][1], inputs[i][2], inputs[i][3]));
        }
        // A username of a single space counts as empty, so " " with "" gives the message for both
        // fields empty.
        assertEquals(R.string.empty_username_password_message, manager.getEmptyUsernamePasswordMessage(" ", ""));
        assertEquals(R.string.empty_username_message, manager.getEmptyUsernamePasswordMessage("", "Sunshine12"));
        assertEquals(R.string.empty_password_message, manager.getEmptyUsernamePasswordMessage("alice@example.com", " "));

        // Through the UI, a future birth date and an empty password each show a dialog instead of
        // sending a request.
        sendMobileAndBirthDate(login, "0412345678", "14", "03", "2999");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(login, R.id.view_login_action_click_text_view);
        waitFor(login, LoginEmailPasswordView.class);
        logIn(login, "alice@example.com", "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The log is still empty after both attempts, so validation happens before any request is
        // made.
        assertTrue(env.server().log().isEmpty());
    }

    @Test
    public void everyThirdWrongPinShowsTheIncorrectPinScreenAndResetGoesToPassword() {
        env.logIn("alice@example.com", "Sunshine12");
        String androidId = Settings.Secure.getString(env.app().getContentResolver(), Settings.Secure.ANDROID_ID);
        settings().setEncryptedPassword(new PasswordEncryptionManager().encryptPassword(androidId, "1357", "Sunshine12"));
        settings().setLoginMethod(LoginMethod.PIN.ordinal());
        LoginActivity login = openLoginPage(env);

        // Each of the first two wrong PINs leaves the entry screen in place; the third opens the
        // incorrect PIN screen.
        for (String wrong : new String[]{"1111", "2222", "3333"}) {
            assertTrue(screen(login) instanceof LoginPinEntryView);
            wrongPin(login, wrong);
        }
        assertEquals(login.getString(R.string.incorrect_pin), title(login));
        // The link returns to PIN entry and the count starts again: two more wrong PINs stay on
        // entry and the third leads away again.
        tap(login, R.id.view_login_action_click_text_view);
        for (String wrong : new String[]{"4444", "5555"}) {
            wrongPin(login, wrong);
            assertTrue(screen(login) instanceof LoginPinEntryView);
        }
        wrongPin(login, "6666");
        assertTrue(screen(login) instanceof LoginActionView);

        // Reset asks for confirmation in an alert dialog; its positive button leads to the
        // password form.
        tap(login, R.id.view_login_action_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(login, LoginEmailPasswordView.class);
        // Exactly one token request appears in the log across the whole test, so the six wrong
        // PINs did not produce one each.
        assertEquals(1, Collections.frequency(env.server().log(), "POST /services/consumer/mobile/auth/v1/token"));
    }

    /** Types a PIN and waits until the screen has checked it and cleared the entry. */
    private static void wrongPin(LoginActivity login, String digits) {
        // The first digit cell is captured before typing, because the wait below checks that cell.
        ViewGroup firstDigit = screen(login).findViewById(R.id.view_login_otp_input_1);
        pin(login, digits);
        // The entry is treated as cleared once that cell's first child is no longer visible.
        StubEnvironment.waitUntil(() -> firstDigit.getChildAt(0).getVisibility() != View.VISIBLE);
        settle();
    }

    @Test
    public void preferencesReportTheirOutcomeToTheCaller() {
        env.logIn("alice@example.com", "Sunshine12");
        LoginPreferencesActivity password = Robolectric.buildActivity(LoginPreferencesActivity.class).setup().visible().get();
        // Choosing the username option and confirming returns RESULT_USERNAME_SUCCESS and sets the
        // login method to password.
        tap(password, R.id.view_login_preferences_username_text_view);
        tap(password, R.id.view_login_preferences_action_button);
        assertEquals(LoginPreferencesManager.RESULT_USERNAME_SUCCESS, shadowOf(password).getResultCode());
        assertEquals(LoginMethod.PASSWORD.ordinal(), settings().getLoginMethod());

        LoginPreferencesActivity cancel = Robolectric.buildActivity(LoginPreferencesActivity.class).setup().visible().get();
        // Cancel finishes the activity with the platform's RESULT_CANCELED code.
        tap(cancel, R.id.view_login_preferences_action_click_cancel_button);
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());

        LoginPreferencesActivity back = passwordReset("Moonlight34");
        // Two back presses from the password reset screen finish with RESULT_CANCELED_WITH_MESSAGE
        // and leave the login method unchanged.
        back.onBackPressed();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(LoginPreferencesManager.RESULT_CANCELED_WITH_MESSAGE, shadowOf(back).getResultCode());
        assertEquals(LoginMethod.PASSWORD.ordinal(), settings().getLoginMethod());
    }

    @Test
    public void anInvalidRefreshTokenRestartsAtTheLoginPage() {
        env.logIn("alice@example.com", "Sunshine12");
        LoginPreferencesActivity prefs = passwordReset("Moonlight34");
        // Resetting the server wipes its state, so the app's refresh token is no longer accepted.
        env.server().reset();
        tap(prefs, R.id.view_login_preferences_reset_button);
        Intent login = nextActivity(prefs, LoginActivity.class);
        // The exact flag value means the login page opens in a new task with the old one cleared,
        // and no other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void aPasswordLoginAfterAWrongCodeStillSavesTheFingerprintPassword() {
        fingerprintDevice();
        LoginActivity login = openLoginPage(env);
        sendMobileAndBirthDate(login, "0412345678", "14", "03", "1985");
        waitFor(login, LoginOTPEntryView.class);
        // Picks a code that cannot match: 222222 when the issued code is 111111, and 111111
        // otherwise.
        code(login, env.server().lastOtp("0412345678").equals("111111") ? "222222" : "111111");
        waitFor(login, LoginActionView.class);
        tap(login, R.id.view_login_action_click_text_view);
        waitFor(login, LoginEmailPasswordView.class);
        logIn(login, "alice@example.com", "Sunshine12");
        waitFor(login, LoginActionView.class);
        // A password login after a failed code still stores the fingerprint password on a device
        // with fingerprint hardware.
        assertNotNull(settings().getFingerprintPassword());
    }
}

/*
 * Drives whole login journeys in Robolectric, each test starting from a screen a user would reach
 * and checking both the UI and the server held by the env rule (its request log and stored state).
 * Shared steps come from LoginScreens: they open the login page, tap views, type credentials and
 * wait until a given screen view is showing. Several tests first write the persisted user, login
 * method or encrypted password, and those settings decide which screen the next login page opens
 * on. One test registers this object on the default EventBus to capture a messages event, so that
 * registration must be undone before the test ends.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login;

import static au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList.SettingListModel;
import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.PasswordEncryptionManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.messages.RetrieveMessagesEvent;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.TermsAndConditionsActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword.LoginEmailPasswordView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginmobiledob.LoginMobileDobView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginotp.LoginOTPEntryView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin.LoginPinSetupView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;
import au.com.ellemex.iag_loyalty_android.R;
import au.com.ellemex.iag_loyalty_android.StubEnvironment;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** One test per login job, each from the screen a user starts on, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginScreens.AnimatedViewAnimator.class)
public class LoginJobsTest {

    /**
     * Path prefix used to build expected log entries, which take the form "METHOD path".
     */
    private static final String AUTH = "/services/consumer/mobile/auth/v1/";

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * environment with its own app and server.
     */
    @Rule
    public final StubEnvironment env = new StubEnvironment();

    /**
     * Stays null until an event arrives while this object is registered; the wait in the messages
     * test treats non-null as "received".
     */
    private RetrieveMessagesEvent messages;

    /**
     * EventBus calls this only between register and unregister on the default bus.
     */
    @Subscribe
    public void onMessages(RetrieveMessagesEvent event) {
        messages = event;
    }

    /**
     * Fetched from the app on every call rather than cached, so each read sees the current stored
     * settings.
     */
    private SettingsUtils settings() {
        return env.app().getSettingUtilsInstance();
    }

    /** The first login by email and password, from the mobile number screen's link. */
    private LoginActivity firstPasswordLogin() {
        // The login page opens on the mobile and birth date screen by default; the link text view
        // switches it to the email and password form.
        LoginActivity login = openLoginPage(env);
        tap(login, R.id.view_login_action_click_text_view);
        waitFor(login, LoginEmailPasswordView.class);
        logIn(login, "alice@example.com", "Sunshine12");
        // Ends on the action screen shown after a first password login, from which the PIN and
        // fingerprint tests start their setup.
        waitFor(login, LoginActionView.class);
        return login;
    }

    @Test
    public void mobileBirthDateAndPastedCodeLogInAndResendWaitsNinetySeconds() {
        LoginActivity login = openLoginPage(env);
        sendMobileAndBirthDate(login, "0412345678", "14", "03", "1985");
        waitFor(login, LoginOTPEntryView.class);
        // Tapping resend straight away sends nothing: the log still holds only the one request
        // made when the code was first requested.
        tap(login, R.id.view_login_otp_resend_code);
        assertEquals(1, env.server().log().size());

        // Advances the paused main looper by 90 seconds so that posted delayed work runs; after
        // that the resend label shows its normal string again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(login.getString(R.string.login_otp_resend_code), text(login, R.id.view_login_otp_resend_code));
        // Now the tap goes through, and the log grows from 1 to 2 entries.
        tap(login, R.id.view_login_otp_resend_code);
        waitFor(login, LoginOTPEntryView.class);
        assertEquals(2, env.server().log().size());

        ClipboardManager clipboard = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        // lastOtp returns the code the server issued for this number, and the paste button reads
        // it from the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("sms", env.server().lastOtp("0412345678")));
        tap(login, R.id.loyalty_view_login_otp_number_paste);
        // A first login by code reaches terms and conditions with the firstTimeUser extra set to
        // true.
        assertTrue(nextActivity(login, TermsAndConditionsActivity.class).getBooleanExtra("firstTimeUser", false));
    }

    @Test
    public void closingThePasscodeScreenStopsReadingSms() {
        // The login activity is started through the app's own restart path, and then built from
        // that intent with a controller so the test can drive its lifecycle.
        env.app().restartAppFromLoginPage(0);
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(env.app()).getNextStartedActivity()).setup().visible();
        settle();
        sendMobileAndBirthDate(page.get(), "0412345678", "14", "03", "1985");
        waitFor(page.get(), LoginOTPEntryView.class);
        // This intent is never sent; it is used only to ask which receivers are registered for the
        // SMS action.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // Exactly one receiver is registered while the code entry screen is showing.
        assertEquals(1, shadowOf(env.app()).getReceiversForIntent(sms).size());
        // After pause, stop and destroy, no receiver is left for that action.
        page.pause().stop().destroy();
        assertTrue(shadowOf(env.app()).getReceiversForIntent(sms).isEmpty());
    }

    @Test
    public void emailAndPasswordWhenCodesAreOffThenPasswordOnlyForTheReturningUser() {
        // The server setting changes first; setupApplicationAfterLaunch then has the app fetch it
        // again.
        env.server().changeSetting("otp_enabled", "false");
        env.app().setupApplicationAfterLaunch();
        // The fetch does not finish at once, so the test polls until the app's feature status
        // reports codes as off before opening the login page.
        StubEnvironment.waitUntil(() -> !env.app().getFeatureStatus().isOTPEnabled());

        LoginActivity login = openLoginPage(env);
        // With codes off, the page opens straight on the email and password form, with no link tap
        // needed.
        waitFor(login, LoginEmailPasswordView.class);
        logIn(login, "alice@example.com", "Sunshine12");
        waitFor(login, LoginActionView.class);
        // Skip passes over PIN and fingerprint setup and goes on to terms and conditions.
        tap(login, R.id.skipButton);
        nextActivity(login, TermsAndConditionsActivity.class);

        LoginActivity again = openLoginPage(env);
        // A saved user hides the email field, so the second login passes null for the email and
        // types only the password.
        assertEquals(View.GONE, screen(again).findViewById(R.id.view_login_email_edit_text).getVisibility());
        logIn(again, null, "Sunshine12");
        // A returning user goes to the home page instead of terms and conditions.
        nextActivity(again, HomePageActivity.class);
    }

    @Test
    public void pinIsSetUpAfterAFirstLoginAndAMismatchAsksAgain() {
        LoginActivity login = firstPasswordLogin();
        tap(login, R.id.view_login_action_button);
        waitFor(login, LoginPinSetupView.class);
        // First entry 1357, then a confirmation of 2468; the settle after each entry lets the
        // screen move to its next step before the dialog is read.
        pin(login, "1357");
        settle();
        pin(login, "2468");
        settle();
        Dialog mismatch = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.pin_mismatch_message),
                ((TextView) mismatch.findViewById(android.R.id.message)).getText().toString());
        // Dismissing the mismatch dialog returns to entry, and a matching pair then completes
        // setup.
        mismatch.dismiss();
        settle();
        pin(login, "1357");
        settle();
        pin(login, "1357");
        // Saving the PIN finishes asynchronously, so the test waits for the action screen before
        // reading its title.
        StubEnvironment.waitUntil(() -> screen(login) instanceof LoginActionView);
        settle();
        assertEquals(login.getString(R.string.pin_setup_successful), title(login));
        // Decrypting the stored password with the PIN returns the plain password, which shows the
        // PIN is the key it was stored under.
        assertEquals("Sunshine12", new PasswordEncryptionManager().decryptPassword(login, "1357", settings().getEncryptedPassword()));

        tap(login, R.id.view_login_action_button);
        nextActivity(login, TermsAndConditionsActivity.class);
        // The login method is stored as the enum's ordinal.
        assertEquals(LoginMethod.PIN.ordinal(), settings().getLoginMethod());
    }

    @Test
    public void pinLogsInAsTheSavedUser() {
        env.logIn("alice@example.com", "Sunshine12");
        // Stored state is seeded as a PIN setup would leave it: the password encrypted with the
        // device ANDROID_ID and the PIN, and the login method set to PIN.
        String androidId = Settings.Secure.getString(env.app().getContentResolver(), Settings.Secure.ANDROID_ID);
        settings().setEncryptedPassword(new PasswordEncryptionManager().encryptPassword(androidId, "1357", "Sunshine12"));
        settings().setLoginMethod(LoginMethod.PIN.ordinal());

        LoginActivity login = openLoginPage(env);
        // The greeting uses the first name of the user saved by env.logIn.
        assertEquals("Welcome, Alice", text(login, R.id.view_login_action_name_text_view));
        pin(login, "1357");
        nextActivity(login, HomePageActivity.class);
    }

    @Test
    public void fingerprintIsSetUpThenLogsInAndCancelLeavesUsePassword() {
        // The returned sensor shadow is kept so the test can simulate a successful touch on a
        // later launch.
        ShadowFingerprintManager sensor = fingerprintDevice();
        LoginActivity first = firstPasswordLogin();
        tap(first, R.id.view_login_action_button);
        // On a device with fingerprint hardware, the first tap enables fingerprint login; the
        // second tap continues to terms and conditions.
        assertEquals(first.getString(R.string.fingerprint_enabled), title(first));
        tap(first, R.id.view_login_action_button);
        nextActivity(first, TermsAndConditionsActivity.class);

        LoginActivity login = openLoginPage(env);
        // On the next launch a successful fingerprint read alone reaches the home page.
        sensor.authenticationSucceeds();
        nextActivity(login, HomePageActivity.class);

        LoginActivity third = openLoginPage(env);
        // The fingerprint dialog is found by its fragment tag, and its cancel button is clicked
        // inside the dialog's own view tree.
        Fragment dialog = third.getSupportFragmentManager().findFragmentByTag("FRAGMENT_DIALOG_FINGERPRINT_TAG");
        ((DialogFragment) dialog).getDialog().findViewById(R.id.login_fingerprint_dialog_cancel_button).performClick();
        tap(third, R.id.view_login_action_click_text_view);
        waitFor(third, LoginEmailPasswordView.class);
        // After cancelling, the link leads to the password form with the email field hidden,
        // because the user is still saved.
        assertEquals(View.GONE, screen(third).findViewById(R.id.view_login_email_edit_text).getVisibility());
    }

    @Test
    public void troubleLoggingInOpensLinksRebuildsOnReturnAndSwitchesUser() {
        env.logIn("alice@example.com", "Sunshine12");
        // The password login method makes the login page open on the action screen, whose link
        // opens the trouble logging in sheet.
        settings().setLoginMethod(LoginMethod.PASSWORD.ordinal());
        env.app().restartAppFromLoginPage(0);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(env.app()).getNextStartedActivity()).setup().visible();
        LoginActivity login = controller.get();
        settle();
        // The current screen view is kept so that, after the lifecycle round trip, the test can
        // check a new view was built.
        View before = screen(login);

        sheetItem(login, R.id.login_bottom_sheet_forgot_password).performClick();
        // The forgot password link is built from the server host with a fixed mid query value.
        assertEquals("https://" + env.server().host() + "/pages/forgotPassword?mid=android-nrma",
                shadowOf(login).getNextStartedActivity().getDataString());
        // Moves the activity to the background and back again, as happens when the browser is
        // closed.
        controller.pause().stop().restart().start().resume();
        settle();
        assertNotSame(before, screen(login));

        sheetItem(login, R.id.login_bottom_sheet_switch_user).performClick();
        waitFor(login, LoginEmailPasswordView.class);
        assertEquals(View.VISIBLE, screen(login).findViewById(R.id.view_login_email_edit_text).getVisibility());
        // Switching user shows the email field again, resets the login method to OTP, and stores
        // the user JSON as the string "null".
        assertEquals(LoginMethod.OTP.ordinal(), settings().getLoginMethod());
        assertEquals("null", settings().getUserJsonObject());
    }

    private View sheetItem(LoginActivity login, int id) {
        // Each call opens a new sheet by tapping the link, then searches the attached fragments
        // for the bottom sheet.
        tap(login, R.id.view_login_action_click_text_view);
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginBottomSheetDialogFragment) {
                return ((LoginBottomSheetDialogFragment) fragment).getDialog().findViewById(id);
            }
        }
        // Failing here stops a test with a clear message instead of a null pointer when no sheet
        // is attached.
        throw new AssertionError("No trouble logging in sheet");
    }

    @Test
    public void loginSettingsFromTheHomeMenuSetAPinAndReportIt() {
        env.logIn("alice@example.com", "Sunshine12");
        // The device merges the image library's start-up provider into the app; here it is set up by hand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        // The tooltip appears asynchronously, and the menu is opened only after it has been
        // dismissed.
        StubEnvironment.waitUntil(() -> home.findViewById(R.id.tool_tip_dismiss_button) != null);
        home.findViewById(R.id.tool_tip_dismiss_button).performClick();
        settle();
        home.findViewById(R.id.menu_button).performClick();
        settle();
        ListView menu = home.findViewById(R.id.settingListView);
        // The fourth entry, at index 3, is login settings; performItemClick passes 3 as both its
        // position and its id.
        assertEquals("LOGIN SETTINGS", ((SettingListModel) menu.getItemAtPosition(3)).getSettingItemString());
        menu.performItemClick(menu.getChildAt(3), 3, 3);
        settle();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Robolectric records the launch instead of starting the activity, so the test builds it
        // from the recorded intent and later returns the result by hand.
        assertEquals(16, started.requestCode);

        LoginPreferencesActivity prefs = Robolectric.buildActivity(LoginPreferencesActivity.class, started.intent).setup().visible().get();
        // Chooses PIN, enters it twice, then confirms with the account password before saving.
        tap(prefs, R.id.view_login_preferences_pin_text_view);
        tap(prefs, R.id.view_login_preferences_action_button);
        pin(prefs, "2468");
        settle();
        pin(prefs, "2468");
        settle();
        type(prefs, R.id.view_login_preferences_password_edit_text, "Sunshine12");
        tap(prefs, R.id.view_login_preferences_save_button);
        // Saving finishes asynchronously, so the test waits until the activity is finishing before
        // reading its result code.
        StubEnvironment.waitUntil(prefs::isFinishing);
        assertEquals(LoginPreferencesManager.RESULT_PIN_SUCCESS, shadowOf(prefs).getResultCode());
        assertEquals("Sunshine12", new PasswordEncryptionManager().decryptPassword(prefs, "2468", settings().getEncryptedPassword()));

        // Passing the result back to the home activity makes it show the confirmation toast.
        shadowOf(home).receiveResult(started.intent, shadowOf(prefs).getResultCode(), null);
        assertEquals("Pin Code Successfully Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterALoginMessagesContactHistoryAndTheStoredUserServeTheNextLaunch() {
        // The default bus is process-wide, so unregistering in finally stops it from holding this
        // instance after the test, even when the test fails.
        EventBus.getDefault().register(this);
        try {
            LoginActivity login = openLoginPage(env);
            sendMobileAndBirthDate(login, "0412345678", "14", "03", "1985");
            waitFor(login, LoginOTPEntryView.class);
            code(login, env.server().lastOtp("0412345678"));
            nextActivity(login, TermsAndConditionsActivity.class);
            // Both the messages event and the contact update happen in the background after login,
            // so the test waits for both before checking contact history.
            StubEnvironment.waitUntil(() -> messages != null
                    && env.server().log().contains("PUT /services/consumer/mobile/customer/v2/contact"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(env.server().state().get("contact_history").toString().contains("Logged into Mobile App via Single Use Code"));

        LoginActivity again = openLoginPage(env);
        // A returning user who logged in by code still starts on the mobile and birth date screen,
        // but this time ends on the home page.
        assertTrue(screen(again) instanceof LoginMobileDobView);
        sendMobileAndBirthDate(again, "0412345678", "14", "03", "1985");
        waitFor(again, LoginOTPEntryView.class);
        code(again, env.server().lastOtp("0412345678"));
        nextActivity(again, HomePageActivity.class);
    }

    @Test
    public void aRejectedTokenIsRefreshedAndTheCallRetried() {
        env.logIn("alice@example.com", "Sunshine12");
        LoginPreferencesActivity prefs = passwordReset("Moonlight34");
        // Expiring every token makes the next authenticated call fail on its first try.
        env.server().expireAllTokens();
        tap(prefs, R.id.view_login_preferences_reset_button);
        StubEnvironment.waitUntil(prefs::isFinishing);
        assertEquals(LoginPreferencesManager.RESULT_FINGERPRINT_SUCCESS, shadowOf(prefs).getResultCode());
        String log = env.server().log().toString();
        // The log must end with the rejected password update, a token refresh, and then the same
        // update sent again.
        assertTrue(log, log.endsWith("PUT " + AUTH + "password, POST " + AUTH + "token, PUT " + AUTH + "password]"));
        // The server stores the new password, which shows the retried call was applied.
        assertEquals("Moonlight34", env.server().state().getAsJsonObject("users")
                .getAsJsonObject("alice@example.com").get("password").getAsString());
    }
}

/*
 * Robolectric tests that drive the home page's slider menu against a StubEnvironment rule, whose
 * stub server the tests both configure (outage, rewards) and inspect (stored state, request log).
 * Each test builds a home activity through the HomeScreens helpers, opens the menu and taps an
 * item by its label. It then checks the fragment placed in R.id.container, the prefilled fields,
 * validation errors, dialogs, toasts and started intents. The private helpers at the end read that
 * fragment, set field text, fetch field errors and read and dismiss the latest dialog.
 */
package au.com.ellemex.iag_loyalty_android.home;

import static au.com.ellemex.iag_loyalty_android.StubEnvironment.waitUntil;
import static au.com.ellemex.iag_loyalty_android.home.HomeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;
import au.com.ellemex.iag_loyalty_android.StubEnvironment;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.Address;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.EULA.EULA_Activity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.ContactUs.ContactusFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.MenuFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment.NotificationSettingFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment.PaymentSettingFragment;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.neolane.android.v1.NeolaneAsyncRunner;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home page's slider menu and each of its screens, and the form rules under them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeMenuTest {

    /**
     * A payment save is detected by finding "PUT " followed by this path in the stub server's
     * request log.
     */
    private static final String CUSTOMER = "/services/consumer/mobile/task/v1/customer";

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own
     * StubEnvironment.
     */
    @Rule
    public final StubEnvironment env = new StubEnvironment();

    @Test
    public void menuOpensAndClosesAndLeadsToEulaTermsAndLogOut() throws Exception {
        HomePageActivity home = aliceHome(env);
        openMenu(home);
        // With rewards enabled (the default in these tests), the menu lists five items in this
        // order.
        assertEquals(Arrays.asList("PERSONAL DETAILS", "SAFETY REWARDS", "NOTIFICATIONS", "LOGIN SETTINGS", "CONTACT US"),
                menuItems(home));
        click(home, R.id.menu_button);
        // Closing the menu removes the fragment from the container, so shown() returns null rather
        // than some other fragment.
        waitUntil(() -> shown(home) == null);

        openMenu(home);
        click(home, R.id.menu_slider_eula_textview);
        assertEquals(EULA_Activity.class.getName(), next(home).getComponent().getClassName());
        click(home, R.id.TermsAndConditionTextView);
        Intent termsIntent = next(home);
        assertEquals(DynamicTermsActivity.class.getName(), termsIntent.getComponent().getClassName());
        WebView terms = open(termsIntent).findViewById(R.id.dynamic_terms_webview);
        // The terms page loads asynchronously, so the test polls until the web view records a URL
        // before comparing it with the stub server's terms path.
        waitUntil(() -> shadowOf(terms).getLastLoadedUrl() != null);
        assertEquals("https://" + env.server().host() + "/pages/terms", shadowOf(terms).getLastLoadedUrl());
        // When the page's address cannot be fetched, the user is told.
        env.server().setOutage(true);
        // The same terms intent is opened again, this time while the server is down, so the
        // address fetch fails and the error dialog is expected.
        open(termsIntent);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("There seems to be an error in the connection, please try again later.", dialogMessage());
        // The outage is switched off again so the log-out step below talks to a working server.
        env.server().setOutage(false);

        click(home, R.id.LogOutButton);
        Intent login = next(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // getUser() is expected to throw InvalidUserException once no user is stored; if it
        // returns, the explicit AssertionError fails the test.
        try {
            env.app().getUserManagerInstance().getUser();
            throw new AssertionError("The user is still stored");
        } catch (InvalidUserException expected) {
            // logged out
        }
    }

    @Test
    public void personalDetailsArePrefilledAndASaveIsSentAndConfirmed() {
        HomePageActivity home = aliceHome(env);
        openMenu(home);
        tapMenuItem(home, "PERSONAL DETAILS");
        assertEquals("Alice Walker", text(home, R.id.PersonalNameEditText));
        assertEquals("0412345678", text(home, R.id.MobilePhoneEditText));
        assertEquals("alice@example.com", text(home, R.id.PersonalEmailEditText));
        assertEquals("7 Beach Rd Byron Bay NSW 2481", text(home, R.id.personal_details_policy_address_edittext));
        type(home, R.id.PersonalEmailEditText, "alice.walker@example.com");
        type(home, R.id.MobilePhoneEditText, "0411222333");
        click(home, R.id.personalDoneBtn);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Your contact details have been updated.", dialogMessage());
        // The server keeps the details under the original email key even after the email field
        // itself has been changed to the new address.
        JsonObject details = env.server().state().getAsJsonObject("users").getAsJsonObject("alice@example.com")
                .getAsJsonObject("details");
        assertEquals("alice.walker@example.com", details.get("email").getAsString());
        assertEquals("0411222333", details.getAsJsonObject("phone_numbers").getAsJsonObject("mobile").get("number").getAsString());
        tapMenuItem(home, "PERSONAL DETAILS");
        click(home, R.id.personalCancelBtn);
        // Cancel on the details form returns the container to the menu fragment.
        waitUntil(() -> shown(home) instanceof MenuFragment);
    }

    @Test
    public void personalDetailsOpenEmptyWhenNoUserIsStored() {
        HomePageActivity home = aliceHome(env);
        openMenu(home);
        // The stored user is cleared after the menu is open but before the details form is built,
        // so the form has no user to read and its fields stay as empty strings.
        env.app().getUserManagerInstance().setUser(null);
        tapMenuItem(home, "PERSONAL DETAILS");
        assertEquals("", text(home, R.id.PersonalEmailEditText));
        assertEquals("", text(home, R.id.MobilePhoneEditText));
    }

    @Test
    public void personalDetailsRejectBadEmailOrMobileAndSendNothingUnchanged() {
        HomePageActivity home = aliceHome(env);
        openMenu(home);
        tapMenuItem(home, "PERSONAL DETAILS");
        // The email lacks a dot-suffixed domain and the mobile number has only five digits, so
        // both fields are expected to show an error.
        type(home, R.id.PersonalEmailEditText, "alice@example");
        type(home, R.id.MobilePhoneEditText, "12345");
        click(home, R.id.personalDoneBtn);
        assertEquals("Please enter a valid email address.", error(home, R.id.PersonalEmailEditText));
        assertEquals("Please enter a valid mobile number, e.g. 0412 345 678.", error(home, R.id.MobilePhoneEditText));

        // These values equal the prefilled ones, so nothing has changed: Done returns to the menu
        // without sending a PATCH or showing a confirmation dialog.
        type(home, R.id.PersonalEmailEditText, "alice@example.com");
        type(home, R.id.MobilePhoneEditText, "0412345678");
        click(home, R.id.personalDoneBtn);
        waitUntil(() -> shown(home) instanceof MenuFragment);
        assertFalse(env.server().log().contains("PATCH /services/consumer/mobile/customer/v2/details"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paymentDetailsAreSentAndPrefilledFromTheServerNextTime() {
        HomePageActivity home = aliceHome(env);
        openMenu(home);
        tapMenuItem(home, "SAFETY REWARDS");
        fillPayment(home);
        click(home, R.id.payment_fragment_disclaimer_checkbox);
        click(home, R.id.PaymentSettingDoneBtn);
        waitUntil(() -> env.server().log().contains("PUT " + CUSTOMER));
        // Reward data on the server is keyed by the user's email; the BSB typed by fillPayment is
        // expected there unchanged.
        JsonObject stored = env.server().state().getAsJsonObject("reward_data").getAsJsonObject("alice@example.com");
        assertEquals("062000", stored.getAsJsonObject("bank_account").get("bsb").getAsString());

        // Clearing the cached bank details forces the second home page to fetch them again, which
        // the wait below confirms before the form is opened.
        env.app().setBankAccountInfo(null);
        HomePageActivity again = aliceHome(env);
        waitUntil(() -> env.app().getBankAccountInfo() != null);
        openMenu(again);
        tapMenuItem(again, "SAFETY REWARDS");
        assertEquals("12345678", text(again, R.id.PaymentSettingAccountNumberEditText));
        Spinner states = again.findViewById(R.id.PaymentSettingStateSpinner);
        assertEquals("NSW", states.getSelectedItem());
        RewardData saved = env.app().getBankAccountInfo();
        // Position 0 is skipped because it is the entry that produces "Please select a state" in
        // the next test. Each other entry is pushed through setBankAccountInfo, and the spinner
        // must then select the same state.
        for (int position = 1; position < states.getCount(); position++) {
            String state = states.getItemAtPosition(position).toString();
            ((PaymentSettingFragment) shown(again)).setBankAccountInfo(new RewardData("Alice", "Walker", null,
                    new Address("12 George St", "Parramatta", state, "2150"), saved.getBank_account()));
            assertEquals(state, states.getSelectedItem());
        }
        click(again, R.id.payment_fragment_terms_condition_textview);
        assertEquals(DynamicTermsActivity.class.getName(), next(again).getComponent().getClassName());
        click(again, R.id.payment_fragment_privacy_policy_textview);
        assertEquals(DynamicTermsActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void paymentDetailsNeedTheDisclaimerAndEveryFieldValid() {
        HomePageActivity home = aliceHome(env);
        openMenu(home);
        tapMenuItem(home, "SAFETY REWARDS");
        fillPayment(home);
        click(home, R.id.PaymentSettingDoneBtn);
        // The first press omits the disclaimer tick, so only the disclaimer dialog appears.
        // dialogMessage() closes it before the invalid fields are tried.
        assertEquals("Please read and accept the Terms and Conditions and Privacy Policy.", dialogMessage());

        click(home, R.id.payment_fragment_disclaimer_checkbox);
        // Each value breaks one rule: one character against a two-character minimum, an email with
        // no domain, a seven-digit BSB against a 4 to 6 range, a five-digit account number against
        // a 6 to 10 range, an empty city, and the no-state spinner entry.
        type(home, R.id.PaymentSettingLastNameTextView, "W");
        type(home, R.id.paymentSettingEmailTextView, "alice@");
        type(home, R.id.PaymentSettingAccountBSBEditText, "1234567");
        type(home, R.id.PaymentSettingAccountNumberEditText, "12345");
        type(home, R.id.PaymentSettingCityEditText, "");
        ((Spinner) home.findViewById(R.id.PaymentSettingStateSpinner)).setSelection(0);
        click(home, R.id.PaymentSettingDoneBtn);
        assertEquals("Last name must be a minimum of 2 characters", error(home, R.id.PaymentSettingLastNameTextView));
        assertEquals("Please enter a valid email address", error(home, R.id.paymentSettingEmailTextView));
        assertEquals("BSB must be between 4-6 numbers", error(home, R.id.PaymentSettingAccountBSBEditText));
        assertEquals("Please enter a valid Australian bank account number between 6-10 numbers",
                error(home, R.id.PaymentSettingAccountNumberEditText));
        assertEquals("Please enter your city", error(home, R.id.PaymentSettingCityEditText));
        // The spinner has no error of its own, so the state error is read from the TextView it
        // currently shows as its selected view.
        assertEquals("Please select a state",
                ((TextView) ((Spinner) home.findViewById(R.id.PaymentSettingStateSpinner)).getSelectedView()).getError().toString());
        // Since validation failed, no PUT to the customer path may appear in the log.
        assertFalse(env.server().log().contains("PUT " + CUSTOMER));
    }

    @Test
    public void turningNotificationsOnStoresTheFlagAndRegistersForPush() throws Exception {
        HomePageActivity home = aliceHome(env);
        // A new token that only a fresh registration can carry to Adobe Campaign.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The test only proves something if the new token differs from the last registered one
        // before the switch is turned on.
        assertNotEquals(token, NeolaneAsyncRunner.getLastRegisteredToken());
        openMenu(home);
        tapMenuItem(home, "NOTIFICATIONS");
        Switch taskStatus = home.findViewById(R.id.NotificationSettingTaskStatusSwitch);
        // Notifications start off for this user, so one click turns them on.
        assertFalse(taskStatus.isChecked());
        taskStatus.performClick();
        assertEquals("Push Notifications have been switched on.", dialogMessage());
        click(home, R.id.NotificationSettingDoneBtn);
        assertEquals("Your Push Notifications status has been saved.", dialogMessage());
        assertTrue(env.app().TaskStatusNotification());
        // Saving with the switch on registers the current token and the user key with the push
        // service.
        assertEquals(token, NeolaneAsyncRunner.getLastRegisteredToken());
        assertEquals("SSC100001", NeolaneAsyncRunner.getLastRegisteredUserKey());
        waitUntil(() -> shown(home) instanceof MenuFragment);
        tapMenuItem(home, "NOTIFICATIONS");
        // Reopening the screen reads the saved flag back, so the switch is checked this time.
        assertTrue(((Switch) home.findViewById(R.id.NotificationSettingTaskStatusSwitch)).isChecked());
    }

    @Test
    public void contactUsOpensAMailToAndTheDialler() {
        HomePageActivity home = aliceHome(env);
        openMenu(home);
        tapMenuItem(home, "CONTACT US");
        click(home, R.id.contactus_fragment_email_address);
        // The started intent carries the actual mail intent in its EXTRA_INTENT extra, which is
        // unwrapped here to check its action and data.
        Intent mail = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:support@acme.example"), mail.getData());
        click(home, R.id.contactus_fragment_phone_number_textview);
        Intent dial = next(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone text view starts a dial intent directly, with no wrapper.
        assertEquals(Uri.parse("tel:555 555"), dial.getData());
    }

    @Test
    public void loginSettingsOpensPreferencesAndShowsEachResult() {
        HomePageActivity home = aliceHome(env);
        openMenu(home);
        tapMenuItem(home, "LOGIN SETTINGS");
        // Tapping this item clears the container before the preferences activity starts for a
        // result.
        waitUntil(() -> shown(home) == null);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginPreferencesActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(16, started.requestCode);
        assertTrue(started.intent.getBooleanExtra(LoginPreferencesActivity.EXTRA_FROM_HOME, false));

        // Each array index equals the result code passed back. Index 0 is unused, and result 4 is
        // expected to produce no toast, so both hold null.
        String[] messages = {null, "FingerPrint Successfully Set", "Pin Code Successfully Set",
                "Email and Password activated", null, "Login method selection canceled"};
        for (int result = 1; result <= 5; result++) {
            // Resetting the toast shadow before each result makes a null reading mean that this
            // result raised no toast.
            ShadowToast.reset();
            shadowOf(home).receiveResult(started.intent, result, null);
            assertEquals(messages[result], ShadowToast.getTextOfLatestToast());
        }
        // RESULT_CANCELED (0) is handled separately: it shows no toast and brings the menu
        // fragment back.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> shown(home) instanceof MenuFragment);
    }

    @Test
    public void withoutRewardsTheMenuDropsSafetyRewardsAndItemsMoveUp() {
        env.server().setRewards(false);
        HomePageActivity home = aliceHome(env);
        openMenu(home);
        // With rewards off, the list has four items, so every item after PERSONAL DETAILS sits one
        // position higher.
        assertEquals(Arrays.asList("PERSONAL DETAILS", "NOTIFICATIONS", "LOGIN SETTINGS", "CONTACT US"), menuItems(home));
        tapMenuItem(home, "NOTIFICATIONS");
        // Tapping by label must still open the right fragment after the shift, which this test
        // checks for NOTIFICATIONS and then CONTACT US.
        assertTrue(shown(home) instanceof NotificationSettingFragment);
        click(home, R.id.NotificationSettingCancelBtn);
        waitUntil(() -> shown(home) instanceof MenuFragment);
        tapMenuItem(home, "CONTACT US");
        assertTrue(shown(home) instanceof ContactusFragment);
    }

    /**
     * Returns the fragment now in the home page's container, or null when none is there, for
     * example while the menu is closed.
     */
    private static Fragment shown(HomePageActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Sets the text directly rather than sending key events. Callers assume the view with this id
     * is an EditText on screen.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Converts the field's error to a String so it can be compared with expected text; a field
     * with no error gives null.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Reads the message view of the most recent dialog and then dismisses it. A dialog must
     * already have been shown, since a missing one fails on the findViewById call.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    /**
     * Fills every payment field with values that pass validation, with the state spinner on
     * position 1, the first real state. The disclaimer is left unticked, so callers decide whether
     * to tick it.
     */
    private static void fillPayment(Activity home) {
        type(home, R.id.PaymentSettingNameEditText, "Alice");
        type(home, R.id.PaymentSettingLastNameTextView, "Walker");
        type(home, R.id.PaymentSettingAccountBSBEditText, "062000");
        type(home, R.id.PaymentSettingAccountNumberEditText, "12345678");
        type(home, R.id.PaymentSettingAccountAddressEditText, "12 George St");
        type(home, R.id.PaymentSettingCityEditText, "Parramatta");
        type(home, R.id.PaymentSettingPostCodeEditText, "2150");
        ((Spinner) home.findViewById(R.id.PaymentSettingStateSpinner)).setSelection(1);
        waitUntil(() -> true);
    }
}

package au.com.ellemex.iag_loyalty_android.account;

import static au.com.ellemex.iag_loyalty_android.StubEnvironment.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Link;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.LinkType;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.MigrationActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.SplashActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails.EditContactDetailsActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.sscwebview.SscWebViewActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.ExitDialog;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.LinkOpener;
import au.com.ellemex.iag_loyalty_android.R;
import au.com.ellemex.iag_loyalty_android.StubEnvironment;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules and branches the account-side screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Rule
    public final StubEnvironment env = new StubEnvironment();

    private Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(env.app()).getNextStartedActivity();
    }

    /** Launches with onboarding done and returns what the status answer and the splash delay started. */
    private Intent launch() {
        env.app().getSettingUtilsInstance().setOnboardingComplete(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        waitUntil(() -> env.server().log().contains("POST /services/consumer/mobile/application/v1/status")
                && env.app().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        return next(splash);
    }

    @Test
    public void statusOkOrWarnGoesToLoginWithItsFeaturesButUpgradeStops() {
        // ok, with one-time codes switched off: the login page offers email and password.
        env.server().changeSetting("otp_enabled", "false");
        Intent login = launch();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(env.app().getFeatureStatus().isOTPEnabled());
        Activity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertNotNull(page.findViewById(R.id.view_login_email_edit_text));
        assertNull(page.findViewById(R.id.view_login_mobile_edit_text));

        // warn: an older but supported version carries on to the login page.
        env.server().changeSetting("otp_enabled", "true");
        env.server().changeSetting("versions", "{\"minimum\":\"1.0\",\"current\":\"1.3\"}");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(env.app().getFeatureStatus().isOTPEnabled());
        assertFalse(env.app().isUpdateNeeded());

        // upgrade without a message or store link: the default texts, and the button asks to exit.
        env.server().changeSetting("versions", "{\"minimum\":\"1.3\",\"current\":\"1.3\"}");
        env.server().changeSetting("upgrade", "{\"action\":\"none\"}");
        Intent upgrade = launch();
        assertEquals(MigrationActivity.class.getName(), upgrade.getComponent().getClassName());
        MigrationActivity screen = Robolectric.buildActivity(MigrationActivity.class, upgrade).setup().get();
        assertEquals(screen.getString(R.string.migration_header),
                ((TextView) screen.findViewById(R.id.view_home__title_text_view)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.view_home__description_text_view)).getText().toString()
                .endsWith(screen.getString(R.string.migration_body)));
        ((ViewGroup) screen.findViewById(R.id.view_home__action_button_container)).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertNull(next(screen));
    }

    @Test
    public void authenticatedLinksUseTheWebViewAndPlainOnesATabOrBrowser() {
        Activity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Link plain = new Link(LinkType.FORGOT_PASSWORD, "https://forgot.example/", false);
        Link authenticated = new Link(LinkType.VIEW_POLICY, "https://policy.example/", true);

        new LinkOpener(from, authenticated).setup().open(authenticated);
        Intent ssc = next(from);
        assertEquals(SscWebViewActivity.class.getName(), ssc.getComponent().getClassName());
        assertEquals("https://policy.example/", ssc.getStringExtra(SscWebViewActivity.SSC_URL));

        // No browser offers Custom Tabs: a plain view intent.
        new LinkOpener(from, plain).setup().open(plain);
        Intent view = next(from);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://forgot.example/", view.getDataString());
        assertFalse(view.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        // A browser with the Custom Tabs service: a Custom Tab.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(env.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "com.example.browser";
        tabs.serviceInfo.name = "Tabs";
        shadowOf(env.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("com.example.browser"), tabs);
        // The stand-in browser has no service to bind, so nothing is warmed up.
        shadowOf(env.app()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        new LinkOpener(from, plain).setup().open(plain);
        Intent tab = next(from);
        assertEquals("https://forgot.example/", tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    private long count(String request) {
        return env.server().log().stream().filter(request::equals).count();
    }

    private void openSelfService(Link link) {
        Intent intent = new Intent(env.app(), SscWebViewActivity.class).putExtra(SscWebViewActivity.SSC_URL, link.getUrl());
        SscWebViewActivity ssc = Robolectric.buildActivity(SscWebViewActivity.class, intent).setup().get();
        WebView webView = ssc.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
    }

    @Test
    public void webSessionIsCreatedOnceThenValidatedAndMadeAgainWhenItEnded() throws Exception {
        String create = "GET /services/consumer/mobile/auth/v1/session/create";
        String validate = "GET /services/consumer/mobile/auth/v1/session/validate";
        env.logIn("alice@example.com", "Sunshine12");
        Link link = env.app().getUserManagerInstance().getUserDetails().getWebLinks().get(LinkType.VIEW_POLICY);

        // Sessions that end at once: each later page finds its session invalid and makes a new one.
        env.server().changeSetting("session_lifetime_seconds", "0");
        openSelfService(link);
        assertEquals(1, count(create));
        assertEquals(0, count(validate));
        openSelfService(link);
        assertEquals(2, count(create));
        assertEquals(1, count(validate));

        // Sessions that last: made once more, then only validated.
        env.server().changeSetting("session_lifetime_seconds", "1800");
        openSelfService(link);
        openSelfService(link);
        assertEquals(3, count(create));
        assertEquals(3, count(validate));
    }

    private EditContactDetailsActivity details;

    private void type(int id, String text) {
        ((EditText) details.findViewById(id)).setText(text);
    }

    private String alert(int id) {
        TextView alert = details.findViewById(id);
        return alert.getVisibility() == View.VISIBLE ? alert.getText().toString() : "";
    }

    private void save() {
        // Lets the button's tap debouncing settle, as between two real taps.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.activity_edit_contact_details_save_button).performClick();
    }

    @Test
    public void contactDetailsAreValidatedAndUnchangedOnesAreNotSent() {
        env.logIn("alice@example.com", "Sunshine12");
        details = Robolectric.buildActivity(EditContactDetailsActivity.class).setup().get();

        type(R.id.activity_edit_contact_details_email_edit_text, "");
        type(R.id.activity_edit_contact_details_mobile_edit_text, "");
        save();
        assertEquals(details.getString(R.string.cde_enter_your_email_address), alert(R.id.activity_edit_contact_details_email_alert));
        assertEquals(details.getString(R.string.cde_enter_a_valid_mobile_number), alert(R.id.activity_edit_contact_details_mobile_alert));

        type(R.id.activity_edit_contact_details_email_edit_text, "www.alice@example");
        type(R.id.activity_edit_contact_details_mobile_edit_text, "0312 345 678");
        type(R.id.activity_edit_contact_details_home_phone_area_edit_text, "05");
        type(R.id.activity_edit_contact_details_work_phone_area_edit_text, "02");
        type(R.id.activity_edit_contact_details_work_phone_edit_text, "1234");
        save();
        assertEquals(details.getString(R.string.cde_invalid_email_address), alert(R.id.activity_edit_contact_details_email_alert));
        assertEquals(details.getString(R.string.cde_invalid_mobile_number), alert(R.id.activity_edit_contact_details_mobile_alert));
        assertEquals(details.getString(R.string.cde_invalid_number), alert(R.id.activity_edit_contact_details_home_phone_alert));
        assertEquals(details.getString(R.string.cde_invalid_number), alert(R.id.activity_edit_contact_details_work_phone_alert));

        // Back to the stored values (spaces aside): nothing is checked or sent.
        type(R.id.activity_edit_contact_details_email_edit_text, "alice@example.com");
        type(R.id.activity_edit_contact_details_mobile_edit_text, "0412 345 678");
        type(R.id.activity_edit_contact_details_home_phone_area_edit_text, "02");
        type(R.id.activity_edit_contact_details_work_phone_area_edit_text, "");
        type(R.id.activity_edit_contact_details_work_phone_edit_text, "");
        save();
        assertEquals("", alert(R.id.activity_edit_contact_details_email_alert));
        assertEquals("", alert(R.id.activity_edit_contact_details_work_phone_alert));
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals(0, count("PATCH /services/consumer/mobile/customer/v2/details"));
    }

    private String dialogAfterSave() {
        int before = ShadowDialog.getShownDialogs().size();
        save();
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > before
                && ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void contactDetailsServerErrorsShowTheirDialogs() {
        env.logIn("alice@example.com", "Sunshine12");
        details = Robolectric.buildActivity(EditContactDetailsActivity.class).setup().get();

        // An address another customer has is refused.
        type(R.id.activity_edit_contact_details_email_edit_text, "bob@example.com");
        assertEquals(details.getString(R.string.sorry_something_didnt_go_as_planned__), dialogAfterSave());

        // The connection drops without an answer.
        env.server().setHangingUp(true);
        assertEquals(details.getString(R.string.sorry_its_taking_a_while_to_update_your_contact__), dialogAfterSave());
        assertFalse(details.isFinishing());
        List<String> log = env.server().log();
        assertTrue(log.contains("PATCH /services/consumer/mobile/customer/v2/details"));
    }
}

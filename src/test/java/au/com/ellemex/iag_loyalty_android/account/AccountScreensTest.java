/*
 * Drives the account-side screens (splash status handling, the upgrade and outage screens, the
 * self-service web view, the contact-us menu, contact details editing, the library list and the
 * terms page) against the stub server, then checks the branches beneath them. Each test builds its
 * activities with Robolectric, acts through views or by calling activity methods, then reads
 * started intents, dialogs, the server's request log and its recorded state. Queued work from
 * taps, delays and background answers runs only when the main looper is driven, which waitUntil,
 * idle and the @After method do. Tests that need a signed-in user call env.logIn first.
 */
package au.com.ellemex.iag_loyalty_android.account;

import static au.com.ellemex.iag_loyalty_android.StubEnvironment.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.EULA.EULA_Activity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.InitialLogin.NotificationNotifyActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.CHAction;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Link;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.LinkType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.MigrationActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.OutageActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.SplashActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.TermsAndConditionsActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.ThirdPartyInformationActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails.EditContactDetailsActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.sscwebview.SscWebViewActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.ExitDialog;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.toolbar.IAGToolbar;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.LinkOpener;
import au.com.ellemex.iag_loyalty_android.R;
import au.com.ellemex.iag_loyalty_android.StubEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account-side screens, each driven as a user would against the server stand-in, then the
 * rules and branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Resets the server, the app's injected services and Picasso around each test, so state from
     * one test never reaches the next.
     */
    @Rule
    public final StubEnvironment env = new StubEnvironment();

    /**
     * Runs what the last taps left queued, as a device would before the next test's taps: ButterKnife
     * turns all its click listeners back on (a static flag) only in such a queued task.
     */
    @After
    public void settle() {
        // idle runs only tasks already due; anything scheduled later stays queued and is dropped
        // with the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String page(String name) {
        // The server serves pages under /pages/ on its own host, so expected URLs are built from
        // the host chosen for each test.
        return "https://" + env.server().host() + "/pages/" + name;
    }

    /** The next activity the given one (or, failing that, the application) started. */
    private Intent next(Activity from) {
        // Some screens start activities through themselves and others through the application
        // context, so both shadows are asked; each get removes the intent it returns, so a second
        // call sees the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(env.app()).getNextStartedActivity();
    }

    /** Every activity started since the last look, in the order started. */
    private List<Intent> started(Activity from) {
        List<Intent> all = new ArrayList<>();
        // Keeps taking intents until both queues are empty; a later call therefore sees only
        // activities started after this one.
        for (Intent intent = next(from); intent != null; intent = next(from)) {
            all.add(intent);
        }
        return all;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The message screens' action button is the first child of its container, which is how it is
     * reached here.
     */
    private static void tapMessageButton(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.view_home__action_button_container)).getChildAt(0).performClick();
    }

    /**
     * Moves the main looper's clock forward and runs every task falling due in that time, for
     * example the 700 ms the menu takes to open.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void upgradeStatusAtLaunchOpensTheUpgradeScreen() {
        // These versions make the status answer call for an upgrade; onboarding is marked done so
        // the splash asks for the status instead of starting onboarding.
        env.server().changeSetting("versions", "{\"minimum\":\"1.3\",\"current\":\"1.3\"}");
        env.app().getSettingUtilsInstance().setOnboardingComplete(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // The upgrade screen is started only once the status answer comes back, so the looper is
        // run until something has been started.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent upgrade = next(splash);
        assertEquals(MigrationActivity.class.getName(), upgrade.getComponent().getClassName());
        assertTrue(env.app().isUpdateNeeded());

        MigrationActivity screen = Robolectric.buildActivity(MigrationActivity.class, upgrade).setup().get();
        assertEquals("Update required", text(screen, R.id.view_home__title_text_view));
        assertTrue(text(screen, R.id.view_home__description_text_view).contains("no longer supported"));
        tapMessageButton(screen);
        Intent store = next(screen);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(page("update"), store.getDataString());
        // Back on the upgrade screen does not close it; it shows the exit dialog.
        screen.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The splash's move to the login page does not cover the upgrade screen.
        idle(4000);
        // After 4 s of looper time the splash has started nothing more, so its timed move to the
        // login page does not replace the upgrade screen.
        assertNull(next(splash));
    }

    @Test
    public void outageAnswerOpensOutageScreenWhoseButtonLogsOut() throws Exception {
        env.logIn("alice@example.com", "Sunshine12");
        // The screen is built before the outage is switched on, so only the save request meets the
        // outage answer.
        EditContactDetailsActivity details = Robolectric.buildActivity(EditContactDetailsActivity.class).setup().get();
        env.server().setOutage(true);
        ((EditText) details.findViewById(R.id.activity_edit_contact_details_email_edit_text)).setText("alice@home.example");
        details.findViewById(R.id.activity_edit_contact_details_save_button).performClick();
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent outageIntent = next(details);
        assertEquals(OutageActivity.class.getName(), outageIntent.getComponent().getClassName());

        // The server answers normally again while the outage screen is used.
        env.server().setOutage(false);
        OutageActivity outage = Robolectric.buildActivity(OutageActivity.class, outageIntent).setup().get();
        assertEquals("We'll be back soon", text(outage, R.id.view_home__title_text_view));
        tapMessageButton(outage);
        assertEquals(LoginActivity.class.getName(), next(outage).getComponent().getClassName());
        assertTrue(outage.isFinishing());
        // getUserDetails throws InvalidUserException when no user is stored, so reaching the catch
        // shows the button logged the user out.
        try {
            env.app().getUserManagerInstance().getUserDetails();
            throw new AssertionError("The user is still stored");
        } catch (InvalidUserException expected) {
            // logged out
        }
    }

    @Test
    public void authenticatedLinkOpensSelfServicePageInItsSession() throws Exception {
        env.logIn("alice@example.com", "Sunshine12");
        Activity from = Robolectric.buildActivity(EditContactDetailsActivity.class).setup().get();
        // An action logged now carries the time it is logged, not the time its kind was first used.
        assertNotNull(CHAction.transferToSscActionEvent);
        // The sleep moves past a whole second and opened is rounded down to one: at 12,345 ms
        // opened is 12,000, and an action logged later in that second is written with whole-second
        // precision as 12 s, which still passes the check.
        Thread.sleep(1100);
        long opened = System.currentTimeMillis() / 1000 * 1000;
        Link link = env.app().getUserManagerInstance().getUserDetails().getWebLinks().get(LinkType.VIEW_MY_DETAILS);
        new LinkOpener(from, link).setup().open(link);
        Intent intent = next(from);
        assertEquals(SscWebViewActivity.class.getName(), intent.getComponent().getClassName());

        SscWebViewActivity ssc = Robolectric.buildActivity(SscWebViewActivity.class, intent).setup().get();
        WebView webView = ssc.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // The loaded URL carries the contact id from the contact history service and a fixed mid
        // parameter after the page path.
        String contactId = env.app().getContactHistoryServiceInstance().getContactId();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(page("viewMyDetails") + "?mid=android-nrma&contactId=" + contactId, url);
        // The first session the server made belongs to the signed-in user, and its session id is
        // set as a cookie for the page URL, so the page opens in that session.
        JsonObject session = env.server().state().getAsJsonArray("sessions").get(0).getAsJsonObject();
        assertEquals("alice@example.com", session.get("user").getAsString());
        assertTrue(CookieManager.getInstance().getCookie(url)
                .contains("PD-S-SESSION-ID=" + session.get("PD-S-SESSION-ID").getAsString()));
        // Contact history is sent in the background, so the test waits until the server has
        // recorded the transfer action.
        waitUntil(() -> env.server().state().getAsJsonArray("contact_history").toString().contains("Transfer to SSC"));
        JsonObject transfer = env.server().state().getAsJsonArray("contact_history").get(0).getAsJsonObject()
                .getAsJsonObject("payload").getAsJsonArray("actions").get(0).getAsJsonObject();
        assertEquals("Transfer to SSC", transfer.getAsJsonObject("details").get("value").getAsString());
        // date_time carries an offset without a colon (the xx pattern) and is compared with opened
        // in epoch milliseconds.
        assertTrue(OffsetDateTime.parse(transfer.get("date_time").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")).toInstant().toEpochMilli() >= opened);

        // A file the page hands over is saved in Downloads under the name the server gives it.
        shadowOf(env.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // onDownloadStart is called as a page's download would call it, once the storage
        // permissions are granted; the file name comes from the Content-Disposition value.
        ssc.onDownloadStart(page("policy"), "", "attachment; filename=\"Policy schedule.pdf\"", "application/pdf", 2048);
        DownloadManager downloads = (DownloadManager) ssc.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Policy schedule.pdf");
        assertEquals(saved.getPath(), shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getPath());

        // A page link followed, then back twice: the first goes back in the page, the second closes.
        shadowOf(webView).pushEntryToHistory(url);
        // The history shadow does not record loads, so entries are pushed by hand; with two
        // entries the first back goes back in the page.
        webView.loadUrl(page("viewPolicy"));
        shadowOf(webView).pushEntryToHistory(page("viewPolicy"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        ssc.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(ssc.isFinishing());
        ssc.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // With no earlier entry left to go back to, the second back finishes the screen.
        assertTrue(ssc.isFinishing());

        // Mail and phone links are handed on, not loaded.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Returning true means the web view does not load the link itself; mail becomes an
        // ACTION_SEND intent and a phone number a CALL_PHONE permission request.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@insurer.example"));
        assertEquals(Intent.ACTION_SEND, next(ssc).getAction());
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:1300975707"));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(ssc).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void contactUsMenuOpensLinksCallsAndCloses() {
        // The contact-us menu sits on the login page's toolbar, so no user needs to be signed in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        DialogFragment menu = openMenu(login);
        menu.getDialog().findViewById(R.id.fragment_menu_branch_finder_linear_layout).performClick();
        // The branch finder link is started after a delay, so the looper runs until it appears;
        // the URL carries the same mid parameter as the self-service pages.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent branches = next(login);
        assertEquals(Intent.ACTION_VIEW, branches.getAction());
        assertEquals(page("branchesFinderDefault") + "?mid=android-nrma", branches.getDataString());
        idle(100);
        // Within 100 ms of the tap the menu has removed itself.
        assertFalse(menu.isAdded());

        menu = openMenu(login);
        menu.getDialog().findViewById(R.id.fragment_menu_messenger_chat_linear_layout).performClick();
        // Messenger chat and call us act only after the menu's 700 ms close.
        idle(700);
        assertEquals(login.getString(R.string.menu_messenger_chat_url), next(login).getDataString());

        menu = openMenu(login);
        menu.getDialog().findViewById(R.id.fragment_menu_call_us_linear_layout).performClick();
        idle(700);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(login).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission result is delivered by hand with request code 101 and 0, the granted
        // value; the call intent is then picked from everything started, since other intents may
        // precede it.
        login.onRequestPermissionsResult(101, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = started(login).stream().filter(i -> Intent.ACTION_CALL.equals(i.getAction())).findFirst().get();
        assertEquals("tel:1300975707", call.getDataString());

        // A disabled option does nothing; the background closes the menu.
        ((IAGToolbar) login.findViewById(R.id.iag_toolbar)).disabledOption(1);
        menu = openMenu(login);
        View branchFinder = menu.getDialog().findViewById(R.id.fragment_menu_branch_finder_linear_layout);
        // disabledOption(1) turns off the branch finder entry, so the tap on it starts nothing, as
        // the last check confirms.
        assertFalse(branchFinder.isEnabled());
        branchFinder.performClick();
        idle(100);
        menu.getDialog().findViewById(R.id.fragment_menu_background).performClick();
        // The shrinking is a view animation, which runs as the screen draws; this host does not
        // draw, so its first and last frames are stepped here.
        Animation shrink = menu.getDialog().findViewById(R.id.fragment_menu_quarter_circle).getAnimation();
        // Stepping the animation to its start and then 700 ms on ends it, and its end is what lets
        // the menu dismiss itself.
        long now = AnimationUtils.currentAnimationTimeMillis();
        shrink.getTransformation(now, new Transformation());
        shrink.getTransformation(now + 700, new Transformation());
        idle(100);
        assertFalse(menu.isAdded());
        // Neither the disabled option nor the background tap started anything.
        assertTrue(started(login).isEmpty());
    }

    private DialogFragment openMenu(AppCompatActivity activity) {
        // Taps the toolbar's menu button, waits 700 ms for the fragment to be added, and finds it
        // by its tag "menu".
        activity.findViewById(R.id.iag_toolbar_contact_us_menu).performClick();
        idle(700);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("menu");
    }

    @Test
    public void editContactDetailsSendsOnlyTheChangedFields() throws Exception {
        env.logIn("alice@example.com", "Sunshine12");
        EditContactDetailsActivity details = Robolectric.buildActivity(EditContactDetailsActivity.class,
                new Intent(env.app(), EditContactDetailsActivity.class)).setup().get();
        // The stored home phone is split into its area code and number fields.
        assertEquals("02", text(details, R.id.activity_edit_contact_details_home_phone_area_edit_text));
        assertEquals("98765432", text(details, R.id.activity_edit_contact_details_home_phone_edit_text));
        ((EditText) details.findViewById(R.id.activity_edit_contact_details_email_edit_text)).setText("alice@home.example");
        ((EditText) details.findViewById(R.id.activity_edit_contact_details_work_phone_area_edit_text)).setText("03");
        ((EditText) details.findViewById(R.id.activity_edit_contact_details_work_phone_edit_text)).setText("9123 4567");
        details.findViewById(R.id.activity_edit_contact_details_save_button).performClick();
        // The screen finishes only after the server has answered the save, so the looper is run
        // until it does.
        waitUntil(details::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // Only changed fields are in the patch: the new email and the work number, area code and
        // number joined with the space removed, with country AUS; home and mobile are absent. The
        // stored user also takes the new email.
        JsonObject patch = env.server().state().getAsJsonArray("detail_changes").get(0).getAsJsonObject()
                .getAsJsonObject("patch");
        assertEquals(JsonParser.parseString("{\"email\":\"alice@home.example\",\"phone_numbers\":"
                + "{\"work\":{\"country\":\"AUS\",\"number\":\"0391234567\"}}}"), patch);
        assertEquals("alice@home.example", env.app().getUserManagerInstance().getUserDetails().getEmail());
    }

    @Test
    public void thirdPartyInformationListsEachLibraryOnce() {
        ThirdPartyInformationActivity screen = Robolectric.buildActivity(ThirdPartyInformationActivity.class,
                new Intent(env.app(), ThirdPartyInformationActivity.class)).setup().visible().get();
        // The list and its row views come from the AboutLibraries library, so its own R ids are
        // used.
        RecyclerView list = screen.findViewById(com.mikepenz.aboutlibraries.R.id.cardListView);
        // The library list is read in the background.
        waitUntil(() -> list.getAdapter().getItemCount() > 7);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are bound only when scrolled into view, so each position is scrolled to and the
            // looper run before its view holder is read; rows without a library name view are
            // skipped.
            list.scrollToPosition(i);
            idle(50);
            TextView name = list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(com.mikepenz.aboutlibraries.R.id.libraryName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        for (String expected : new String[]{"AboutLibraries", "Android-Iconics", "FastAdapter", "Urban Airship SDK",
                "PageIndicatorView", "New Relic Android Agent", "Tealium Android Library"}) {
            // Each name must appear exactly once, so a library listed twice or left out fails.
            assertEquals(expected, 1, names.stream().filter(expected::equals).count());
        }
    }

    @Test
    public void termsPageHandsOnItsLinksAndRecordsAcceptance() throws Exception {
        Intent intent = new Intent(env.app(), TermsAndConditionsActivity.class).putExtra("firstTimeUser", true);
        // firstTimeUser is set so the screen offers the accept path checked at the end.
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, intent).setup().get();
        WebView webView = terms.findViewById(R.id.terms_n_conditions_webview);
        assertEquals("file:///android_asset/html/loyalty_terms_and_conditions.html", shadowOf(webView).getLastLoadedUrl());
        // The test reads the same asset the web view loads, to confirm it holds the three kinds of
        // links whose handling is checked below.
        String html = new java.util.Scanner(terms.getAssets().open("html/loyalty_terms_and_conditions.html"), "UTF-8")
                .useDelimiter("\\A").next();
        assertTrue(html.contains("href=\"hrupin://eula_activity\"") && html.contains("href=\"mailto:")
                && html.contains("href=\"tel:"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Each custom link is taken over: the EULA scheme opens EULA_Activity, mail goes through a
        // chooser, and a phone number becomes a dial intent with the same number.
        assertTrue(client.shouldOverrideUrlLoading(webView, "hrupin://eula_activity"));
        assertEquals(EULA_Activity.class.getName(), next(terms).getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@insurer.example"));
        assertEquals(Intent.ACTION_CHOOSER, next(terms).getAction());
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:1300975707"));
        Intent dial = next(terms);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1300975707", dial.getDataString());

        terms.findViewById(R.id.TermsAndConditionsAcceptButton).performClick();
        // Accepting records acceptance on the app and moves on to NotificationNotifyActivity.
        assertTrue(env.app().getAcceptedTermsAndConditionsState());
        assertEquals(NotificationNotifyActivity.class.getName(), next(terms).getComponent().getClassName());
    }

    // The rules and branches these screens rest on.

    /** Launches with onboarding done and returns what the status answer and the splash delay started. */
    private Intent launch() {
        // Onboarding is marked done so the splash asks the server for its status instead of
        // starting onboarding.
        env.app().getSettingUtilsInstance().setOnboardingComplete(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // Waits until the status request is logged and no HTTP call is still running, so the
        // answer has been handled before the delay is run.
        waitUntil(() -> env.server().log().contains("POST /services/consumer/mobile/application/v1/status")
                && env.app().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // 3600 ms of looper time covers the splash delay, after which the next screen has been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        return next(splash);
    }

    @Test
    public void statusOkOrWarnGoesToLoginWithItsFeaturesButUpgradeStops() {
        // ok, with one-time codes switched off: the login page offers email and password.
        env.server().changeSetting("otp_enabled", "false");
        // With one-time codes off the status is ok and the splash goes to the login page.
        Intent login = launch();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(env.app().getFeatureStatus().isOTPEnabled());
        Activity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The login layout follows the flag: the email field is there and the mobile field is not.
        assertNotNull(page.findViewById(R.id.view_login_email_edit_text));
        assertNull(page.findViewById(R.id.view_login_mobile_edit_text));

        // warn: an older but supported version carries on to the login page.
        env.server().changeSetting("otp_enabled", "true");
        env.server().changeSetting("versions", "{\"minimum\":\"1.0\",\"current\":\"1.3\"}");
        // A minimum below the current version is a warning only, so launch still reaches the login
        // page and no update is needed.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(env.app().getFeatureStatus().isOTPEnabled());
        assertFalse(env.app().isUpdateNeeded());

        // upgrade without a message or store link: the default texts, and the button asks to exit.
        env.server().changeSetting("versions", "{\"minimum\":\"1.3\",\"current\":\"1.3\"}");
        // An upgrade action of none gives no store link, so the screen shows the default texts and
        // its button offers to exit.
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
        // The button shows the exit dialog and starts nothing.
        assertNull(next(screen));
    }

    @Test
    public void authenticatedLinksUseTheWebViewAndPlainOnesATabOrBrowser() {
        Activity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The third argument marks whether the link needs the signed-in web session.
        Link plain = new Link(LinkType.FORGOT_PASSWORD, "https://forgot.example/", false);
        Link authenticated = new Link(LinkType.VIEW_POLICY, "https://policy.example/", true);

        // An authenticated link opens SscWebViewActivity with its URL in the SSC_URL extra.
        new LinkOpener(from, authenticated).setup().open(authenticated);
        Intent ssc = next(from);
        assertEquals(SscWebViewActivity.class.getName(), ssc.getComponent().getClassName());
        assertEquals("https://policy.example/", ssc.getStringExtra(SscWebViewActivity.SSC_URL));

        // No browser offers Custom Tabs: a plain view intent.
        new LinkOpener(from, plain).setup().open(plain);
        // No package offers Custom Tabs yet, so the plain link becomes a plain view intent without
        // a session extra.
        Intent view = next(from);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://forgot.example/", view.getDataString());
        assertFalse(view.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        // A browser with the Custom Tabs service: a Custom Tab.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for a view intent on an http URL and a Custom Tabs service in the
        // same package, so LinkOpener finds a tab provider.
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
        // EXTRA_SESSION is what marks the intent as a Custom Tab.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    private long count(String request) {
        // Counts exact matches in the server's request log, so a request made twice is counted
        // twice.
        return env.server().log().stream().filter(request::equals).count();
    }

    private void openSelfService(Link link) {
        // Opens the self-service screen on the link's URL directly and waits until a URL has been
        // loaded, by which point the session step has happened.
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
        // First open: nothing is stored, so a session is created and none is validated.
        assertEquals(1, count(create));
        assertEquals(0, count(validate));
        openSelfService(link);
        assertEquals(2, count(create));
        // With a lifetime of 0 the stored session is validated, found ended, and created again: 2
        // creates, 1 validate.
        assertEquals(1, count(validate));

        // Sessions that last: made once more, then only validated.
        env.server().changeSetting("session_lifetime_seconds", "1800");
        openSelfService(link);
        openSelfService(link);
        // Third open validates the session made under lifetime 0, finds it ended and creates one;
        // the fourth only validates: 3 creates and 3 validates.
        assertEquals(3, count(create));
        assertEquals(3, count(validate));
    }

    /**
     * The details screen the helpers below act on; each test using them builds it first.
     */
    private EditContactDetailsActivity details;

    private void type(int id, String text) {
        ((EditText) details.findViewById(id)).setText(text);
    }

    private String alert(int id) {
        TextView alert = details.findViewById(id);
        // An alert that is not visible counts as no message, so hidden leftover text does not
        // match.
        return alert.getVisibility() == View.VISIBLE ? alert.getText().toString() : "";
    }

    private void save() {
        // Lets the button's tap debouncing settle, as between two real taps.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.activity_edit_contact_details_save_button).performClick();
    }

    @Test
    public void contactDetailsAreValidatedAndUnchangedOnesAreNotSent() {
        // With no stored user the screen opens with its fields empty.
        details = Robolectric.buildActivity(EditContactDetailsActivity.class).setup().get();
        assertEquals("", ((EditText) details.findViewById(R.id.activity_edit_contact_details_email_edit_text)).getText().toString());

        env.logIn("alice@example.com", "Sunshine12");
        details = Robolectric.buildActivity(EditContactDetailsActivity.class).setup().get();

        // Empty email and mobile fields each get their own asking message.
        type(R.id.activity_edit_contact_details_email_edit_text, "");
        type(R.id.activity_edit_contact_details_mobile_edit_text, "");
        save();
        assertEquals(details.getString(R.string.cde_enter_your_email_address), alert(R.id.activity_edit_contact_details_email_alert));
        assertEquals(details.getString(R.string.cde_enter_a_valid_mobile_number), alert(R.id.activity_edit_contact_details_mobile_alert));

        // Each value here is refused with its own invalid message, one per field.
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
        // Spaces aside, every field is back at its stored value: no alerts, the screen finishes
        // with RESULT_OK and no PATCH request is sent.
        save();
        assertEquals("", alert(R.id.activity_edit_contact_details_email_alert));
        assertEquals("", alert(R.id.activity_edit_contact_details_work_phone_alert));
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals(0, count("PATCH /services/consumer/mobile/customer/v2/details"));
    }

    private String dialogAfterSave() {
        // Counts shown dialogs before saving and waits for a newer support AlertDialog, reads its
        // message, then dismisses it so the next call finds its own dialog.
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
        // An email already held by another customer is refused with the general error dialog.
        assertEquals(details.getString(R.string.sorry_something_didnt_go_as_planned__), dialogAfterSave());

        // The connection drops without an answer.
        env.server().setHangingUp(true);
        // When the connection drops, the slow-update dialog is shown and the screen stays open.
        assertEquals(details.getString(R.string.sorry_its_taking_a_while_to_update_your_contact__), dialogAfterSave());
        assertFalse(details.isFinishing());
    }
}

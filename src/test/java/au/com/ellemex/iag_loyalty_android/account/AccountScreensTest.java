package au.com.ellemex.iag_loyalty_android.account;

import static au.com.ellemex.iag_loyalty_android.StubEnvironment.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account-side screens (issue 7), each driven as a user would against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Rule
    public final StubEnvironment env = new StubEnvironment();

    private String page(String name) {
        return "https://" + env.server().host() + "/pages/" + name;
    }

    /** The next activity the given one (or, failing that, the application) started. */
    private Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(env.app()).getNextStartedActivity();
    }

    /** Every activity started since the last look, in the order started. */
    private List<Intent> started(Activity from) {
        List<Intent> all = new ArrayList<>();
        for (Intent intent = next(from); intent != null; intent = next(from)) {
            all.add(intent);
        }
        return all;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapMessageButton(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.view_home__action_button_container)).getChildAt(0).performClick();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void upgradeStatusAtLaunchOpensTheUpgradeScreen() {
        env.server().changeSetting("versions", "{\"minimum\":\"1.3\",\"current\":\"1.3\"}");
        env.app().getSettingUtilsInstance().setOnboardingComplete(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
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
        screen.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The splash's move to the login page does not cover the upgrade screen.
        idle(4000);
        assertNull(next(splash));
    }

    @Test
    public void outageAnswerOpensOutageScreenWhoseButtonLogsOut() throws Exception {
        env.logIn("alice@example.com", "Sunshine12");
        EditContactDetailsActivity details = Robolectric.buildActivity(EditContactDetailsActivity.class).setup().get();
        env.server().setOutage(true);
        ((EditText) details.findViewById(R.id.activity_edit_contact_details_email_edit_text)).setText("alice@home.example");
        details.findViewById(R.id.activity_edit_contact_details_save_button).performClick();
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent outageIntent = next(details);
        assertEquals(OutageActivity.class.getName(), outageIntent.getComponent().getClassName());

        env.server().setOutage(false);
        OutageActivity outage = Robolectric.buildActivity(OutageActivity.class, outageIntent).setup().get();
        assertEquals("We'll be back soon", text(outage, R.id.view_home__title_text_view));
        tapMessageButton(outage);
        assertEquals(LoginActivity.class.getName(), next(outage).getComponent().getClassName());
        assertTrue(outage.isFinishing());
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
        Link link = env.app().getUserManagerInstance().getUserDetails().getWebLinks().get(LinkType.VIEW_MY_DETAILS);
        new LinkOpener(from, link).setup().open(link);
        Intent intent = next(from);
        assertEquals(SscWebViewActivity.class.getName(), intent.getComponent().getClassName());

        SscWebViewActivity ssc = Robolectric.buildActivity(SscWebViewActivity.class, intent).setup().get();
        WebView webView = ssc.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String contactId = env.app().getContactHistoryServiceInstance().getContactId();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(page("viewMyDetails") + "?mid=android-nrma&contactId=" + contactId, url);
        JsonObject session = env.server().state().getAsJsonArray("sessions").get(0).getAsJsonObject();
        assertEquals("alice@example.com", session.get("user").getAsString());
        assertTrue(CookieManager.getInstance().getCookie(url)
                .contains("PD-S-SESSION-ID=" + session.get("PD-S-SESSION-ID").getAsString()));
        waitUntil(() -> env.server().state().getAsJsonArray("contact_history").toString().contains("Transfer to SSC"));

        // A page link followed, then back twice: the first goes back in the page, the second closes.
        shadowOf(webView).pushEntryToHistory(url);
        webView.loadUrl(page("viewPolicy"));
        shadowOf(webView).pushEntryToHistory(page("viewPolicy"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        ssc.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(ssc.isFinishing());
        ssc.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ssc.isFinishing());

        // Mail and phone links are handed on, not loaded.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@insurer.example"));
        assertEquals(Intent.ACTION_SEND, next(ssc).getAction());
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:1300975707"));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(ssc).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void contactUsMenuOpensLinksCallsAndCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        DialogFragment menu = openMenu(login);
        menu.getDialog().findViewById(R.id.fragment_menu_branch_finder_linear_layout).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent branches = next(login);
        assertEquals(Intent.ACTION_VIEW, branches.getAction());
        assertEquals(page("branchesFinderDefault") + "?mid=android-nrma", branches.getDataString());
        idle(100);
        assertFalse(menu.isAdded());

        menu = openMenu(login);
        menu.getDialog().findViewById(R.id.fragment_menu_messenger_chat_linear_layout).performClick();
        idle(700);
        assertEquals(login.getString(R.string.menu_messenger_chat_url), next(login).getDataString());

        menu = openMenu(login);
        menu.getDialog().findViewById(R.id.fragment_menu_call_us_linear_layout).performClick();
        idle(700);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(login).grantPermissions(Manifest.permission.CALL_PHONE);
        login.onRequestPermissionsResult(101, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = started(login).stream().filter(i -> Intent.ACTION_CALL.equals(i.getAction())).findFirst().get();
        assertEquals("tel:1300975707", call.getDataString());

        // A disabled option does nothing; the background closes the menu.
        ((IAGToolbar) login.findViewById(R.id.iag_toolbar)).disabledOption(1);
        menu = openMenu(login);
        View branchFinder = menu.getDialog().findViewById(R.id.fragment_menu_branch_finder_linear_layout);
        assertFalse(branchFinder.isEnabled());
        branchFinder.performClick();
        idle(100);
        menu.getDialog().findViewById(R.id.fragment_menu_background).performClick();
        // The shrinking is a view animation, which runs as the screen draws; this host does not
        // draw, so its first and last frames are stepped here.
        Animation shrink = menu.getDialog().findViewById(R.id.fragment_menu_quarter_circle).getAnimation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        shrink.getTransformation(now, new Transformation());
        shrink.getTransformation(now + 700, new Transformation());
        idle(100);
        assertFalse(menu.isAdded());
        assertTrue(started(login).isEmpty());
    }

    private DialogFragment openMenu(AppCompatActivity activity) {
        activity.findViewById(R.id.iag_toolbar_contact_us_menu).performClick();
        idle(700);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("menu");
    }

    @Test
    public void editContactDetailsSendsOnlyTheChangedFields() throws Exception {
        env.logIn("alice@example.com", "Sunshine12");
        EditContactDetailsActivity details = Robolectric.buildActivity(EditContactDetailsActivity.class,
                new Intent(env.app(), EditContactDetailsActivity.class)).setup().get();
        assertEquals("02", text(details, R.id.activity_edit_contact_details_home_phone_area_edit_text));
        assertEquals("98765432", text(details, R.id.activity_edit_contact_details_home_phone_edit_text));
        ((EditText) details.findViewById(R.id.activity_edit_contact_details_email_edit_text)).setText("alice@home.example");
        ((EditText) details.findViewById(R.id.activity_edit_contact_details_work_phone_area_edit_text)).setText("03");
        ((EditText) details.findViewById(R.id.activity_edit_contact_details_work_phone_edit_text)).setText("9123 4567");
        details.findViewById(R.id.activity_edit_contact_details_save_button).performClick();
        waitUntil(details::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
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
        RecyclerView list = findList(screen.getWindow().getDecorView());
        // The library list is read in the background.
        waitUntil(() -> list.getAdapter().getItemCount() > 7);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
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
            assertEquals(expected, 1, names.stream().filter(expected::equals).count());
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void termsPageHandsOnItsLinksAndRecordsAcceptance() throws Exception {
        Intent intent = new Intent(env.app(), TermsAndConditionsActivity.class).putExtra("firstTimeUser", true);
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, intent).setup().get();
        WebView webView = terms.findViewById(R.id.terms_n_conditions_webview);
        assertEquals("file:///android_asset/html/loyalty_terms_and_conditions.html", shadowOf(webView).getLastLoadedUrl());
        String html = new java.util.Scanner(terms.getAssets().open("html/loyalty_terms_and_conditions.html"), "UTF-8")
                .useDelimiter("\\A").next();
        assertTrue(html.contains("href=\"hrupin://eula_activity\"") && html.contains("href=\"mailto:")
                && html.contains("href=\"tel:"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "hrupin://eula_activity"));
        assertEquals(EULA_Activity.class.getName(), next(terms).getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@insurer.example"));
        assertEquals(Intent.ACTION_CHOOSER, next(terms).getAction());
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:1300975707"));
        Intent dial = next(terms);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1300975707", dial.getDataString());

        terms.findViewById(R.id.TermsAndConditionsAcceptButton).performClick();
        assertTrue(env.app().getAcceptedTermsAndConditionsState());
        assertEquals(NotificationNotifyActivity.class.getName(), next(terms).getComponent().getClassName());
    }
}

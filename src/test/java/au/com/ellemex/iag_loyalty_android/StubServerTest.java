/*
 * Checks the stub server's rules for login, token refresh and outage by calling the app's own
 * LoginService and MessagesService, with no screens. The login helper waits on the main looper
 * until the callback reports, so the logins in a test run one after another against state the
 * server keeps between them; StubEnvironment resets that state before each test. Results are read
 * both from callbacks and from the server's request log and recorded state.
 */
package au.com.ellemex.iag_loyalty_android;

import static au.com.ellemex.iag_loyalty_android.StubEnvironment.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import au.com.ellemex.iag_loyalty_android.NRMA.model.messages.Messages;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.LoginService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.messages.MessagesService;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.OutageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The server stand-in's rules, seen through the app's own services. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    @Rule
    public final StubEnvironment env = new StubEnvironment();

    /** Records what a login reports. */
    private static class Outcome implements LoginService.LoginCallback {
        /**
         * Outcomes in the order reported: the string "success" or the failing ServiceErrorType;
         * the pre and post callbacks add nothing.
         */
        final List<Object> results = new ArrayList<>();

        @Override public void onPreLogin() { }
        @Override public void onPostLogin() { }
        @Override public void handleSuccessfulLoginOnUI() { results.add("success"); }
        @Override public void handleLoginFailureOnUI(ServiceErrorType type, String message) { results.add(type); }
    }

    private Object login(String username, String password) {
        Outcome outcome = new Outcome();
        env.app().getLoginServiceInstance().login(username, password, outcome);
        // Waits for the first report and returns it; anything reported later is not looked at.
        waitUntil(() -> !outcome.results.isEmpty());
        return outcome.results.get(0);
    }

    @Test
    public void wrongPasswordsLockTheAccount() {
        // Two wrong passwords give WRONG_PASSWORD and the third locks the account.
        assertEquals(ServiceErrorType.WRONG_PASSWORD, login("alice@example.com", "guess1"));
        assertEquals(ServiceErrorType.WRONG_PASSWORD, login("alice@example.com", "guess2"));
        assertEquals(ServiceErrorType.ACCOUNT_LOCKED, login("alice@example.com", "guess3"));
        // Once locked, even the right password is refused with ACCOUNT_LOCKED.
        assertEquals(ServiceErrorType.ACCOUNT_LOCKED, login("alice@example.com", "Sunshine12"));
        assertEquals(ServiceErrorType.UNKNOWN_USER, login("nobody@example.com", "Sunshine12"));
        // The lock is kept per user: another account still logs in.
        assertEquals("success", login("bob@example.com", "Harbour77"));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        assertEquals("success", login("alice@example.com", "Sunshine12"));
        // Expiring every token after a good login makes the next authenticated call fail on its
        // token.
        env.server().expireAllTokens();

        final List<Messages> received = new ArrayList<>();
        new MessagesService(env.app(), new MessagesService.MessagesServiceCallback() {
            @Override public void onRetrievedMessages(Messages messages) { received.add(messages); }
            @Override public void onGetMessagesFailed(ServiceErrorType type) { throw new AssertionError(type); }
        }).runService();
        waitUntil(() -> !received.isEmpty());

        assertEquals("Your home policy renews soon", received.get(0).getMessages().get(0).getTitle());
        String messages = "GET /services/consumer/mobile/customer/v2/messages";
        String token = "POST /services/consumer/mobile/auth/v1/token";
        List<String> log = env.server().log();
        // The last three requests show the order: the messages call, a token refresh, then the
        // same messages call again; the grants record a password grant followed by a refresh_token
        // grant.
        assertEquals(Arrays.asList(messages, token, messages), log.subList(log.size() - 3, log.size()));
        assertEquals("[\"password\",\"refresh_token\"]", env.server().state().get("grants").toString());
    }

    @Test
    public void outageOpensTheOutageScreen() {
        // A bare activity whose started intents the test can watch, so the OutageActivity start
        // can be seen through its shadow.
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        env.server().setOutage(true);
        env.app().getLoginServiceInstance().login("alice@example.com", "Sunshine12", new Outcome());
        // The outage answer arrives on a background call, so the looper is run until an activity
        // has been started.
        waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null);

        Intent next = shadowOf(current).getNextStartedActivity();
        assertEquals(OutageActivity.class.getName(), next.getComponent().getClassName());
        // The token request was still made and logged before the outage was reported.
        assertTrue(env.server().log().contains("POST /services/consumer/mobile/auth/v1/token"));
    }
}

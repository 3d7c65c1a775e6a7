package au.com.ellemex.iag_loyalty_android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import au.com.ellemex.iag_loyalty_android.NRMA.InjectionBase;
import au.com.ellemex.iag_loyalty_android.NRMA.OldAppMigration;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.LoginService;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubhost.AndroidKeyStoreProvider;
import stubserver.StubServer;

/**
 * JUnit rule that gives each Robolectric test the app pointed at a freshly reset server stand-in.
 * InjectionBase keeps its services in static fields (with the host they were built for), which
 * outlive the Application Robolectric makes per test, so they are cleared before and after each
 * test; the current app's SettingsUtils and its start-up migration are then redone.
 */
public class StubEnvironment extends ExternalResource {

    private StubServer server;

    public StubServer server() {
        return server;
    }

    public IAGApplication app() {
        return (IAGApplication) RuntimeEnvironment.getApplication();
    }

    @Override
    protected void before() throws Throwable {
        clearInjection();
        IAGApplication app = app();
        // onCreate ran before this rule, possibly with an earlier test's SettingsUtils.
        new OldAppMigration(app, app.getSettingUtilsInstance()).migrate();
        // The device's parts: its key store and its ANDROID_ID (the PIN encryption key).
        AndroidKeyStoreProvider.install();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        server = StubServer.get();
        server.reset();
        app.setAPIEnvironmentHost(server.host());
        app.setAPIEnvironmentApiKey(server.apiKey());
    }

    @Override
    protected void after() {
        try {
            clearInjection();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through the app's LoginService, as the login screens do, and waits until the user is
     * stored. For tests that start behind the login page.
     */
    public void logIn(String username, String password) {
        final boolean[] done = new boolean[1];
        app().getLoginServiceInstance().login(username, password, new LoginService.LoginCallback() {
            @Override public void onPreLogin() { }
            @Override public void onPostLogin() { }
            @Override public void handleSuccessfulLoginOnUI() { done[0] = true; }
            @Override public void handleLoginFailureOnUI(ServiceErrorType type, String message) {
                throw new AssertionError("Login failed: " + type);
            }
        });
        waitUntil(() -> done[0]);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    private static void clearInjection() throws IllegalAccessException {
        for (Field field : InjectionBase.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }
}

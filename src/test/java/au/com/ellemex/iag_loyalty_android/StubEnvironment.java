package au.com.ellemex.iag_loyalty_android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent.Utils.YouTubeDataEndPoint;
import au.com.ellemex.iag_loyalty_android.NRMA.InjectionBase;
import au.com.ellemex.iag_loyalty_android.NRMA.OldAppMigration;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.LoginService;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubhost.AndroidKeyStoreProvider;
import stubserver.StubServer;

/**
 * JUnit rule that gives each Robolectric test the app pointed at a freshly reset server stand-in.
 * InjectionBase keeps its services in static fields (with the host they were built for), which
 * outlive the Application Robolectric makes per test, so they are cleared before and after each
 * test; the current app's SettingsUtils and its start-up migration are then redone. Robolectric
 * creates none of the manifest's content providers, so Picasso's, which gives Picasso.get() its
 * context, is set up here, and Picasso's singleton is dropped after each test with its app.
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
        onAndroidHost();
        clearInjection();
        IAGApplication app = app();
        // onCreate ran before this rule, possibly with an earlier test's SettingsUtils.
        new OldAppMigration(app, app.getSettingUtilsInstance()).migrate();
        server = StubServer.get();
        server.reset();
        app.setAPIEnvironmentHost(server.host());
        app.setAPIEnvironmentApiKey(server.apiKey());
        pointYouTubeDataApiAt(server);
    }

    @Override
    protected void after() {
        // Runs what the test's last tap queued; ButterKnife re-enables clicks for every screen
        // through such a queued task. Calls still under way (contact history is logged in the
        // background) finish here, not in the next test.
        waitUntil(() -> app().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        try {
            clearInjection();
            clearPicasso();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What a device gives the app and Robolectric does not. Robolectric runs on a desktop JVM, where
     * Retrofit picks its plain-Java platform and calls back on OkHttp's threads; on a device it calls
     * back on the main thread, which the app relies on, so the VM is named as a device names it. The
     * device's key store and its ANDROID_ID (the PIN encryption key) are set up, and Picasso's
     * content provider, which a device starts from the manifest and Robolectric does not.
     */
    public static void onAndroidHost() {
        System.setProperty("java.vm.name", "Dalvik");
        AndroidKeyStoreProvider.install();
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    /**
     * Points the app's YouTube Data API setting at the server stand-in, which answers its video
     * resource; the start and the tests both go through here.
     */
    public static void pointYouTubeDataApiAt(StubServer server) {
        YouTubeDataEndPoint.setSettings("https://" + server.host() + "/youtube/v3/",
                RuntimeEnvironment.getApplication().getString(R.string.youtube_data_api_key));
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

    private static void clearPicasso() throws ReflectiveOperationException {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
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

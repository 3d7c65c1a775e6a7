package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesActivity;
import au.com.ellemex.iag_loyalty_android.R;
import au.com.ellemex.iag_loyalty_android.StubEnvironment;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Drives the login screens as a user does: opens the login page as the app does, types into fields,
 * taps keys and waits for the next screen or activity.
 */
final class LoginScreens {

    /** Lets ViewAnimator's own code run: Robolectric's shadow flips pages without animating them. */
    @Implements(ViewAnimator.class)
    public static class AnimatedViewAnimator extends ShadowViewGroup {
    }

    private LoginScreens() {
    }

    /** The login page as restartAppFromLoginPage opens it. */
    static LoginActivity openLoginPage(StubEnvironment env) {
        env.app().restartAppFromLoginPage(0);
        Intent intent = shadowOf(env.app()).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().visible().get();
        settle();
        return activity;
    }

    /** A device with a fingerprint sensor and one enrolled finger. */
    static ShadowFingerprintManager fingerprintDevice() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /** Runs the main looper through the screens' fades and delays, letting background tasks finish. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen on top in the login (or login settings) container. */
    static ViewGroup screen(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.login_container);
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i).getId() != R.id.login_mask) {
                return (ViewGroup) container.getChildAt(i);
            }
        }
        throw new AssertionError("No screen shown");
    }

    /** Waits until the screen on top is of the type and no request is in progress. */
    static void waitFor(Activity activity, Class<? extends View> type) {
        StubEnvironment.waitUntil(() -> type.isInstance(screen(activity)));
        StubEnvironment.waitUntil(() -> !busy(activity));
        settle();
    }

    private static boolean busy(Activity activity) {
        return activity instanceof LoginActivityView && ((LoginActivityView) activity).isProgressBarShown();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) screen(activity).findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        screen(activity).findViewById(id).performClick();
        settle();
    }

    /** Taps the keys (named prefix + digit) one by one; the looper runs between taps, as between a user's. */
    static void keys(Activity activity, String prefix, String digits) {
        for (char digit : digits.toCharArray()) {
            int key = activity.getResources().getIdentifier(prefix + digit, "id", activity.getPackageName());
            screen(activity).findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void pin(Activity activity, String digits) {
        keys(activity, "view_login_pin_number_", digits);
    }

    static void code(Activity activity, String digits) {
        keys(activity, "loyalty_view_login_otp_number_", digits);
    }

    /** Login settings on a fingerprint device, at the reset password screen with a new password typed. */
    static LoginPreferencesActivity passwordReset(String newPassword) {
        fingerprintDevice();
        LoginPreferencesActivity prefs = Robolectric.buildActivity(LoginPreferencesActivity.class).setup().visible().get();
        tap(prefs, R.id.view_login_preferences_fingerprint_text_view);
        tap(prefs, R.id.view_login_preferences_action_button);
        tap(prefs, R.id.view_login_action_button);
        tap(prefs, R.id.view_login_preferences_reset_button);
        type(prefs, R.id.view_login_preferences_password_edit_text, newPassword);
        type(prefs, R.id.view_login_preferences_confirm_password_edit_text, newPassword);
        return prefs;
    }

    static void sendMobileAndBirthDate(Activity activity, String mobile, String day, String month, String year) {
        type(activity, R.id.view_login_mobile_edit_text, mobile);
        type(activity, R.id.view_login_day_edit_text, day);
        type(activity, R.id.view_login_month_edit_text, month);
        type(activity, R.id.view_login_year_edit_text, year);
        tap(activity, R.id.view_login_action_button);
    }

    static void logIn(Activity activity, String email, String password) {
        if (email != null) {
            type(activity, R.id.view_login_email_edit_text, email);
        }
        type(activity, R.id.view_login_password_edit_text, password);
        tap(activity, R.id.view_login_action_button);
    }

    /** The text a screen shows in the view with the id. */
    static String text(Activity activity, int id) {
        return ((TextView) screen(activity).findViewById(id)).getText().toString();
    }

    static String title(Activity activity) {
        return text(activity, R.id.view_login_action_title_text_view);
    }

    /** Waits for the activity the app starts next and checks its class. */
    static Intent nextActivity(Activity from, Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        StubEnvironment.waitUntil(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}

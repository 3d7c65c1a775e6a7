/*
 * Runs the first moments of a launch through the splash and onboarding activities with
 * StubEnvironment in place, checking where a fresh install goes, that showing onboarding records
 * it as complete, and that a view intent with query parameters changes the API host and key the
 * app uses. Each test reads the app's state or started intents straight after building the
 * activity, without running the looper further.
 */
package au.com.ellemex.iag_loyalty_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.OnboardingActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final StubEnvironment environment = new StubEnvironment();

    @Test
    public void firstLaunchReachesOnboarding() {
        // A fresh app has not completed onboarding, so the splash starts OnboardingActivity
        // directly; the intent is there right after setup, with no wait.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        TextView motto = splash.findViewById(R.id.SplashScreenMoto);
        assertTrue(motto.getText().length() > 0);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onboardingMarksOnboardingComplete() {
        IAGApplication app = (IAGApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.shouldShowOnboarding());
        // Building the activity alone, with no tap, is enough to clear the flag.
        Robolectric.buildActivity(OnboardingActivity.class).setup();
        assertFalse(app.shouldShowOnboarding());
    }

    @Test
    public void deepLinkSetsHostAndKey() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("safetyhub://environment?apiEnvironmentHost=test-host.example&apiEnvironmentApiKey=test-key"));
        // Only create() runs here; that is enough for the splash to take both values from the
        // link's query parameters.
        Robolectric.buildActivity(SplashActivity.class, link).create();
        IAGApplication app = (IAGApplication) RuntimeEnvironment.getApplication();
        assertEquals("test-host.example", app.getAPIEnvironmentHost());
        assertEquals("test-key", app.getAPIEnvironmentApiKey());
    }
}

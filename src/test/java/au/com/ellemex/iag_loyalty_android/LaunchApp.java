package au.com.ellemex.iag_loyalty_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start: runs the app under Robolectric, its host here, the way a user opens it. It starts the
 * server stand-in, opens the manifest's launcher activity with the deep link that points the app at
 * the stand-in, waits past the splash delay, taps the onboarding screen's login button and prints
 * each screen reached with its visible texts, writing a PNG of each to target/screens/.
 * Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    private int screens;

    @Test
    public void launch() throws Exception {
        StubEnvironment.onAndroidHost();
        StubServer server = StubServer.get();
        StubEnvironment.pointYouTubeDataApiAt(server);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        String launcherClass = found.get(0).activityInfo.name;

        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("safetyhub://environment?apiEnvironmentHost="
                + server.host() + "&apiEnvironmentApiKey=" + server.apiKey()));
        deepLink.setClassName(RuntimeEnvironment.getApplication(), launcherClass);

        Activity splash = open(deepLink);
        Activity onboarding = open(next(splash, 3600));
        View login = onboarding.findViewById(R.id.view_image_app_message__action_button_container);
        ((ViewGroup) login).getChildAt(0).performClick();
        open(next(onboarding, 500));
    }

    /** Starts the activity for the intent, lets it settle, then prints and saves the screen. */
    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle(1500);
        show(activity);
        return activity;
    }

    /** Lets the app run for the given time, then returns the activity it started. */
    private Intent next(Activity from, long millis) throws Exception {
        settle(millis);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    private void settle(long millis) throws Exception {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        System.out.println("SCREEN " + name + ":" + texts);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

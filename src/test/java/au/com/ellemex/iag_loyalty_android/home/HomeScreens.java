package au.com.ellemex.iag_loyalty_android.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;
import au.com.ellemex.iag_loyalty_android.StubEnvironment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the home page tests do as a user: open screens, pull the list, use the slider menu. */
final class HomeScreens {

    private HomeScreens() {
    }

    /** Logs alice in as a returning user (tool tip already seen) and opens the home page. */
    static HomePageActivity aliceHome(StubEnvironment env) {
        env.logIn("alice@example.com", "Sunshine12");
        env.app().saveFirstTimeUser(false);
        return loaded(Robolectric.buildActivity(HomePageActivity.class).setup().visible().get());
    }

    /** Waits for alice's rows: the progress card, her five tasks and the footer. */
    static HomePageActivity loaded(HomePageActivity home) {
        RecyclerView list = home.findViewById(R.id.TaskListRecyclerView);
        StubEnvironment.waitUntil(() -> list.getAdapter().getItemCount() == 7);
        return home;
    }

    static View row(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.TaskListRecyclerView);
        list.scrollToPosition(position);
        StubEnvironment.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity the given one started last (directly or through the application). */
    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Drags the list down as a finger would. Robolectric draws no frames, so the spinner's
     * animation, whose end starts the refresh, is ended here as the next frame would end it.
     */
    static void pullToRefresh(Activity home) throws ReflectiveOperationException {
        ViewGroup swipe = home.findViewById(R.id.swipContainerTask);
        long t = SystemClock.uptimeMillis();
        int x = swipe.getWidth() / 2;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int y = 90; y <= 900; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getAnimation() != null) {
                animationEnd.invoke(swipe.getChildAt(i));
            }
        }
    }

    static void openMenu(Activity home) {
        click(home, R.id.menu_button);
        StubEnvironment.waitUntil(() -> home.findViewById(R.id.settingListView) != null);
    }

    /** The labels of the slider menu, top to bottom. */
    static List<String> menuItems(Activity home) {
        ListView list = home.findViewById(R.id.settingListView);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(text(list.getChildAt(i), R.id.settingListTextView));
        }
        return labels;
    }

    static void tapMenuItem(Activity home, String label) {
        ListView list = home.findViewById(R.id.settingListView);
        int position = menuItems(home).indexOf(label);
        list.performItemClick(list.getChildAt(position), position, position);
        StubEnvironment.waitUntil(() -> true);
    }
}

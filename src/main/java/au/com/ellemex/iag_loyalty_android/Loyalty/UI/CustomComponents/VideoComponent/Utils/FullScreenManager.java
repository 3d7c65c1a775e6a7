package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent.Utils;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a video the whole screen: hides the system bars and the other views of the screen, and
 * puts back what it hid when fullscreen ends.
 */
public class FullScreenManager {

    private final Activity context;
    private final List<View> views;
    // Only the views this manager hid are shown again, so views that were already hidden stay so.
    private final List<View> hiddenViews = new ArrayList<>();

    public FullScreenManager(Activity context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    public void enterFullScreen() {
        View decorView = context.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
                hiddenViews.add(view);
            }
        }
    }

    public void exitFullScreen() {
        View decorView = context.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        for (View view : hiddenViews) {
            view.setVisibility(View.VISIBLE);
        }
        hiddenViews.clear();
    }
}

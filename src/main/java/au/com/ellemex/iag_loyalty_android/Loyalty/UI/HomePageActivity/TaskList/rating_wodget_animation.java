package au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import au.com.ellemex.iag_loyalty_android.R;

/**
 * Animation of the rating widget on a completed task card when a rating is sent or dismissed.
 */
public class rating_wodget_animation {

    // slides the view up out of its place
    public static void slide_up(Context context, View view) {
        Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        view.startAnimation(slideUp);
    }
}

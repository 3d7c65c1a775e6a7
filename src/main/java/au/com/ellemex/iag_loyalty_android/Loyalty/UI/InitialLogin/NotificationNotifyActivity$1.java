package au.com.ellemex.iag_loyalty_android.Loyalty.UI.InitialLogin;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;

/**
 * Tap handler that saves the task status notification state as true, then opens the home page.
 */
class NotificationNotifyActivity$1 implements View.OnClickListener {
    final NotificationNotifyActivity activity;

    NotificationNotifyActivity$1(NotificationNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.iagApplication.saveTaskStatusNotificationState(true);
        Intent intent = new Intent(activity, HomePageActivity.class);
        activity.startActivity(intent);
        Log.e("LoginActivity", "point for activity call");
        // Finishing after startActivity removes this screen from the back stack, so Back from the
        // home page does not return here.
        activity.supportFinishAfterTransition();
    }
}

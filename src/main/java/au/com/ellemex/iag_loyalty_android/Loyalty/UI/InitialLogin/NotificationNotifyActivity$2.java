package au.com.ellemex.iag_loyalty_android.Loyalty.UI.InitialLogin;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;

/**
 * Same flow as the other listener but saves false, so the two buttons differ only in the stored
 * flag.
 */
class NotificationNotifyActivity$2 implements View.OnClickListener {
    final NotificationNotifyActivity activity;

    NotificationNotifyActivity$2(NotificationNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.iagApplication.saveTaskStatusNotificationState(false);
        Intent intent = new Intent(activity, HomePageActivity.class);
        activity.startActivity(intent);
        Log.e("LoginActivity", "point for activity call");
        // Finished after the home page starts, so Back does not reopen this screen.
        activity.supportFinishAfterTransition();
    }
}

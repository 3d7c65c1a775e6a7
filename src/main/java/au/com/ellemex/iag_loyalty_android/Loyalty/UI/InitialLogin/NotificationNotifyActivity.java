/*
 * Saves the user's choice for task status push notifications on the application object, then swaps
 * this screen for the home page. Each button has its own listener, and the two run the same three
 * steps in the same order, differing only in the flag they save. Each listener holds the activity
 * so it can reach iagApplication, which onCreate fills in before the buttons are wired up.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.InitialLogin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * Asked once after the first terms acceptance: whether to get task status push notifications.
 * Either answer is stored and opens the home page. The button listeners are the nested classes
 * below.
 */
public class NotificationNotifyActivity extends IAGAppActivity {

    IAGApplication iagApplication;

    Button optInButton;
    Button optOutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_notify_activity_layout);

        iagApplication = getIagApplication();

        optInButton = (Button) findViewById(R.id.notification_notify_opt_in_button);
        optOutButton = (Button) findViewById(R.id.notification_notify_opt_out_button);

        // Each listener takes the activity itself, so its click handler can reach iagApplication
        // and start the next screen.
        optInButton.setOnClickListener(new OptInClickListener(this));
        optOutButton.setOnClickListener(new OptOutClickListener(this));
    }

    static class OptInClickListener implements View.OnClickListener {
        final NotificationNotifyActivity activity;

        OptInClickListener(NotificationNotifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The flag is written before the home page is started, so it is already stored when
            // the next screen is on its way.
            activity.iagApplication.saveTaskStatusNotificationState(true);
            Intent intent = new Intent(activity, HomePageActivity.class);
            activity.startActivity(intent);
            Log.e("LoginActivity", "point for activity call");
            // Finishing here takes the prompt off the back stack, so Back from the home page does
            // not bring it up again.
            activity.supportFinishAfterTransition();
        }
    }

    static class OptOutClickListener implements View.OnClickListener {
        final NotificationNotifyActivity activity;

        OptOutClickListener(NotificationNotifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Same flow as opting in, but false is stored.
            activity.iagApplication.saveTaskStatusNotificationState(false);
            Intent intent = new Intent(activity, HomePageActivity.class);
            activity.startActivity(intent);
            Log.e("LoginActivity", "point for activity call");
            activity.supportFinishAfterTransition();
        }
    }
}

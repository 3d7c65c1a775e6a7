package au.com.ellemex.iag_loyalty_android.Loyalty.UI.InitialLogin;

import android.os.Bundle;
import android.widget.Button;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * Asked once after the first terms acceptance: whether to get task status push notifications.
 * Either answer is stored and opens the home page. The button listeners are the
 * NotificationNotifyActivity$1 (opt in) and $2 (opt out) classes beside this one, so this class
 * must declare no anonymous class of its own.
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

        optInButton.setOnClickListener(new NotificationNotifyActivity$1(this));
        optOutButton.setOnClickListener(new NotificationNotifyActivity$2(this));
    }
}

/*
 * Base activity that reports each start and stop to the New Relic application state monitor and
 * gates every startActivity call. While the application says an update is needed, it starts only
 * implicit intents and intents for MigrationActivity, and silently drops all others.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.MigrationActivity;

import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class IAGAppActivity extends AppCompatActivity {
    public IAGApplication getIagApplication() {
        return ((IAGApplication) getApplication());
    }

    @Override
    public void startActivity(Intent intent) {
        // Routing through the two-argument overload makes the update gate apply to both forms.
        startActivity(intent, null);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        if(!shouldStart(intent)){
            return;
        }

        super.startActivity(intent, options);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    public boolean shouldRestartAppFromLoginPage(int resultCode) {
        boolean restart = true;

        return restart;
    }

    protected boolean shouldStart(Intent intent) {
        // The null check comes first, so getClassName is never called on a missing component.
        return !getIagApplication().isUpdateNeeded()
                || (intent.getComponent() == null)
                || (MigrationActivity.class.getName().equals(intent.getComponent().getClassName()));
    }
}

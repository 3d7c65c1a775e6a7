package au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.newrelic.agent.android.background.ApplicationStateMonitor;

public class BaseFragment extends Fragment {

    /**
     * An interface that sends the bundle to any fragment it is called in from an activity
     */
    public interface returnBundleOfInfo {
        void returnBundleOfInfo(Bundle bundle);
    }

    @Override
    public void onStart() {
        // Reports this fragment's start to the New Relic state monitor, so its foreground tracking
        // also counts fragments, not only activities.
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

}

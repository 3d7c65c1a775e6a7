/*
 * Base support Fragment that reports each start and stop to New Relic's ApplicationStateMonitor
 * through the same calls used for activities, and exposes the app object by casting the
 * application context to IAGApplication.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment;

import android.support.v4.app.Fragment;

import au.com.ellemex.iag_loyalty_android.IAGApplication;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class IAGAppFragment extends Fragment implements TraceFieldInterface {
	public Trace _nr_trace;

	public IAGApplication getIagApplication() {
		// The fragment must be attached, since getContext returns null otherwise.
		return (IAGApplication) getContext().getApplicationContext();
	}

	@Override public void onStart() {
		super.onStart();
		ApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}
}

// Stand-in for the New Relic agent's ApplicationStateMonitor (not served here): the agent is absent,
// so start/stop reports from activities and fragments are accepted and go nowhere.
package com.newrelic.agent.android.background;

/**
 * Receives the foreground start/stop reports of the app's activities and fragments.
 */
public class ApplicationStateMonitor {

    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted() {
    }

    public void activityStopped() {
    }
}

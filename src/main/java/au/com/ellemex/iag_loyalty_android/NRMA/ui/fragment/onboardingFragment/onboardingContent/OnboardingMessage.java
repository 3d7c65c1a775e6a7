/*
 * Base type for onboarding pages. It adds a tracking view name to the image-message content and
 * builds the shared button action. Each subclass passes a configured Builder to the parent
 * constructor and names its page for analytics.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment.onboardingContent;

import android.view.View;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.imageAppMessage.ImageAppMessage;

public abstract class OnboardingMessage extends ImageAppMessage {
    public OnboardingMessage(Builder builder) {
        super(builder);
    }

    public abstract String getTrackingViewName();

    /**
     * On click the listener restarts the app at the login page and finishes every activity in the
     * task. Only then does it send eventName with data_firstLogin set to true.
     */
    public static View.OnClickListener getOnClickListener(final IAGAppActivity activity, final String eventName) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getIagApplication().restartAppFromLoginPage(0);
                activity.finishAffinity();
                activity.getIagApplication().getTrackingServiceInstance()
                        .event(eventName)
                        .addData("data_firstLogin", true)
                        .track();
            }
        };
    }
}

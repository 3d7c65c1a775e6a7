/*
 * Configures the 24/7 access onboarding page with its title, description, background image and a
 * get-started button. The button sends the "24-7-access-get-started" event. The page reports
 * "/onboarding/24-7-access" as its tracking view.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment.onboardingContent;

import android.app.Activity;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * Create the build builder for the 24/7 Access Prompt.
 */

public class OnboardingMessageAccess extends OnboardingMessage {

    /**
     * The activity is cast to IAGAppActivity here, so passing any other Activity fails at
     * construction.
     */
    public OnboardingMessageAccess(Activity activity) {
        super(new Builder()
                .setTitleText(R.string.onboarding_access_title)
                .setDescriptionText(R.string.onboarding_access_description)
                .setBackgroundImage(R.drawable.access)
                .setButton(R.string.onboarding_get_started,
                        R.layout.view_app_message_button_rounded_white,
                        OnboardingMessage.getOnClickListener((IAGAppActivity) activity, "24-7-access-get-started")));
    }

    @Override
    public String getTrackingViewName() {
        return "/onboarding/24-7-access";
    }
}

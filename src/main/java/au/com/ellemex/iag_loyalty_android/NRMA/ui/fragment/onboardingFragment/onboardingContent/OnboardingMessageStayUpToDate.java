/*
 * Configures the stay-up-to-date onboarding page. Unlike the other two pages, its button uses the
 * login label, yet it still sends a "...-get-started" event through the shared listener.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment.onboardingContent;

import android.app.Activity;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * Create the build builder for the Stay Up To Date Prompt.
 */

public class OnboardingMessageStayUpToDate extends OnboardingMessage {
    /**
     * Casting to IAGAppActivity happens here, so any other Activity type throws during
     * construction.
     */
    public OnboardingMessageStayUpToDate(Activity activity) {
        super(new Builder()
                .setTitleText(R.string.onboarding_stay_up_to_date_title)
                .setDescriptionText(R.string.onboarding_stay_up_to_date_description)
                .setBackgroundImage(R.drawable.stay_up_to_date)
                .setButton(R.string.onboarding_login,
                        R.layout.view_app_message_button_rounded_white,
                        OnboardingMessage.getOnClickListener((IAGAppActivity) activity, "stay-up-to-date-get-started"))

        );
    }

    @Override
    public String getTrackingViewName() {
        return "/onboarding/stay-up-to-date";
    }

}

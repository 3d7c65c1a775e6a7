/*
 * Configures the easy-login onboarding page. Its get-started button restarts the app at login and
 * sends "easy-login-get-started". The page reports "/onboarding/easy-login" when ViewTracker
 * records it.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment.onboardingContent;

import android.app.Activity;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * Create the build builder for the Easy Login Prompt.
 */

public class OnboardingMessageEasyLogin extends OnboardingMessage {
    /**
     * The cast to IAGAppActivity runs while the page is built, so the caller must pass that
     * activity type.
     */
    public OnboardingMessageEasyLogin(Activity activity) {
        super(new Builder()
                .setTitleText(R.string.onboarding_easy_login_title)
                .setDescriptionText(R.string.onboarding_easy_login_description)
                .setBackgroundImage(R.drawable.easy_login)
                .setButton(R.string.onboarding_get_started,
                        R.layout.view_app_message_button_rounded_white,
                        OnboardingMessage.getOnClickListener((IAGAppActivity) activity, "easy-login-get-started")));
    }

    @Override
    public String getTrackingViewName() {
        return "/onboarding/easy-login";
    }

}

package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment.OnboardingFragment;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Hosts the onboarding pager shown on first launch. Once shown, onboarding counts as complete, so
 * later launches go straight to the login page.
 */
public class OnboardingActivity extends IAGAppActivity {

    @BindView(R.id.activity_onboarding__fragment_container)
    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_onboarding__fragment_container, OnboardingFragment.createInstance(this))
                    .commit();
        }

        getIagApplication().getSettingUtilsInstance().setOnboardingComplete(true);
    }
}

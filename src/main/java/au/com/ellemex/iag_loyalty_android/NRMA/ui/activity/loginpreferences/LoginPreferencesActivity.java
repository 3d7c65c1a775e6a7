/*
 * Runs the login preferences setup screen. It hosts one LoginPreferencesView at a time inside the
 * bound container and lets a LoginPreferencesManager choose which screen comes next. The manager,
 * built in onCreate, calls back through LoginPreferencesActivityView to swap screens, toggle the
 * progress dialog, set the result and finish. Swapping screens cross-fades the old and new views,
 * with a mask view raised above them while the fade runs. Back presses from the system and the
 * toolbar both go through the manager.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.ProgressBarDialog;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Activity for the Login Preferences Setup flow.
 *
 * Consists of 2 major states:
 * (1) User select their authentication method to be used to login to their account
 * (2) User configure the authentication method (eg. entering new PIN)
 *
 */
public class LoginPreferencesActivity extends BaseActivity implements LoginPreferencesActivityView {

    /**
     * Intent extra key read in onCreate. When the intent has no extras, fromHome stays false.
     */
    public static String EXTRA_FROM_HOME = "EXTRA_FROM_HOME";

    /**
     * Length in milliseconds of both the outgoing screen's fade-out and the incoming screen's
     * fade-in.
     */
    private static final int TRANSITION_DURATION = 600;

    private ProgressBarDialog progressBarDialog;
    private boolean fromHome;

    /**
     * The screen now in the container. replaceView sets it, and onToolbarBackPressed reads it.
     */
    LoginPreferencesView loginPreferencesView;
    private LoginPreferencesManager loginPreferencesManager;

    @BindView(R.id.login_container)
    ViewGroup container;

    @BindView(R.id.login_mask)
    View maskView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_preferences);
        // Binding must come before the manager is built. goToMethodChoiceScreen calls replaceView
        // at once, and replaceView uses container and maskView.
        ButterKnife.bind(this);
        progressBarDialog = new ProgressBarDialog(this);
        progressBarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        fromHome = false;
        if (getIntent().getExtras() != null) {
            fromHome = getIntent().getExtras().getBoolean(EXTRA_FROM_HOME);
        }

        // fromHome is handed to the manager, which keeps it for the whole flow.
        loginPreferencesManager = new LoginPreferencesManager(this, getIagApplication(), fromHome);

        //Start up the login preferences flow
        loginPreferencesManager.goToMethodChoiceScreen();

        //Exclude the status and navigation bar backgrounds from the enter transition
        Transition enterTransition = this.getWindow().getEnterTransition();
        // getEnterTransition returns null when the window has no enter transition. When one
        // exists, the status and navigation bar backgrounds are kept out of it.
        if (enterTransition != null) {
            enterTransition.excludeTarget(android.R.id.statusBarBackground, true);
            enterTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onToolbarBackPressed() {
        // The current screen's shouldShowBackButton text is also used as the tracking event name.
        // An event is sent only when that text is non-empty.
        if (StringUtils.isNotEmpty(loginPreferencesView.shouldShowBackButton()))  {
            loginPreferencesManager.trackEvent(loginPreferencesView.shouldShowBackButton());
        }
        super.onToolbarBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the manager alone decides whether back moves to an earlier step
        // or exits the flow.
        loginPreferencesManager.onBackPressed();
    }

    @Override
    public void replaceView(LoginPreferencesView newView)  {
        replaceView(newView, false);
    }

    @Override
    public void replaceView(LoginPreferencesView newView, boolean isAnimationByPassed) {
        // A null screen is ignored and the current screen stays in place.
        if (newView == null) {
            return;
        }

        final View previous = loginPreferencesView;
        loginPreferencesView = newView;

        // In the animated case the old view stays in the container until its 600 ms fade ends, and
        // only then is it removed and the mask hidden. With the bypass, the old view is removed
        // straight away.
        if (previous != null && !isAnimationByPassed) {
            previous.animate()
                    .alpha(0)
                    .setDuration(TRANSITION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            maskView.setVisibility(View.INVISIBLE);
                            container.removeView(previous);
                        }
                    });
        } else if (previous != null) {
            container.removeView(previous);
        }

        // On the very first call previous is null, but the new view still fades in unless the
        // bypass flag is set. In that case no mask is shown.
        addView(loginPreferencesView, isAnimationByPassed);

        if (previous != null && !isAnimationByPassed) {
            // The mask is raised above both views while the cross-fade runs. The old view's
            // animation listener hides it again.
            maskView.setVisibility(View.VISIBLE);
            maskView.bringToFront();
        }
    }

    /**
     * Adds the view to The Login View Group.
     * If it is not bypassing animation, the view is added with alpha 0 and then faded in.
     *
     * @param newView
     * @param isAnimationByPassed
     */
    private void addView(View newView, boolean isAnimationByPassed) {
        RelativeLayout.LayoutParams containerLayoutParamsByParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        newView.setVisibility(View.VISIBLE);

        container.addView(newView, containerLayoutParamsByParent);

        // The view is already attached when its alpha is dropped to 0, so it appears as a fade
        // from invisible to fully opaque.
        if(!isAnimationByPassed) {
            newView.setAlpha(0);
            newView.animate().alpha(1).setDuration(TRANSITION_DURATION);
        }

    }

    @Override
    public void showProgressBar() {
        // The isShowing checks make repeated show and hide calls harmless.
        if (progressBarDialog != null && !progressBarDialog.isShowing()) {
            progressBarDialog.show();
        }

    }

    @Override
    public void hideProgressBar() {
        if (progressBarDialog != null && progressBarDialog.isShowing()) {
            progressBarDialog.dismiss();
        }
    }

    @Override
    public boolean isProgressBarShown() {
        return progressBarDialog != null && progressBarDialog.isShowing();
    }

    @Override
    public BaseActivity getActivity() {
        // Hands this activity to the manager, which uses it as the context for its alert dialogs.
        return this;
    }
}

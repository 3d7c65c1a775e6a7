package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.TermsAndConditionsActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.ProgressBarDialog;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.toolbar.IAGToolbar;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * Host of the login flow. The LoginManager decides which LoginView to show, and this activity
 * swaps the views, keeps the toolbar in step with them and hands on after a login.
 */
public class LoginActivity extends BaseActivity implements LoginActivityView {

    private static final String EXTRA_DELIVERY_ID = "_dId";
    private static final String EXTRA_MESSAGE_ID = "_mId";
    private static final String EXTRA_PUSH_PAYLOAD = "pushPayload";

    private static final int TRANSITION_DURATION = 600;
    private static final int CONTEXT_MENU_PASTE = 1;

    private ProgressBarDialog progressBarDialog;

    private LoginView loginView;
    private LoginManager loginManager;

    private ViewGroup container;
    private View maskView;
    private IAGToolbar toolbar;

    /**
     * Extras of a push notification that opened the app.
     */
    private String deliveryId;
    private String messageId;
    private HashMap<String, String> pushPayload;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        container = (ViewGroup) findViewById(R.id.login_container);
        maskView = findViewById(R.id.login_mask);
        toolbar = (IAGToolbar) findViewById(R.id.iag_toolbar);
        progressBarDialog = new ProgressBarDialog(this);

        Intent intent = getIntent();
        deliveryId = intent.getStringExtra(EXTRA_DELIVERY_ID);
        messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
        pushPayload = (HashMap<String, String>) intent.getSerializableExtra(EXTRA_PUSH_PAYLOAD);

        // The manager is created after the views are found because handleLogin calls replaceView,
        // which adds to container.
        loginManager = new LoginManager(this, getIagApplication());
        loginManager.handleLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the login screen when returning from a page opened with setRedirectToSsc(true).
        loginManager.onActivityResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SMS code receiver is registered on the application context, so it goes with this screen.
        loginManager.unregisterSMSReceiver();
    }

    @Override
    public void onBackPressed() {
        // The current screen handles back first, e.g. code entry returns to mobile and date of
        // birth. Otherwise back leaves the activity.
        if (loginView == null || !loginView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The code entry screen registers its digit row for this menu.
        if (v.getId() == R.id.view_login_otp_input) {
            menu.add(Menu.NONE, CONTEXT_MENU_PASTE, Menu.NONE, android.R.string.paste);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == CONTEXT_MENU_PASTE) {
            // Paste works as the paste key of the code entry screen does.
            View pasteView = loginView == null ? null : loginView.findViewById(R.id.loyalty_view_login_otp_number_paste);
            if (pasteView != null) {
                pasteView.performClick();
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void replaceView(LoginView newView) {
        replaceView(newView, false);
    }

    @Override
    public void replaceView(LoginView newView, boolean isAnimationByPassed) {
        // A null view is ignored and the current screen stays in place.
        if (newView == null) {
            return;
        }

        // The outgoing screen is captured in a final local so the fade listener removes that
        // screen, not whatever the field holds when the fade ends.
        final View previous = loginView;
        loginView = newView;

        updateToolbar(newView);

        // In the animated swap the old screen fades out while the new one fades in. The old
        // screen is removed only when its fade ends.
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

        addView(newView, isAnimationByPassed);

        // The mask blocks touches during a crossfade. bringToFront runs after addView so the mask
        // sits above the screen just added.
        if (previous != null && !isAnimationByPassed) {
            maskView.setVisibility(View.VISIBLE);
            maskView.bringToFront();
        }
    }

    /**
     * Adds the view to the container. If it is not bypassing animation, the view is added with
     * alpha 0 and then faded in.
     */
    private void addView(View newView, boolean isAnimationByPassed) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        newView.setVisibility(View.VISIBLE);

        container.addView(newView, layoutParams);

        if (!isAnimationByPassed) {
            newView.setAlpha(0);
            newView.animate().alpha(1).setDuration(TRANSITION_DURATION);
        }
    }

    private void updateToolbar(LoginView view) {
        toolbar.setVisibility(view.shouldShowToolbar() ? View.VISIBLE : View.GONE);
        if (view.shouldShowBackButton()) {
            toolbar.showBackButton();
        } else {
            toolbar.hideBackButton();
        }
        if (view.shouldShowContactUsButton()) {
            toolbar.showContactUsButton();
        } else {
            toolbar.hideContactUsButton();
        }
        // Skip is not in the toolbar but in the header of the screens that have one.
        View skipButton = view.findViewById(R.id.skipButton);
        if (skipButton != null) {
            skipButton.setVisibility(view.shouldShowSkipButton() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // These guards avoid showing the dialog twice or dismissing one that is not showing.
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
        return this;
    }

    /**
     * First login on this device, or as another user: the terms come first.
     */
    @Override
    public void onLoggedInAsNewUser() {
        Intent intent = new Intent(this, TermsAndConditionsActivity.class);
        intent.putExtra("firstTimeUser", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onReLoggedIn() {
        startActivity(new Intent(this, HomePageActivity.class));
        finish();
    }
}

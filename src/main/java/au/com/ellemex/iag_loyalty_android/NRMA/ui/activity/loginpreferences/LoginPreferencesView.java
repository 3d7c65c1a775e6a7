/*
 * Base class for each screen of the flow. Each screen inflates its own layout into itself, binds
 * its views and calls setup each time it is attached to a window. This happens when the activity
 * adds it to the container. Back handling and the other navigation actions go through the shared
 * manager.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences;

import android.support.annotation.LayoutRes;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Base view for the screens of the login preferences flow
 */
public abstract class LoginPreferencesView extends FrameLayout {

    protected LoginPreferencesManager loginPreferencesManager;

    public LoginPreferencesView(LoginPreferencesManager loginPreferencesManager) {
        super(loginPreferencesManager.getContext());
        this.loginPreferencesManager = loginPreferencesManager;
        // Inflation happens in the constructor, before ButterKnife.bind. Subclasses therefore have
        // bound views by the time setup runs.
        inflate(getContext(), getLayout(), this);
        ButterKnife.bind(this);
    }

    @LayoutRes
    protected abstract int getLayout();

    /**
     * The activity uses this text as the tracking event name for a toolbar back press. Non-empty
     * text sends an event.
     */
    public abstract String shouldShowBackButton();

    protected abstract void setup();

    public boolean shouldShowContactUsButton() {
        return false;
    }


    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach. A view attached more than once runs setup more than once.
        setup();
    }


    public boolean onBackPressed() {
        // Always reports the press as handled, and the manager's current step decides where it
        // leads.
        loginPreferencesManager.onBackPressed();
        return true;
    }

}

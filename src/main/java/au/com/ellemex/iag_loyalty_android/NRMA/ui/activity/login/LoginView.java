package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login;

import android.support.annotation.LayoutRes;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Base view for the screens of the login flow, shown one at a time by LoginActivity.
 */
public abstract class LoginView extends FrameLayout {

    protected LoginManager loginManager;

    public LoginView(LoginManager loginManager) {
        // The view is built on the application context from the manager, so the manager must
        // already be attached to its activity.
        super(loginManager.getContext());
        this.loginManager = loginManager;
        // getLayout is called from this constructor, before subclass field initializers run. It
        // must not depend on subclass fields.
        inflate(getContext(), getLayout(), this);
        ButterKnife.bind(this);
    }

    @LayoutRes
    protected abstract int getLayout();

    protected abstract void setup();

    /**
     * Replaces the children with a fresh inflation of getLayout, for subclasses whose layout
     * changes after construction, and binds the new views.
     */
    protected void reInflate() {
        removeAllViews();
        inflate(getContext(), getLayout(), this);
        ButterKnife.bind(this);
    }

    public boolean shouldShowToolbar() {
        return true;
    }

    public boolean shouldShowContactUsButton() {
        return false;
    }

    public boolean shouldShowBackButton() {
        return false;
    }

    /**
     * Returns true when the view handled back itself. Otherwise the activity handles it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean shouldShowSkipButton() {
        return false;
    }

    public void onSkipPressed() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setup runs every time the view is attached to a window, not once at construction.
        setup();
    }
}

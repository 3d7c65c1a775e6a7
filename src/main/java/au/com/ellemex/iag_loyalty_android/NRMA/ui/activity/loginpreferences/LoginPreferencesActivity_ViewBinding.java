/*
 * Binds the activity's container and mask fields to their layout views and clears them again on
 * unbind. Both lookups are required, so a missing view fails at binding time rather than later.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginPreferencesActivity_ViewBinding implements Unbinder {
    private LoginPreferencesActivity target;

    @UiThread
    public LoginPreferencesActivity_ViewBinding(LoginPreferencesActivity target) {
        // Looks the views up in the window's decor view when no other root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPreferencesActivity_ViewBinding(LoginPreferencesActivity target, View source) {
        this.target = target;

        // The container must be a ViewGroup, while the mask may be any View.
        target.container = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'container'", ViewGroup.class);
        target.maskView = Utils.findRequiredView(source, R.id.login_mask, "field 'maskView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPreferencesActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
        target.maskView = null;
    }
}

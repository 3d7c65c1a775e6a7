/*
 * Connects LoginPreferencesActionView's six widget fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the target view itself; the two-argument
 * form searches any given root. A missing view or one of the wrong type makes
 * findRequiredViewAsType throw, with the quoted field name in the message.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginPreferencesActionView_ViewBinding implements Unbinder {
    private LoginPreferencesActionView target;

    @UiThread
    public LoginPreferencesActionView_ViewBinding(LoginPreferencesActionView target) {
        // The view serves as its own search root.
        this(target, target);
    }

    @UiThread
    public LoginPreferencesActionView_ViewBinding(LoginPreferencesActionView target, View source) {
        this.target = target;

        target.titleIconTextView = Utils.findRequiredViewAsType(source, R.id.view_login_action_title_icon_text_view,
                "field 'titleIconTextView'", TextView.class);
        target.titleTextView =
                Utils.findRequiredViewAsType(source, R.id.view_login_action_title_text_view, "field 'titleTextView'",
                        TextView.class);
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.view_login_action_header_text_view,
                "field 'headerTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source,
                R.id.view_login_action_description_text_view, "field 'descriptionTextView'", TextView.class);
        target.loginButton =
                Utils.findRequiredViewAsType(source, R.id.view_login_action_button, "field 'loginButton'",
                        Button.class);
        target.loginActionClickTextView = Utils.findRequiredViewAsType(source,
                R.id.view_login_action_click_text_view, "field 'loginActionClickTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPreferencesActionView target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so this binding cannot be reused.
        this.target = null;

        // Nulling the fields drops the view references; the view must not touch these widgets
        // afterwards.
        target.titleIconTextView = null;
        target.titleTextView = null;
        target.headerTextView = null;
        target.descriptionTextView = null;
        target.loginButton = null;
        target.loginActionClickTextView = null;
    }
}

/*
 * Connects LoginActionView's annotated fields to views in its inflated layout and later clears
 * them. The constructor looks up each view by id and type, and unbind sets every field back to
 * null. The binding is meant for one use: after unbind, the target is gone and a second unbind
 * fails.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.IagTextView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActionView_ViewBinding implements Unbinder {
	private LoginActionView target;

	@UiThread
	public LoginActionView_ViewBinding(LoginActionView target) {
		// Uses the view itself as the root to search for its child views.
		this(target, target);
	}

	@UiThread
	public LoginActionView_ViewBinding(LoginActionView target, View source) {
		this.target = target;

		// Throws at bind time if a view with this id is missing or has another type. The quoted
		// field name appears in that error message.
		target.titleIconTextView = Utils.findRequiredViewAsType(source, R.id.view_login_action_title_icon_text_view, "field 'titleIconTextView'", IagTextView.class);
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_login_action_title_text_view, "field 'titleTextView'", TextView.class);
		target.headerTextView = Utils.findRequiredViewAsType(source, R.id.view_login_action_header_text_view, "field 'headerTextView'", TextView.class);
		target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.view_login_action_description_text_view, "field 'descriptionTextView'", TextView.class);
		target.loginButton = Utils.findRequiredViewAsType(source, R.id.view_login_action_button, "field 'loginButton'", Button.class);
		target.loginActionClickTextView = Utils.findRequiredViewAsType(source, R.id.view_login_action_click_text_view, "field 'loginActionClickTextView'", TextView.class);
		target.nameLayout = Utils.findRequiredViewAsType(source, R.id.view_login_action_name_layout, "field 'nameLayout'", LinearLayout.class);
		target.loginActionNameTextView = Utils.findRequiredViewAsType(source, R.id.view_login_action_name_text_view, "field 'loginActionNameTextView'", TextView.class);
		// These three fields are package-private rather than protected, and are assigned the same
		// way.
		target.skipButton = Utils.findRequiredViewAsType(source, R.id.skipButton, "field 'skipButton'", Button.class);
		target.headerLayout = Utils.findRequiredViewAsType(source, R.id.ActionViewHeaderLayout, "field 'headerLayout'", ConstraintLayout.class);
		target.loginSetUpSentance = Utils.findRequiredViewAsType(source, R.id.PinSetupSentance, "field 'loginSetUpSentance'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginActionView target = this.target;
		// The target is cleared before the fields, so the object can never be unbound twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing each field drops the references to the views once the screen no longer needs
		// them.
		target.titleIconTextView = null;
		target.titleTextView = null;
		target.headerTextView = null;
		target.descriptionTextView = null;
		target.loginButton = null;
		target.loginActionClickTextView = null;
		target.nameLayout = null;
		target.loginActionNameTextView = null;
		target.skipButton = null;
		target.headerLayout = null;
		target.loginSetUpSentance = null;
	}
}

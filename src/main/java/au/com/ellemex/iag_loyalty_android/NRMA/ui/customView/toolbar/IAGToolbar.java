/*
 * Extends the support Toolbar with a back arrow, optional cross buttons, a contact-us button, a
 * centred title and a right text menu, all found by id among the toolbar's own children. Taps on
 * the navigation icon and on the contact-us and cross children all reach one onClick, which either
 * asks the hosting BaseActivity to go back or opens MenuDialogFragment. Calls to disabledOption
 * made before a tap decide which options that dialog receives through its arguments.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.toolbar;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.AppUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.menudialogfragment.MenuDialogFragment;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.IagFonts;
import au.com.ellemex.iag_loyalty_android.R;

public class IAGToolbar extends Toolbar implements View.OnClickListener {
	private MenuDialogFragment menuDialogFragment;
	/**
	 * One flag per menu-dialog option, all on by default, handed to MenuDialogFragment under the
	 * key enabledOptions.
	 */
	boolean[] enabledOptions = new boolean[]{true, true, true};

 	public IAGToolbar(Context context) {
		super(context);
		setup();
 	}

 	public IAGToolbar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setup();
 	}

 	public IAGToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setup();
 	}

	/**
	 * Runs from every constructor, so each toolbar starts with the back arrow shown and its
	 * navigation tap routed to onClick, where it counts as a back press.
	 */
	private void setup() {
		setNavigationIcon(R.drawable.ic_ios_previous);
		setNavigationOnClickListener(this);
	}

	/**
	 * Affects only dialogs opened after the call. The index must be non-negative; 3 or above is
	 * ignored, so with three flags only 0, 1 and 2 change anything.
	 */
	public void disabledOption(int menuOption){
		if (menuOption >= 3){
			return;
		}
		enabledOptions[menuOption] = false;
	}
 	/**
 	 * Hooks the three known children as they are added, so their layout needs no listener; any
 	 * other child, such as the text menu, keeps whatever listener it is given.
 	 */
 	@Override public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (child.getId() == R.id.iag_toolbar_contact_us_menu
				|| child.getId() == R.id.iag_toolbar_right_cross_button
				|| child.getId() == R.id.iag_toolbar_left_cross_button) {
			child.setOnClickListener(this);
		}
	}

	/**
	 * Every view routed here other than the contact-us button, meaning the navigation icon or
	 * either cross, means back.
	 */
	@Override public void onClick(View v) {
		BaseActivity activity = AppUtils.getActivityFromContext(getContext());
		// Without a BaseActivity behind the context there is nothing to report to, so the tap is
		// dropped.
		if (activity == null) return;

		if (v.getId() != R.id.iag_toolbar_contact_us_menu) {
			activity.onToolbarBackPressed();
		}else{
			// Prevents a second dialog from stacking: a new one is built only when none exists yet
			// or the last one is no longer added, for example after it was dismissed.
			if (menuDialogFragment == null || !menuDialogFragment.isAdded()) {
				// The event is tracked once per dialog actually opened, not once per tap.
				activity.getIagApplication().getTrackingServiceInstance().event("contact-us")
						.addUserData().track();
				menuDialogFragment = new MenuDialogFragment();
				Bundle bundle = new Bundle();
				bundle.putBooleanArray("enabledOptions", enabledOptions);
				menuDialogFragment.setArguments(bundle);
				menuDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_BlackNavigationBar_MenuDialogTheme);
				menuDialogFragment.show(AppUtils.getActivityFromContext(getContext())
						.getSupportFragmentManager(),
						"menu");
			}
		}
	}

	public void hideBackButton() {
		setNavigationIcon(null);
	}

	public void showBackButton() {
		setNavigationIcon(R.drawable.ic_ios_previous);
	}

	public void showContactUsButton() {
		View contactButton = this.findViewById(R.id.iag_toolbar_contact_us_menu);
		if (contactButton != null) {
			contactButton.setVisibility(VISIBLE);
		}
 	}

	public void hideContactUsButton() {
		View contactButton = this.findViewById(R.id.iag_toolbar_contact_us_menu);
		if (contactButton != null) {
			contactButton.setVisibility(GONE);
		}
 	}

	/**
	 * Shows the cross and removes the back arrow, so the close action takes the arrow's place; the
	 * layout must contain this id.
	 */
	public void setRightCrossButton() {
		this.findViewById(R.id.iag_toolbar_right_cross_button).setVisibility(VISIBLE);
		hideBackButton();
 	}

	public void setLeftCrossButton() {
		this.findViewById(R.id.iag_toolbar_left_cross_button).setVisibility(VISIBLE);
		hideBackButton();
 	}

 	/**
 	 * Only this resource-id overload reapplies the font, and the walk reaches every TextView under
 	 * the toolbar, including the centre title and the text menu.
 	 */
 	@Override public void setTitle(@StringRes int titleId) {
		super.setTitle(titleId);
		changeAllFont(this);
	}
	public void setCenterTitle(@StringRes int titleId){
		((TextView)this.findViewById(R.id.iag_toolbar_center_title)).setText(titleId);
	}
	public void setCenterTitle(String title){
		((TextView)this.findViewById(R.id.iag_toolbar_center_title)).setText(title);
	}
	/**
	 * Sets the text, then swaps in the bold appearance; later setCenterTitle calls change only the
	 * text, so the bold style remains.
	 */
	public void setCenterBoldTitle(@StringRes int titleId){
		((TextView)this.findViewById(R.id.iag_toolbar_center_title)).setText(titleId);
		setCenterTitleStyle(R.style.toolbarTitleTextAppearance_center_bold);
	}
	public void setCenterBoldTitle(String title){
		((TextView)this.findViewById(R.id.iag_toolbar_center_title)).setText(title);
		setCenterTitleStyle(R.style.toolbarTitleTextAppearance_center_bold);
	}
	private void setCenterTitleStyle(@StyleRes int style){
		((TextView)this.findViewById(R.id.iag_toolbar_center_title)).setTextAppearance(getContext(), style);
	}
	/**
	 * Depth-first walk: a TextView gets the font, a ViewGroup recurses into each child, and any
	 * other view is left alone.
	 */
	private void changeAllFont(View node) {
		if (node instanceof TextView) {
			((TextView) node).setTypeface(IagFonts.get(getContext(), (R.string.font_fs_joey)));
		} else if (node instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) node).getChildCount(); i++) {
				changeAllFont(((ViewGroup) node).getChildAt(i));
			}
		}
	}

	public void showTextMenu() {
		((TextView)this.findViewById(R.id.iag_toolbar_right_text_menu)).setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike showTextMenu, this tolerates a layout without the text menu.
	 */
	public void hideTextMenu() {
		TextView menu = (TextView) this.findViewById(R.id.iag_toolbar_right_text_menu);
		if (menu != null) {
			menu.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the label and listener but leaves visibility alone, so showTextMenu is still needed to
	 * display it.
	 */
	public void configureTextMenu(OnClickListener listener, @StringRes int text) {
		TextView menu = (TextView) this.findViewById(R.id.iag_toolbar_right_text_menu);
		menu.setText(text);
		menu.setOnClickListener(listener);
	}
}

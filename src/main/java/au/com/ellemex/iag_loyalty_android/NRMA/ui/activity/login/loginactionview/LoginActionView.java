/*
 * Renders one login action screen whose content is decided by the presenter passed into the
 * constructor. The constructor registers the view with that presenter, then checks the presenter's
 * concrete type to adjust the header colour, the skip button, the name line and the setup
 * sentence. Error and OTP presenters also switch the screen to the problems layout. The presenter
 * then fills the screen through the setter methods, each of which also makes its view visible.
 * Clicks on the button, the action text and skip are passed back to the presenter, and the binding
 * class in this package assigns the bound view fields.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp.LoginActionExpiredOTPPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp.LoginActionIncorrectOTPPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp.LoginActionRepeatedIncorrectOTPPresenter;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.IagTextView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.CustomTypefaceSpan;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.IagFonts;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;

public class LoginActionView extends LoginView implements LoginActionViewInterface {

	@BindView(R.id.view_login_action_title_icon_text_view)
	protected IagTextView titleIconTextView;
	@BindView(R.id.view_login_action_title_text_view)
	protected TextView titleTextView;
	@BindView(R.id.view_login_action_header_text_view)
	protected TextView headerTextView;
	@BindView(R.id.view_login_action_description_text_view)
	protected TextView descriptionTextView;
	@BindView(R.id.view_login_action_button)
	protected Button loginButton;
	@BindView(R.id.view_login_action_click_text_view)
	protected TextView loginActionClickTextView;
	@BindView(R.id.view_login_action_name_layout)
	protected LinearLayout nameLayout;
	@BindView(R.id.view_login_action_name_text_view)
	protected TextView loginActionNameTextView;

	@BindView(R.id.skipButton)
	Button skipButton;
	@BindView(R.id.ActionViewHeaderLayout)
	ConstraintLayout headerLayout;

	/**
	 * Set to true only for the error and OTP presenters. getLayout reads it to pick the problems
	 * layout, and the title, header and description setters read it to switch to dark navy text.
	 * Java assigns this field only after the super constructor returns, so any call made during
	 * the base constructor still sees false.
	 */
	private boolean isLoginProblemPresenterCalled = false;
	@BindView(R.id.PinSetupSentance)
	TextView loginSetUpSentance;

	private LoginActionPresenter loginActionPresenter;

	public LoginActionView(LoginManager loginManager, LoginActionPresenter loginActionPresenter) {
		super(loginManager);
		this.loginActionPresenter = loginActionPresenter;
		loginActionPresenter.setLoginActionView(this);
		// Every error and OTP presenter gets the same treatment: a blue header background, a
		// hidden skip button and the problem flag set.
		if (loginActionPresenter instanceof LoginActionErrorIncorrectEmailPresenter) {
			headerLayout.setBackground(getResources().getDrawable(R.color.nrmaBlue));
			skipButton.setVisibility(GONE);
			isLoginProblemPresenterCalled = true;
		} else if (loginActionPresenter instanceof LoginActionErrorIncorrectPasswordPresenter) {
			headerLayout.setBackground(getResources().getDrawable(R.color.nrmaBlue));
			skipButton.setVisibility(GONE);
			isLoginProblemPresenterCalled = true;
		} else if (loginActionPresenter instanceof LoginActionErrorAccountLockedPresenter) {
			headerLayout.setBackground(getResources().getDrawable(R.color.nrmaBlue));
			skipButton.setVisibility(GONE);
			isLoginProblemPresenterCalled = true;
		} else if (loginActionPresenter instanceof LoginActionErrorTimeoutPresenter) {
			headerLayout.setBackground(getResources().getDrawable(R.color.nrmaBlue));
			skipButton.setVisibility(GONE);
			isLoginProblemPresenterCalled = true;
		} else if (loginActionPresenter instanceof LoginActionIncorrectOTPPresenter) {
			headerLayout.setBackground(getResources().getDrawable(R.color.nrmaBlue));
			skipButton.setVisibility(GONE);
			isLoginProblemPresenterCalled = true;
		} else if (loginActionPresenter instanceof LoginActionRepeatedIncorrectOTPPresenter) {
			headerLayout.setBackground(getResources().getDrawable(R.color.nrmaBlue));
			skipButton.setVisibility(GONE);
			isLoginProblemPresenterCalled = true;
		} else if (loginActionPresenter instanceof LoginActionExpiredOTPPresenter) {
			headerLayout.setBackground(getResources().getDrawable(R.color.nrmaBlue));
			skipButton.setVisibility(GONE);
			isLoginProblemPresenterCalled = true;
		} else {
			if (loginActionPresenter instanceof LoginActionErrorUnexpectedPresenter) {
				headerLayout.setBackground(getResources().getDrawable(R.color.nrmaBlue));
				skipButton.setVisibility(GONE);
				isLoginProblemPresenterCalled = true;
			} else if (loginActionPresenter instanceof LoginActionPinConfirmationPresenter) {
				skipButton.setVisibility(GONE);
				loginActionNameTextView.setVisibility(GONE);
			} else if (loginActionPresenter instanceof LoginActionFingerprintConfirmationPresenter) {
				skipButton.setVisibility(GONE);
				loginSetUpSentance.setText("Fingerprint Setup For Login");
				loginActionNameTextView.setVisibility(GONE);
			} else if (loginActionPresenter instanceof LoginActionFingerprintPresenter) {
				skipButton.setVisibility(GONE);
				loginSetUpSentance.setText("SIGN IN WITH FINGERPRINT");
			} else if (loginActionPresenter instanceof LoginActionSignInOptionsFingerPrintPresenter) {
				loginActionNameTextView.setVisibility(GONE);
				loginSetUpSentance.setText("SETUP FINGERPRINT FOR LOGIN");
			} else if (loginActionPresenter instanceof LoginActionSignInOptionsPinPresenter) {
				loginActionNameTextView.setVisibility(GONE);
			}
		}
		// reInflate is called only after the flag has been set, because getLayout depends on it.
		if (isLoginProblemPresenterCalled) {
			super.reInflate();
		}
		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSkipPressed();
			}
		});
	}

	/**
	 * Picks between two layouts using the flag set in the constructor. A call made before the flag
	 * is set always returns the default layout.
	 */
	@Override
	protected int getLayout() {
		if (isLoginProblemPresenterCalled) {
			return R.layout.loyalty_problems_view_login_action;
		} else {
			return R.layout.loyalty_view_login_action;
		}
	}

	/**
	 * Hands all content to the presenter, which is expected to call back into the setters below.
	 */
	@Override
	protected void setup() {
		loginActionPresenter.setupUI();
	}

	@Override
	public LoginManager getLoginManager() {
		return loginManager;
	}

	@Override
	public void setTitleIcon(@StringRes int font, @StringRes int icon) {
		titleIconTextView.setFont(font);
		titleIconTextView.setText(icon);
		titleIconTextView.setVisibility(View.VISIBLE);
		titleIconTextView.setTextColor(getResources().getColor(R.color.dark_navy_blue));
	}

	@Override
	public void setTitleText(@StringRes int title) {
		titleTextView.setText(title);
		titleTextView.setVisibility(View.VISIBLE);
		if (isLoginProblemPresenterCalled) {
			titleTextView.setTextColor(getResources().getColor(R.color.dark_navy_blue));
		}
	}

	@Override
	public void setHeaderText(@StringRes int header) {
		headerTextView.setText(header);
		headerTextView.setVisibility(View.VISIBLE);
		if (isLoginProblemPresenterCalled) {
			headerTextView.setTextColor(getResources().getColor(R.color.dark_navy_blue));
		}
	}

	/**
	 * Bolds only the first match of stringToBold in the header text as it is now, so setHeaderText
	 * has to run first. For example, with header "Welcome back John" and target "John", indexOf
	 * returns 13, so the span covers characters 13 to 16. The header stays as it is when either
	 * string is empty or the target is not found.
	 */
	@Override
	public void boldPartOfHeader(String stringToBold) {
		String headerTextViewString = headerTextView.getText().toString();

		if (StringUtils.isEmpty(headerTextViewString) || StringUtils.isEmpty(stringToBold))
			return;

		if (headerTextViewString.contains(stringToBold)) {
			SpannableString spannable = new SpannableString(headerTextViewString);
			Typeface typeface = IagFonts.get(getContext(), R.string.font_fs_joey_heavy);

			CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface);
			// indexOf is called twice on the same unchanged string, so the start and end offsets
			// always refer to the same match.
			spannable.setSpan(typefaceSpan, headerTextViewString.indexOf(stringToBold), headerTextViewString.indexOf(stringToBold) + stringToBold.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			try {
				headerTextView.setText(spannable);
			} catch (Exception e) {
				// fall back to the plain header text
				headerTextView.setText(headerTextViewString);
			}
		}
	}

	@Override
	public void setDescriptionText(@StringRes int description) {
		descriptionTextView.setText(description);
		descriptionTextView.setVisibility(View.VISIBLE);
		if (isLoginProblemPresenterCalled) {
			descriptionTextView.setTextColor(getResources().getColor(R.color.dark_navy_blue));
		}
	}

	@Override
	public void setNameText(String name) {
		// Shows the whole name layout, not just the text view inside it.
		loginActionNameTextView.setText(name);
		nameLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public void setButtonText(@StringRes int button) {
		loginButton.setText(button);
		// Each call replaces any earlier listener, so repeated calls still send one click to the
		// presenter.
		loginButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loginActionPresenter.clickLoginActionButton();
			}
		});
		loginButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void setLoginActionText(@StringRes int text) {
		loginActionClickTextView.setText(text);
		// The action text gets its own presenter callback, separate from the button's.
		loginActionClickTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loginActionPresenter.clickLoginActionText();
			}
		});
		loginActionClickTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldShowSkipButton() {
		return loginActionPresenter.shouldShowSkipButton();
	}

	@Override
	public void onSkipPressed() {
		loginActionPresenter.clickSkip();
	}

	@Override
	public boolean shouldShowToolbar() {
		return true;
	}

}

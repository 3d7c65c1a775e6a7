/*
 * Hosts one presenter-driven screen: a single layout with title icon, title, header, description,
 * button and clickable text, each made visible when the presenter sets it. The constructor links
 * the presenter back to this view, and setup then hands all filling to the presenter's setupUI.
 * Button and text taps are routed to the presenter's click hooks, and the back-button query is
 * answered by the presenter.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.CustomTypefaceSpan;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.IagFonts;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;

public class LoginPreferencesActionView extends LoginPreferencesView implements LoginPreferencesActionViewInterface {
    @BindView(R.id.view_login_action_title_icon_text_view)
    protected TextView titleIconTextView;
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

    /**
     * Fixed at construction; every setup call and click listener goes through it.
     */
    private LoginPreferencesActionPresenter loginPreferencesActionPresenter;

    public LoginPreferencesActionView(LoginPreferencesManager loginPreferencesManager,
            LoginPreferencesActionPresenter loginPreferencesActionPresenter) {
        super(loginPreferencesManager);

        this.loginPreferencesActionPresenter = loginPreferencesActionPresenter;
        // The presenter needs this reference before setupUI or any click hook runs, since they all
        // call loginActionView.
        loginPreferencesActionPresenter.setLoginActionView(this);
    }

    @Override
    protected void setup() {
        loginPreferencesActionPresenter.setupUI();
    }

    @Override
    public LoginPreferencesManager getLoginPreferencesManager() {
        return loginPreferencesManager;
    }

    @Override
    public void setTitleIcon(@StringRes int font, @StringRes int icon) {
        // The font argument is a string resource that IagFonts.get turns into a typeface; the icon
        // resource is then drawn as text in that font.
        titleIconTextView.setTypeface(IagFonts.get(getContext(), font));
        titleIconTextView.setText(icon);
        titleIconTextView.setVisibility(VISIBLE);
    }

    @Override
    public void setTitleText(@StringRes int title) {
        titleTextView.setText(title);
        titleTextView.setVisibility(VISIBLE);
    }

    @Override
    public void setHeaderText(@StringRes int header) {
        headerTextView.setText(header);
        headerTextView.setVisibility(VISIBLE);
    }

    @Override
    public void boldPartOfHeader(String textToBold) {
        // Works on whatever text the header holds now, so setHeaderText must come first.
        String initText = headerTextView.getText().toString();

        // Skips when the header or the target is empty or the target is absent, and bolds only the
        // first occurrence. Example: header "Locked for 30 mins" with "30 mins" gives a span from
        // 11 to 18.
        if (!StringUtils.isEmpty(initText) && !StringUtils.isEmpty(textToBold) && initText.contains(textToBold)) {
            SpannableString str = new SpannableString(initText);
            Typeface typeface = IagFonts.get(getContext(), R.string.font_fs_joey_heavy);
            str.setSpan(new CustomTypefaceSpan(typeface), initText.indexOf(textToBold),
                    initText.indexOf(textToBold) + textToBold.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                headerTextView.setText(str);
            } catch (Exception e) {
                headerTextView.setText(initText);
            }
        }
    }

    @Override
    public void setDescriptionText(@StringRes int description) {
        descriptionTextView.setText(description);
        descriptionTextView.setVisibility(VISIBLE);
    }

    @Override
    public void setButtonText(@StringRes int button) {
        loginButton.setText(button);
        // Each call replaces the listener; a tap goes to the presenter's clickLoginActionButton,
        // which does nothing unless overridden.
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPreferencesActionPresenter.clickLoginActionButton();
            }
        });
        loginButton.setVisibility(VISIBLE);
    }

    @Override
    public void setLoginActionText(@StringRes int text) {
        loginActionClickTextView.setText(text);
        // Same routing for the clickable text, to clickLoginActionText.
        loginActionClickTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPreferencesActionPresenter.clickLoginActionText();
            }
        });
        loginActionClickTextView.setVisibility(VISIBLE);
    }

    @Override
    public String shouldShowBackButton() {
        // Null from the base presenter; the fingerprint presenter returns a value.
        return loginPreferencesActionPresenter.shouldShowBackButton();
    }

    @Override
    protected int getLayout() {
        return R.layout.loyalty_view_login_action;
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }
}

/*
 * Shows the user's email and a password field for confirming the saved login preferences, and
 * routes each button to the shared LoginPreferencesManager. The constructor registers with the
 * presenter, which tracks the screen at once and later fills in the email during setup. Save, or
 * Done on the keyboard, checks connectivity and passes the typed password to verifyCredentials.
 * Reset moves to the reset-password screen, and cancel goes back.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.save;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ConnectivityUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

public class LoginPreferencesSaveView extends LoginPreferencesView implements LoginPreferencesSaveInterface {
    @BindView(R.id.view_login_preferences_action_title_text_view) TextView titleTextView;
    @BindView(R.id.view_login_preferences_action_header_text_view) TextView headerTextView;
    @BindView(R.id.view_login_preferences_email_text_view) TextView emailTextView;
    @BindView(R.id.view_login_preferences_password_edit_text) EditText passwordEditText;
    @BindView(R.id.view_login_preferences_reset_button) Button resetButton;
    @BindView(R.id.view_login_preferences_save_button) Button saveButton;
    @BindView(R.id.view_login_preferences_cancel_text_view) TextView cancelTextView;
    /**
     * The cancel handler is bound to this image button; cancelTextView only has its field bound.
     */
    @BindView(R.id.view_login_peferences_cancel_image_button) ImageButton cancelButton;

    private LoginPreferencesSavePresenter loginPreferencesSavePresenter;

    public LoginPreferencesSaveView(LoginPreferencesManager loginPreferencesManager,
                                    LoginPreferencesSavePresenter loginPreferencesSavePresenter) {
        super(loginPreferencesManager);
        this.loginPreferencesSavePresenter = loginPreferencesSavePresenter;
        // Registering here also triggers the presenter's trackView, so the screen is logged once
        // for each constructed view.
        loginPreferencesSavePresenter.setLoginActionView(this);

        addTextChangedListener(passwordEditText);
    }

    @Override
    protected int getLayout() {
        return R.layout.loyalty_view_login_preferences_save;
    }

    @Override
    protected void setup() {
        loginPreferencesSavePresenter.setupUI();
    }

    @Override
    public void setEmail(@NonNull String email) {
        emailTextView.setText(email);
    }

    @Override
    public void setPassword(@NonNull String password) {
        passwordEditText.setText(password);
    }

    @OnClick(R.id.view_login_preferences_save_button)
    void save() {
        // The event is tracked before the connectivity check, so it is logged even when offline,
        // unlike the reset screen's button.
        loginPreferencesManager.trackEvent("save-pref-save-button");
        ConnectivityUtils connectivityUtils = loginPreferencesManager.getConnectivityUtils();
        if (connectivityUtils.isNetworkConnectionAvailable()) {
            // The password is sent exactly as typed, without trimming, unlike the reset screen's
            // entries.
            loginPreferencesManager.verifyCredentials(passwordEditText.getText().toString());
        } else {
            connectivityUtils.showNoConnectivityDialog();
        }
    }

    @OnClick(R.id.view_login_preferences_reset_button)
    void reset() {
        loginPreferencesManager.trackEvent("save-pref-reset-pass");
        // Leaves navigation to the reset-password screen entirely to the manager.
        loginPreferencesManager.goToResetPasswordScreen();
    }

    @OnClick(R.id.view_login_peferences_cancel_image_button)
    void cancel() {
        loginPreferencesManager.trackEvent("save-pref-cancel");
        // Cancel shares the back-key path through the manager's onBackPressed, rather than
        // exitLoginPreferencesSetup as the reset screen does.
        loginPreferencesManager.onBackPressed();
    }


    private void addTextChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Done on the password field acts like the save button and consumes the action; other actions
     * return false so the system handles them.
     */
    @OnEditorAction(R.id.view_login_preferences_password_edit_text)
    boolean loginOnKeyboardDoneClicked(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            save();
            return true;
        }
        return false;
    }

    @Override
    public String shouldShowBackButton() {
        return null;
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as handled and lets the manager navigate.
        loginPreferencesManager.onBackPressed();
        return true;
    }
}

/*
 * Shows a form for entering and confirming a new password and passes the result to the shared
 * LoginPreferencesManager. The constructor pairs itself with the presenter, and setup runs the
 * presenter's setupUI to log the screen. The generated binding delivers button and keyboard
 * events, which call reset and cancel. reset compares the two trimmed entries, checks
 * connectivity, then records an event and asks the manager to update the password. On a mismatch
 * it shows a modal dialog on the current activity instead.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.reset;

import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ConnectivityUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

public class LoginPreferencesResetView extends LoginPreferencesView implements LoginPreferencesResetInterface {

    @BindView(R.id.view_login_preferences_action_title_text_view) TextView titleTextView;
    @BindView(R.id.view_login_preferences_action_header_text_view) TextView headerTextView;
    @BindView(R.id.view_login_preferences_confirm_password_edit_text) EditText confirmPasswordEditText;
    @BindView(R.id.view_login_preferences_password_edit_text) EditText passwordEditText;
    @BindView(R.id.view_login_preferences_reset_button) Button resetButton;
    @BindView(R.id.view_login_preferences_cancel_text_view) ImageButton cancelTextView;

    private LoginPreferencesResetPresenter loginPreferencesResetPresenter;
    /**
     * Used only to find the activity that hosts the mismatch dialog.
     */
    private final IAGApplication iagApplication;

    public LoginPreferencesResetView(LoginPreferencesManager loginPreferencesManager,
                                     LoginPreferencesResetPresenter loginPreferencesResetPresenter,
                                     IAGApplication iagApplication) {
        super(loginPreferencesManager);
        this.loginPreferencesResetPresenter = loginPreferencesResetPresenter;
        // Gives the presenter a back-reference to this view.
        loginPreferencesResetPresenter.setLoginActionView(this);
        this.iagApplication = iagApplication;
        addTextChangedListener(passwordEditText);
        addTextChangedListener(confirmPasswordEditText);
    }

    @Override
    protected int getLayout() {
        return R.layout.loyalty_view_login_preferences_reset;
    }

    @Override
    protected void setup() {
        loginPreferencesResetPresenter.setupUI();

    }


    @OnClick(R.id.view_login_preferences_reset_button)
    void reset() {
        // Both entries are trimmed, so "abc " and "abc" count as matching, and the trimmed text is
        // what reaches updatePassword.
        String password = passwordEditText.getText().toString().trim();
        String confirmPassword = confirmPasswordEditText.getText().toString().trim();

        // Two empty entries are equal and pass; no length or content rule is applied here.
        if (password.equals(confirmPassword)) {
            ConnectivityUtils connectivityUtils = loginPreferencesManager.getConnectivityUtils();
            // When offline, nothing is tracked or sent, and the connectivity utility shows its own
            // dialog.
            if (connectivityUtils.isNetworkConnectionAvailable()) {
                // The event is logged only after both the match and connectivity checks succeed,
                // just before the update request.
                loginPreferencesManager.trackEvent("reset-pass-button");
                loginPreferencesManager.updatePassword(password);
            } else {
                connectivityUtils.showNoConnectivityDialog();
            }
        } else {
            // AlertDialog needs an Activity context, so the application's current activity is used
            // rather than the application object.
            AlertDialog alertDialog = new AlertDialog.Builder(iagApplication.getCurrentActivity())
                    .setTitle(R.string.login_preferences_reset_passwords_mismatched_title)
                    .setMessage(R.string.login_preferences_reset_passwords_mismatched_description)
                    .setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create();
            // Not cancelable, so the user must tap OK to dismiss it; the typed text stays in place
            // for correction.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    @OnClick(R.id.view_login_preferences_cancel_text_view)
    void cancel() {
        loginPreferencesManager.trackEvent("reset-pass-cancel");
        // Leaves the setup flow through exitLoginPreferencesSetup, whereas the back key goes to
        // the manager's onBackPressed instead.
        loginPreferencesManager.exitLoginPreferencesSetup(false);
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
     * Only the password field has this editor binding, so Done on the confirm field does not start
     * a reset. Returning true consumes Done; other actions return false so the system handles
     * them.
     */
    @OnEditorAction(R.id.view_login_preferences_password_edit_text)
    boolean loginOnKeyboardDoneClicked(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            reset();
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
        // Always reports the back press as handled and leaves the navigation to the manager.
        loginPreferencesManager.onBackPressed();
        return true;
    }
}

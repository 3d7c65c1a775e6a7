/*
 * Shows the email and password login screen. A presenter chosen by the caller decides what the
 * screen displays, while this view handles input and submission. The constructor links the
 * presenter back to this view, and setup then lets the presenter fill in the texts and fields. A
 * login click or the keyboard's Done action checks connectivity and then sends both field values
 * to the login manager. The trouble link opens a bottom sheet that is told whether the user is an
 * existing one.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ConnectivityUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginBottomSheetDialogFragment;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

public class LoginEmailPasswordView extends LoginView implements LoginEmailPasswordInterface {
    @BindView(R.id.LoginWelcomeTextView)
    TextView loginWelcomeTextView;
    @BindView(R.id.EmailTextView)
    TextView enterEmailTextView;
    @BindView(R.id.view_login_email_edit_text)
    EditText emailEditText;
    @BindView(R.id.view_login_password_edit_text)
    EditText passwordEditText;
    @BindView(R.id.view_login_action_button)
    Button loginButton;
    @BindView(R.id.view_login_action_click_text_view)
    TextView troubleLoginTextView;

    /**
     * The presenter is set once in the constructor. Both setup and the trouble link read it, the
     * trouble link also checking its concrete type for tracking.
     */
    private LoginEmailPasswordPresenter loginEmailPasswordPresenter;

    public LoginEmailPasswordView(LoginManager loginManager, LoginEmailPasswordPresenter loginEmailPasswordPresenter) {
        super(loginManager);

        this.loginEmailPasswordPresenter = loginEmailPasswordPresenter;
        // The presenter must receive this view before setup runs, because its setupUI writes to
        // the view through this reference.
        loginEmailPasswordPresenter.setLoginActionView(this);

        // This needs the bound fields to be non-null at this point, because addTextChangedListener
        // dereferences them right away.
        addTextChangedListener(emailEditText);
        addTextChangedListener(passwordEditText);
    }

    @Override
    public LoginManager getLoginManager() {
        return loginManager;
    }

    @Override
    protected void setup() {
        loginEmailPasswordPresenter.setupUI();
    }

    @Override
    public void shouldShowEmailEditText(boolean shouldShowEmailEdittext) {
        // The input and its label are toggled together, and GONE frees their layout space instead
        // of leaving a blank area.
        emailEditText.setVisibility(shouldShowEmailEdittext ? View.VISIBLE : View.GONE);
        enterEmailTextView.setVisibility(shouldShowEmailEdittext ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmail(@NonNull String email) {
        emailEditText.setText(email);
    }

    @Override
    public void setPassword(@NonNull String password) {
        passwordEditText.setText(password);
    }

    @OnClick(R.id.view_login_action_button)
    void login() {
        ConnectivityUtils connectivityUtils = loginManager.getConnectivityUtils();
        // With no network, only the dialog is shown and neither field is read.
        if (!connectivityUtils.isNetworkConnectionAvailable()) {
            connectivityUtils.showNoConnectivityDialog();
        } else {
            // The values are read as typed, with no trimming or empty check here. Blank fields are
            // passed to loginManager.login as empty strings.
            String username = emailEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            loginManager.login(username, password);
        }
    }

    @OnClick(R.id.view_login_action_click_text_view)
    void ShowTroubleLoginView() {
        FragmentManager fragmentManager = loginManager.getActivity().getSupportFragmentManager();
        LoginBottomSheetDialogFragment bottomSheetFragment = LoginBottomSheetDialogFragment.newInstance(loginManager);
        Bundle bundle = new Bundle();
        // The flag comes from the presenter subclass: false for first-time users and true for
        // returning users.
        bundle.putBoolean("BUNDLE_EXISTING_USER", loginEmailPasswordPresenter.isExistingUser());
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(fragmentManager, bottomSheetFragment.getTag());
        // The tracked path depends on the concrete presenter class. A presenter of any other type
        // shows the sheet but logs no view.
        if (loginEmailPasswordPresenter instanceof LoginEmailPasswordFirstTimeUserPresenter) {
            loginManager.trackView("/login/email-password/modal/trouble-logging-in", false);
        } else if (loginEmailPasswordPresenter instanceof LoginEmailPasswordReturningUserPresenter) {
            loginManager.trackView("/login/password/modal/trouble-logging-in", false);
        }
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
                // Both fields have a watcher, but this identity check means only email edits reach
                // the login manager. Password changes are ignored here.
                if (editText == emailEditText) {
                    getLoginManager().setEnteredUserName(s.toString());
                }
            }
        });
    }

    @OnEditorAction(R.id.view_login_password_edit_text)
    boolean loginOnKeyboardDoneClicked(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the Done action after starting login. Returning false for any
        // other action lets the system apply its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            login();
            return true;
        }
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.loyalty_email_password_login_layout;
    }

    @Override
    public boolean shouldShowContactUsButton() {
        return true;
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void setTitleText(String titleText) {
    }

    @Override
    public void setHeaderText(@StringRes int headerText) {
    }

    @Override
    public void setTitleText(@StringRes int titleText) {

    }
}

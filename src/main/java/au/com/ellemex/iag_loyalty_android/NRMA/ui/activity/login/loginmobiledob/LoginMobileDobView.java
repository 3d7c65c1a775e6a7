/*
 * Login form for a mobile number and a date of birth split into day, month and year fields. The
 * constructor links itself to its presenter, which fills the fields through the
 * LoginMobileDobInterface methods once setup runs. The send button and the keyboard Done action on
 * the year field both lead to login. login checks connectivity and then hands the four raw field
 * values to the presenter. A text watcher on the mobile field moves focus to the day field as soon
 * as an edit ends at position ten.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginmobiledob;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ConnectivityUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

public class LoginMobileDobView extends LoginView implements LoginMobileDobInterface {

    @BindView(R.id.view_login_mobile_edit_text)
    EditText mobileEditText;

    @BindView(R.id.view_login_action_button)
    Button sendPasscodeButton;

    @BindView(R.id.view_login_action_click_text_view)
    TextView loginWithEmailTextView;

    @BindView(R.id.view_login_day_edit_text)
    EditText dayEditText;

    @BindView(R.id.view_login_month_edit_text)
    EditText monthEditText;

    @BindView(R.id.view_login_year_edit_text)
    EditText yearEditText;

    @BindView(R.id.view_login_dob_layout)
    LinearLayout dobLayout;

    private LoginMobileDobPresenter presenter;

    public LoginMobileDobView(LoginManager loginManager, LoginMobileDobPresenter presenter) {
        super(loginManager);
        this.presenter = presenter;
        // The presenter needs this view before setup calls setupUI, which writes into the fields.
        this.presenter.setLoginActionView(this);
        // The edit text fields are used straight after super(loginManager), so they must already
        // be bound by the time the superclass constructor returns.
        addTextChangedListener(mobileEditText);

        addDobTextChangedListener(dayEditText);
        addDobTextChangedListener(monthEditText);
        addDobTextChangedListener(yearEditText);
    }

    @Override
    public void setDateOfBirth(String day, String month, String year) {
        dayEditText.setText(day);
        monthEditText.setText(month);
        yearEditText.setText(year);
    }

    @Override
    public void setMobile(String mobileNumber, boolean isMobileFromDevice) {
        mobileEditText.setText(mobileNumber);
    }

    @Override
    protected void setup(){
        presenter.setupUI();
    }

    @Override
    public boolean shouldShowToolbar() {
        return presenter.shouldShowToolbar();
    }

    @Override
    public boolean shouldShowContactUsButton() {
        return presenter.shouldShowContactUsButton();
    }

    @OnClick(R.id.view_login_action_button)
    void login(){
        // Without a connection the no-connectivity dialog is shown, and neither the presenter nor
        // event tracking is reached.
        ConnectivityUtils connectivityUtils = loginManager.getConnectivityUtils();
        if(!connectivityUtils.isNetworkConnectionAvailable()){
            connectivityUtils.showNoConnectivityDialog();
            return;
        }
        // The text is passed on exactly as typed. The send-passcode event is recorded only when
        // requestOTP returns true.
        if(presenter.loginWithMobileAndDOB(mobileEditText.getText().toString(), dayEditText.getText().toString(), monthEditText.getText().toString(), yearEditText.getText().toString())){
            loginManager.trackEvent("send-passcode",false);
        }
    }

    @OnClick(R.id.view_login_action_click_text_view)
    void loginWithEmail(){
        loginManager.trackEvent("login-with-email", false);
        presenter.loginWithEmail();
    }

    /**
     * Watches the mobile field so the user is moved on to the date of birth without tapping.
     */
    private void addTextChangedListener(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Move on to the date of birth once a full mobile number is entered
                if(start+count == 10){
                    dayEditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The parameter is final so the anonymous watcher can compare its id with each date field.
     */
    private void addDobTextChangedListener(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if("".equals(dayEditText.getText().toString()) && "".equals(monthEditText.getText().toString()) && "".equals(yearEditText.getText().toString())){
                }

                if(editText.getId() == monthEditText.getId() && editText.getText().toString().length() == 2){
                }else if(editText.getId() == dayEditText.getId() && editText.getText().toString().length() == 2){
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnEditorAction(R.id.view_login_year_edit_text)
    boolean loginOnKeyboardDoneClicked(TextView textView, int actionId, KeyEvent keyEvent) {

        // Only the Done action submits. Hiding the keyboard first clears the screen for whatever
        // login shows next.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);

            login();

            // Returning true consumes Done. Any other action returns false, so the keyboard's
            // default handling still applies.
            return true;
        }

        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.loyalty_mobile_dob_login_layout;
    }

    @Override
    public void setHeaderText(@StringRes int changeAKeyiPaySetup) {

    }

    @Override
    public void setTitleText(@StringRes int resId){

    }

    @Override
    public void setTitleText(String title) {

    }
}

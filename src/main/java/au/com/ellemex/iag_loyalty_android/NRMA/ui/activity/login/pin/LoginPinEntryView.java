/*
 * Shows the PIN login screen and routes numpad and clear clicks to LoginPinEntryPresenter. The
 * presenter calls back through LoginPinEntryPresenterView to draw asterisks, clear the four
 * PinViews or play the wrong-PIN effect, and this class does that work through LoginPinViewHelper.
 * A complete PIN goes to ValidatePinAsyncTask together with the stored encrypted password. A
 * bad-decryption callback counts as a wrong PIN, while a valid one supplies the password used to
 * log in when a network connection is available.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ConnectivityUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.PinView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

public class LoginPinEntryView extends LoginPinView implements LoginPinEntryPresenterView {

    ImageButton backButton;

    private final LoginPinEntryPresenter loginPinPresenter;
    private final LoginPinViewHelper loginPinViewHelper;
    private UserDetails userDetails;
    private SettingsUtils settingsUtils;

    /**
     * Indexed 0 to 3 in input order, matching the index the presenter passes to
     * showAsteriskForPin.
     */
    private PinView[] pinViews;

    public LoginPinEntryView(LoginManager manager, SettingsUtils settingsUtils, UserDetails userDetails) {
        super(manager);
        this.settingsUtils = settingsUtils;
        this.loginPinPresenter = new LoginPinEntryPresenter(this);
        this.loginPinViewHelper = new LoginPinViewHelper(getContext());
        this.userDetails = userDetails;
    }

    public LoginManager getLoginManager() {
        return loginManager;
    }

    @Override
    protected void setup() {
        PinView pinViewOne = ButterKnife.findById(this, R.id.view_login_otp_input_1);
        PinView pinViewTwo = ButterKnife.findById(this, R.id.view_login_otp_input_2);
        PinView pinViewThree = ButterKnife.findById(this, R.id.view_login_otp_input_3);
        PinView pinViewFour = ButterKnife.findById(this, R.id.view_login_otp_input_4);

        backButton = ButterKnife.findById(this, R.id.loyalty_login_view_pin_back_button);
        backButton.setVisibility(GONE);

        // Order matters: position i gets the asterisk for digit i+1.
        pinViews = new PinView[]{pinViewOne, pinViewTwo, pinViewThree, pinViewFour};
        TextView resetButton = ButterKnife.findById(this, R.id.view_login_pin_reset);
        // The reset link opens the login manager's reset-PIN dialog directly, without going
        // through the presenter.
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loginManager.showResetPinDialog();
            }
        });

        TextView titleTextView = ButterKnife.findById(this, R.id.view_login_action_name_text_view);
        // Reads the userDetails given to the constructor, so it must not be null by the time setup
        // runs.
        titleTextView.setText("Welcome, " + userDetails.getFirstName());

        loginManager.trackView("/login/pin", false);
    }

    @OnClick({R.id.view_login_pin_number_0, R.id.view_login_pin_number_1, R.id.view_login_pin_number_2, R.id.view_login_pin_number_3, R.id.view_login_pin_number_4, R.id.view_login_pin_number_5, R.id.view_login_pin_number_6, R.id.view_login_pin_number_7, R.id.view_login_pin_number_8, R.id.view_login_pin_number_9})
    public void clickNumpad(TextView numberClickedTextView) {
        // The helper turns the clicked key into its digit string for the presenter.
        loginPinPresenter.clickNumpad(loginPinViewHelper.getNumberClicked(numberClickedTextView));
    }

    @OnClick(R.id.view_login_pin_number_clear)
    public void clearPin() {
        // Goes through the presenter so its pin and lock flag reset too; the presenter then calls
        // clearPinLoginViews back.
        loginPinPresenter.clearPin();
    }

    @Override
    public void showAsteriskForPin(int index) {
        loginPinViewHelper.showAsterisk(pinViews[index]);
    }

    @Override
    public void handlePinEntry(String pin) {
        // Runs the check with the PIN and the stored encrypted password, and the callbacks feed
        // the result back into the presenter or the login manager.
        ValidatePinAsyncTask validatePinAsyncTask = new ValidatePinAsyncTask(getContext(),
                pin, settingsUtils.getEncryptedPassword(), new ValidatePinAsyncTask.DecryptionCallback() {
            @Override
            public void handleBadDecryption() {
                loginPinPresenter.pinEntryIncorrect();
            }

            @Override
            public void handleValidDecryption(String password) {
                ConnectivityUtils connectivityUtils = getLoginManager().getConnectivityUtils();
                //check Connectivity
                boolean isNetworkConnectionAvailable = connectivityUtils.isNetworkConnectionAvailable();
                if (!isNetworkConnectionAvailable) {
                    // On dismiss the presenter clears the PIN and unlocks input, so the user can
                    // type it again.
                    connectivityUtils.showNoConnectivityDialog(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loginPinPresenter.clearPin();
                        }
                    });
                } else {
                    //Initiate Login
                    loginManager.login(password);
                }
            }
        });
        // An empty params array is passed; if the task is an AsyncTask it is started through
        // AsyncTaskInstrumentation, otherwise through its own execute.
        Void[] params = new Void[0];
        if (!(validatePinAsyncTask instanceof AsyncTask)) {
            validatePinAsyncTask.execute(params);
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) validatePinAsyncTask, params);
        }
    }

    @Override
    public void handleIncorrectPin(@Nullable Animator.AnimatorListener listener) {
        // A null listener means nothing follows the effect; the presenter passes a listener only
        // on every third failure.
        loginPinViewHelper.handleIncorrectPin(pinViews, listener);
    }

    @Override
    public void clearPinLoginViews() {
        loginPinViewHelper.clearPinViews(pinViews);
    }

    @Override
    protected int getLayoutForPinContainer() {
        return R.layout.view_login_pin_entry_container_loyalty;
    }
}

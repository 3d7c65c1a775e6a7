/*
 * Hosts the passcode entry screen. It inflates the digit-slot container and routes numpad taps,
 * pasted text, codes arriving over EventBus and any code the login manager already holds into the
 * presenter, then draws the digits the presenter reports back. A 90-second countdown gates the
 * resend link: isResendEnabled is false while it runs, and onFinish sets it back. Detaching from
 * the window cancels a running countdown and marks it paused, so reattaching starts it again. The
 * EventBus subscription lasts only while the view is attached.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginotp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.service.timer.CustomCountDownTimer;
import au.com.ellemex.iag_loyalty_android.NRMA.service.timer.TimerCallback;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.RetrieveOTPEvent;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.OTPView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ConstantConditions")
public class LoginOTPEntryView extends LoginView implements LoginOTPEntryPresenterView, TimerCallback {

    ImageButton backButton;
    TextView resendTextView;

    private final LoginOTPEntryPresenter presenter;
    private final LoginOTPViewHelper loginOTPViewHelper;

    /**
     * Six slots in display order. The presenter's position argument indexes this array, so its
     * length must stay equal to OTP_LENGTH.
     */
    private OTPView[] otpViews;
    /**
     * Whether setup starts the resend countdown immediately.
     */
    boolean shouldStartTimer;
    private SettingsUtils settingsUtils;
    /**
     * True when the resend link may be used; startTimer clears it and onFinish sets it.
     */
    boolean isResendEnabled;
    private CustomCountDownTimer countDownTimer;
    /**
     * Set only when detaching cancelled a running countdown.
     */
    private boolean timerPaused;

    public LoginOTPEntryView(LoginManager loginManager, SettingsUtils settingsUtils, boolean shouldStartTimer) {
        super(loginManager);
        // The slot container is inflated into the stub before the presenter exists, from
        // getLayoutForPinContainer, which is protected so a subclass can supply another layout.
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_pin_container);
        viewStub.setLayoutResource(getLayoutForPinContainer());
        viewStub.inflate();
        this.settingsUtils = settingsUtils;
        presenter = new LoginOTPEntryPresenter(this, loginManager);
        loginOTPViewHelper = new LoginOTPViewHelper();
        this.shouldStartTimer = shouldStartTimer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        // Only a countdown cut short by detaching is started again. A finished one stays finished,
        // because timerPaused is never set in that case.
        if (timerPaused) {
            timerPaused = false;
            countDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Nothing is cancelled once resend is enabled, since the countdown has then finished or
        // never started.
        if (countDownTimer != null && !isResendEnabled) {
            countDownTimer.cancel();
            timerPaused = true;
        }
    }

    /**
     * Delivered on the main thread because it changes views. enterOTP clears whatever was typed
     * first, so the received code replaces it and, if it has six digits, submits it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnReceiveOTP(RetrieveOTPEvent event){
        enterOTP(event.getOtp());
    }

    @Override
    public LoginManager getLoginManager() {
        return loginManager;
    }

    @Override
    protected void setup() {

        backButton = ButterKnife.findById(this, R.id.loyalty_view_login_otp_backbutton);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back button handles the same as the physical back button
                onBackPressed();
            }
        });

        // This order fixes which slot each digit position fills.
        otpViews = new OTPView[]{
                (OTPView) ButterKnife.findById(this, R.id.view_login_otp_input_1),
                (OTPView) ButterKnife.findById(this, R.id.view_login_otp_input_2),
                (OTPView) ButterKnife.findById(this, R.id.view_login_otp_input_3),
                (OTPView) ButterKnife.findById(this, R.id.view_login_otp_input_4),
                (OTPView) ButterKnife.findById(this, R.id.view_login_otp_input_5),
                (OTPView) ButterKnife.findById(this, R.id.view_login_otp_input_6)};
            resendTextView = ButterKnife.findById(this, R.id.view_login_otp_resend_code);
            resendTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps during the countdown do nothing. Otherwise the countdown restarts, then
                    // the old entry is cleared and a new code is requested.
                    if(!isResendEnabled){
                        return;
                    }
                    else {
                        startTimer();
                    }
                    presenter.clearOTP();
                    loginManager.requestOTP();
                    loginManager.trackEvent("resend-passcode", false);
                }
            });

            TextView pasteView = ButterKnife.findById(this, R.id.loyalty_view_login_otp_number_paste);
            final ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            pasteView.setVisibility(View.VISIBLE);
            pasteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPrimaryClip can return null, and a non-text item returns null from
                    // getText. Either case raises NullPointerException, which the empty catch
                    // below swallows, so the tap does nothing.
                    ClipData pasteData = clipboardManager.getPrimaryClip();
                    ClipData.Item item = null;

                    try {
                        item = pasteData.getItemAt(0);
                        String pastedText = item.getText().toString().trim();

                        // A trimmed text of exactly six characters is taken as the code with no
                        // further checks. Any other length, such as a whole message, goes to
                        // extractOTP instead.
                        if(pastedText.length() == 6) {
                            loginManager.trackEvent("passcode-paste", false);
                            enterOTP(pastedText);
                        } else{
                            // check if the OTP message was pasted
                            String OTPasTxt = StringUtils.extractOTP(pastedText,getContext());
                            // Null means no code was found in the text, which shows an error
                            // dialog with a single dismiss button.
                            if(OTPasTxt != null){
                                loginManager.trackEvent("passcode-paste", false);
                                enterOTP(OTPasTxt);
                            } else {
                                new AlertDialog.Builder(loginManager.getActivity())
                                        .setTitle(R.string.login_paste_error)
                                        .setMessage(R.string.login_paste_error_text)
                                        .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create().show();
                            }
                        }
                    } catch (NullPointerException e) {
                    }
                }
            });

            loginManager.trackView("/login/passcode/enter-passcode", false);

            // A code the manager already holds is entered straight away, which submits it if it
            // has six digits.
            String receivedOTP = loginManager.getEnteredOTP();

            if(receivedOTP!=null){
                enterOTP(receivedOTP);
            }

            // Enabled first so that startTimer, when asked for, is what disables it.
            isResendEnabled = true;

            if(shouldStartTimer){
                startTimer();
            }

            LinearLayout otpContainer = ButterKnife.findById(this,R.id.view_login_otp_input);
            // Registers the slot row for a context menu on the hosting activity.
            loginManager.getLoginActivityView().getActivity().registerForContextMenu(otpContainer);
    }

    @Override
    public boolean shouldShowToolbar() {
        return presenter.shouldShowToolbar();
    }

    @Override
    public boolean shouldShowBackButton() {
        return presenter.shouldShowBackButton();
    }

    @Override
    public boolean shouldShowContactUsButton() {
        return presenter.shouldShowContactUsButton();
    }

    @Override
    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }

    @OnClick({R.id.loyalty_view_login_otp_number_0, R.id.loyalty_view_login_otp_number_1,
            R.id.loyalty_view_login_otp_number_2, R.id.loyalty_view_login_otp_number_3,
            R.id.loyalty_view_login_otp_number_4, R.id.loyalty_view_login_otp_number_5,
            R.id.loyalty_view_login_otp_number_6, R.id.loyalty_view_login_otp_number_7,
            R.id.loyalty_view_login_otp_number_8, R.id.loyalty_view_login_otp_number_9})
    public void clickNumpad (TextView view) {
        // The helper reads the digit from the tapped key's label.
        String numberClicked = loginOTPViewHelper.getNumberClicked(view);
        presenter.clickNumpad(numberClicked);
    }

    @OnClick(R.id.loyalty_view_login_otp_number_clear)
    public void clearPin() {
        presenter.clearOTP();
    }

    public void showNumberForOTP(int position, String numberClicked) {
        // The presenter passes position as 0 to 5, and it indexes otpViews directly.
        loginOTPViewHelper.showNumber(otpViews[position], numberClicked);
    }

    public void clearOTPLoginViews() {
        loginOTPViewHelper.clearOTPViews(otpViews);
    }

    //simulate clicking numbers of numpad
    private void enterOTP(String OTPasTxt) {

        // Runs the text through the presenter so pasted and received codes follow the same length
        // rules as taps.
        presenter.enterOTP(OTPasTxt);

    }

    @Override
    protected int getLayout() {
        return R.layout.loyalty_view_login_otp;
    }

    protected int getLayoutForPinContainer() {
        return R.layout.view_login_otp_entry_container;
    }

    /**
     * The interval equals the full duration, so there is no progress to show; only onFinish
     * matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Restores the resend label and re-enables the link.
        resendTextView.setText(R.string.login_otp_resend_code);
        isResendEnabled = true;
    }

    private void startTimer() {
        isResendEnabled = false;
        resendTextView.setText(R.string.login_otp_code_sent);
        // Duration and interval are both 90000 ms. Each call replaces the countdownTimer reference
        // with a new timer.
        countDownTimer = new CustomCountDownTimer(90000L,90000L, this);
        countDownTimer.start();

    }

}

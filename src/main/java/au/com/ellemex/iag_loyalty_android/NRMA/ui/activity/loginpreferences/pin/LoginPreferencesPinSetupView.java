/*
 * Runs the two-step PIN setup screen in login preferences. A ViewFlipper holds a choose-PIN page
 * (child 0) and a confirm page, each with four PinView digit slots. Numpad and clear taps go to
 * LoginPreferencesPinSetupPresenter, which is built with this view as its callback target. The
 * presenter calls back methods such as showAsteriskForSetupPin, showConfirmationScreen,
 * showVibrateAnimation and handleValidPin. The constructor fills the pin container and finds the
 * text views, and setup() must run before any callback, because it assigns viewFlipper and both
 * PinView arrays and binds the clicks.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.pin;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin.LoginPinViewHelper;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.PinView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class LoginPreferencesPinSetupView extends LoginPreferencesView implements LoginPreferencesPinSetupPresenterView {

    public static final float ANIMATE_OFFSET_LEFT = -10;
    public static final float ANIMATE_OFFSET_RIGHT = 10;

    /**
     * Created in the constructor with this view, so the presenter and the view refer to each other
     * for as long as the screen lives.
     */
    private final LoginPreferencesPinSetupPresenter loginPinSetupPresenter;

    private ViewFlipper viewFlipper;
    /**
     * Four slots for the chosen PIN in digit order, so an index from the presenter must be 0 to 3
     * or showAsteriskForSetupPin throws ArrayIndexOutOfBoundsException.
     */
    private PinView[] pinViews;
    /**
     * Same four-slot layout as pinViews, used for the repeat entry and for the shake on a
     * mismatch.
     */
    private PinView[] pinConfirmationViews;
    private final LoginPinViewHelper loginPinViewHelper;

    TextView titleTextView;
    TextView headerTextView;
    TextView typeHeader;
    ImageButton backButton;
    ImageButton backButton2;
    @Override
    public LoginPreferencesManager getLoginPreferencesManager() {
        return loginPreferencesManager;
    }

    public LoginPreferencesPinSetupView(LoginPreferencesManager loginPreferencesManager) {
        super(loginPreferencesManager);
        // The stub must already be in this view's layout. It is replaced by the layout from
        // getLayoutForPinContainer, and the title and header are then looked up inside that
        // inflated container rather than the whole view.
        ViewStub stub = (ViewStub) findViewById(R.id.view_pin_container);
        stub.setLayoutResource(getLayoutForPinContainer());
        View inflated = stub.inflate();
        titleTextView = (TextView)inflated.findViewById(R.id.view_login_action_title_text_view);
        headerTextView = (TextView)inflated.findViewById(R.id.view_login_action_header_text_view);
        typeHeader = (TextView)findViewById(R.id.SignInWithPinSentance);
        backButton = (ImageButton)findViewById(R.id.PinPreferenceBackButton);
        backButton2 = (ImageButton)findViewById(R.id.loyalty_login_view_pin_back_button);
        // The text views are found before the presenter exists, because setup(int, int) writes to
        // them and may be called back once the presenter is running.
        loginPinSetupPresenter = new LoginPreferencesPinSetupPresenter(this);
        loginPinViewHelper = new LoginPinViewHelper(getContext());
    }

    @Override
    protected void setup() {
        viewFlipper = (ViewFlipper) findViewById(R.id.pin_input_view_flipper);
        // Binding attaches the @OnClick methods below through
        // LoginPreferencesPinSetupView_ViewBinding, which throws if any numpad or clear key is
        // missing from the layout.
        ButterKnife.bind(this);
        pinViews = new PinView[]{
                (PinView) ButterKnife.findById(this, R.id.view_login_otp_input_1),
                (PinView) ButterKnife.findById(this, R.id.view_login_otp_input_2),
                (PinView) ButterKnife.findById(this, R.id.view_login_otp_input_3),
                (PinView) ButterKnife.findById(this, R.id.view_login_otp_input_4)
        };
        pinConfirmationViews = new PinView[]{
                (PinView) ButterKnife.findById(this, R.id.view_login_pin_input_confirm_1),
                (PinView) ButterKnife.findById(this, R.id.view_login_pin_input_confirm_2),
                (PinView) ButterKnife.findById(this, R.id.view_login_pin_input_confirm_3),
                (PinView) ButterKnife.findById(this, R.id.view_login_pin_input_confirm_4)
        };
        loginPreferencesManager.trackView("/login-pref/setup-pin/choose-pin");
        // Called only after viewFlipper and both arrays are set, because the presenter's callbacks
        // index those arrays and read the flipper.
        loginPinSetupPresenter.setupUI();

            // The toolbar back button is shown and sent to onBackPressed, while the layout's
            // second back button is hidden so only one is visible.
            backButton.setVisibility(VISIBLE);
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginPreferencesPinSetupView.this.onBackPressed();
                }
            });
            backButton2.setVisibility(GONE);

    }

    @OnClick( {
            R.id.view_login_pin_number_0,
            R.id.view_login_pin_number_1,
            R.id.view_login_pin_number_2,
            R.id.view_login_pin_number_3,
            R.id.view_login_pin_number_4,
            R.id.view_login_pin_number_5,
            R.id.view_login_pin_number_6,
            R.id.view_login_pin_number_7,
            R.id.view_login_pin_number_8,
            R.id.view_login_pin_number_9,
            })
    public void clickNumpad(TextView view) {
        // The helper turns the tapped key into its digit, and the presenter decides which slot and
        // which page that digit fills.
        loginPinSetupPresenter.clickNumpad(loginPinViewHelper.getNumberClicked(view));
    }

    @OnClick( {
            R.id.view_login_pin_number_clear,
            })
    public void clearPin() {
        loginPinSetupPresenter.clearPin();
        // Child 0 is the choose page, so a clear there logs setup-pin-clear, and a clear on the
        // confirm page logs setup-pin-confirm-clear.
        loginPreferencesManager.trackEvent(viewFlipper.getDisplayedChild() == 0? "setup-pin-clear" : "setup-pin-confirm-clear");
    }

    @Override
    public void showVibrateAnimation(Animator.AnimatorListener animatorListener) {
        // Only the confirmation slots are passed, so a mismatch animates the second row, and the
        // caller's listener goes to the helper with them.
        loginPinViewHelper.handleIncorrectPin(pinConfirmationViews, animatorListener);
    }

    @Override
    public void showConfirmationScreen() {
        // wait for a moment before showing the next screen
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewFlipper.setInAnimation(getContext(), R.anim.slide_in_right);
                viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_left);
                viewFlipper.showNext();

                // The listener is attached right after showNext, to the slide that just began, and
                // tells the presenter through setAnimationComplete(true) when it ends.
                viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) { }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        loginPinSetupPresenter.setAnimationComplete(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) { }
                });
            }
        }, 500);
        loginPreferencesManager.trackView("/login-pref/setup-pin/confirm-pin");
    }

    @Override
    public void showSetupPinScreen() {
        viewFlipper.setInAnimation(getContext(), R.anim.slide_in_left);
        viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_right);

        // Set before showPrevious so the start is heard. The choose slots are emptied as they
        // slide back in, and the confirm slots only once they have slid off screen.
        viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                clearSetupPinViews();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearConfirmationPinViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        viewFlipper.showPrevious();

        loginPreferencesManager.trackView("/login-pref/setup-pin/choose-pin");
    }

    @Override
    public void showAsteriskForSetupPin(int index) {
        loginPinViewHelper.showAsterisk(pinViews[index]);
    }

    @Override
    public void showAsteriskForConfirmation(int index) {
        loginPinViewHelper.showAsterisk(pinConfirmationViews[index]);
    }

    @Override
    public void handleValidPin(String enteredPIN) {
        // The PIN is stored on the manager first, so it is already set when navigation to the
        // save-password screen happens.
        loginPreferencesManager.setEnteredPIN(enteredPIN);
        loginPreferencesManager.goToSavePasswordScreen();
    }

    @Override
    public void clearSetupPinViews() {
        loginPinViewHelper.clearPinViews(pinViews);
    }

    @Override
    public void clearConfirmationPinViews() {
        loginPinViewHelper.clearPinViews(pinConfirmationViews);
    }

    @Override
    public void setup(int titleResId, int headerResId) {
        titleTextView.setText(titleResId);
        headerTextView.setText(headerResId);
        // The third header always gets this fixed text, whatever ids are passed in.
        typeHeader.setText("CHANGE PIN NUMBER");
    }

    @Override
    public String shouldShowBackButton() {
        // Picks a label by the page shown: child 0 gives setup-pin-back, and any other child gives
        // setup-pin-confirm-back.
        return (viewFlipper.getDisplayedChild() == 0) ? "setup-pin-back" : "setup-pin-confirm-back";
    }

    @Override
    public boolean onBackPressed() {
        // Back is handed to the manager, and returning true marks it as handled here.
        loginPreferencesManager.onBackPressed();
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.loyalty_view_login_pin;
    }

    /**
     * Protected so a subclass can supply a different container for the stub the constructor fills.
     */
    protected int getLayoutForPinContainer() {
        return R.layout.view_login_pin_setup_container;
    }

    @Override
    public boolean shouldShowToolbar() {return true;}
}

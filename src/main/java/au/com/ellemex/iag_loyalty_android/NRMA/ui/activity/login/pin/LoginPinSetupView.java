/*
 * A PIN setup screen with two pages in a ViewFlipper: the first page takes the new PIN and the
 * second takes it again to confirm. Keypad and clear taps are routed through LoginPinViewHelper
 * and then to LoginPinSetupPresenter. The presenter calls back through LoginPinSetupPresenterView
 * to fill in asterisks, flip between the pages, shake the confirmation row or pass on an accepted
 * PIN. Each page has four PinViews, held in two arrays. A position from the presenter indexes into
 * one of these arrays.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.PinView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class LoginPinSetupView extends LoginPinView implements LoginPinSetupPresenterView {
    private final LoginPinSetupPresenter loginPinSetupPresenter = new LoginPinSetupPresenter(this);
    /**
     * Field initializers run after the View superclass constructor has finished, so getContext()
     * already returns the view's context here.
     */
    private final LoginPinViewHelper loginPinViewHelper = new LoginPinViewHelper(getContext());
    public static final float ANIMATE_OFFSET_LEFT = -10.0f;
    public static final float ANIMATE_OFFSET_RIGHT = 10.0f;
    private ViewFlipper viewFlipper;
    ImageButton backButton;
    TextView nameTextView;
    private PinView[] pinViews;
    private PinView[] pinConfirmationViews;

    public LoginPinSetupView(LoginManager loginManager) {
        super(loginManager);
    }

    @Override
    protected int getLayoutForPinContainer() {
        return R.layout.loyalty_view_login_pin_setup_container;
    }

    @Override
    protected void setup() {
        viewFlipper = (ViewFlipper) findViewById(R.id.pin_input_view_flipper);
        // This binds the @OnClick keypad and clear handlers through LoginPinSetupView_ViewBinding.
        // It must come after the container layout has been inflated, or the required key views
        // will not be found.
        ButterKnife.bind(this);
        // Index 0 to 3 here is the position that showAsteriskForSetupPin receives. Any other
        // position throws ArrayIndexOutOfBoundsException.
        pinViews = new PinView[]{
            (PinView) ButterKnife.findById(this, R.id.view_login_otp_input_1),
            (PinView) ButterKnife.findById(this, R.id.view_login_otp_input_2),
            (PinView) ButterKnife.findById(this, R.id.view_login_otp_input_3),
            (PinView) ButterKnife.findById(this, R.id.view_login_otp_input_4)};
        // These are the confirmation-page counterparts, indexed by showAsteriskForConfirmation and
        // shaken by showVibrateAnimation.
        pinConfirmationViews = new PinView[]{
            (PinView) ButterKnife.findById(this, R.id.view_login_pin_input_confirm_1),
            (PinView) ButterKnife.findById(this, R.id.view_login_pin_input_confirm_2),
            (PinView) ButterKnife.findById(this, R.id.view_login_pin_input_confirm_3),
            (PinView) ButterKnife.findById(this, R.id.view_login_pin_input_confirm_4)};
        backButton = (ImageButton) findViewById(R.id.loyalty_login_view_pin_back_button);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The presenter is told to set up the UI only after both arrays and the back button exist,
        // because its callbacks may touch them.
        loginPinSetupPresenter.setupUI();
    }

    @Override
    public LoginManager getLoginManager() {
        return loginManager;
    }

    @OnClick({R.id.view_login_pin_number_0, R.id.view_login_pin_number_1, R.id.view_login_pin_number_2, R.id.view_login_pin_number_3, R.id.view_login_pin_number_4, R.id.view_login_pin_number_5, R.id.view_login_pin_number_6, R.id.view_login_pin_number_7, R.id.view_login_pin_number_8, R.id.view_login_pin_number_9})
    public void clickNumpad(TextView keyPress) {
        // The tapped key is first turned into its digit string. For example, a TwoLineIagTextView
        // key contributes only its first line.
        loginPinSetupPresenter.clickNumpad(loginPinViewHelper.getNumberClicked(keyPress));
    }

    @OnClick(R.id.view_login_pin_number_clear)
    public void clearPin() {
        loginPinSetupPresenter.clearPin();
    }

    @Override
    public boolean onBackPressed() {
        // Back always leads to the easy-login setup flow rather than to the previous screen.
        // Returning true marks the event as consumed.
        loginManager.startEasyLoginSetup();
        return true;
    }

    @Override
    public void showVibrateAnimation(Animator.AnimatorListener animatorListener) {
        // Only the confirmation row shakes. The listener lets the caller act once the whole shake
        // has finished.
        loginPinViewHelper.handleIncorrectPin(pinConfirmationViews, animatorListener);
    }

    @Override
    public void showConfirmationScreen() {
        // The flip to the confirmation page starts 500 ms after this call. The trackView call
        // below runs at once, without waiting for the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewFlipper.setInAnimation(getContext(), R.anim.slide_in_right);
                viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_left);
                viewFlipper.showNext();
                // Once the slide-in of the confirmation page ends, the presenter's
                // animation-complete flag is set to true.
                viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        loginPinSetupPresenter.setAnimationComplete(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }, 500);
        loginManager.trackView("/login/setup-pin/confirm-pin", false);

    }


    @Override
    public void showSetupPinScreen() {
        // The animations are the reverse of the confirmation flip, so the first page slides back
        // in from the left.
        viewFlipper.setInAnimation(this.getContext(), R.anim.slide_in_left);
        viewFlipper.setOutAnimation(this.getContext(), R.anim.slide_out_right);
        viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The first page is cleared as soon as it starts sliding in. The confirmation page
                // is cleared only at the end, once it has left the screen.
                clearSetupPinViews();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearConfirmationPinViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        viewFlipper.showPrevious();
        loginManager.trackView("/login/setup-pin/choose-pin", false);
    }

    @Override
    public void showAsteriskForSetupPin(int position) {
        loginPinViewHelper.showAsterisk(pinViews[position]);
    }

    @Override
    public void showAsteriskForConfirmation(int position) {
        loginPinViewHelper.showAsterisk(pinConfirmationViews[position]);
    }

    @Override
    public void handleValidPin(String validPin) {
        loginManager.handleValidPinSetup(validPin);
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
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public boolean shouldShowContactUsButton() {
        return false;
    }

    @Override
    public void setup(int title, int headerText) {
        // Both arguments are string resource ids, and the two TextViews come from the container
        // inflated by LoginPinView.
        titleTextView.setText(title);
        headerTextView.setText(headerText);

    }
}

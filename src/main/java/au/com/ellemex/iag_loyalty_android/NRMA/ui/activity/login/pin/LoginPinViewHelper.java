/*
 * Shared view logic for PIN entry. It shows and clears the asterisks on PinViews, turns a tapped
 * key into its digit text, and handles an incorrect PIN with a horizontal shake and a short
 * vibration. The Vibrator is fetched once from the context in the constructor and reused for every
 * incorrect-PIN call.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.PinView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.TwoLineIagTextView;

public class LoginPinViewHelper {

    private Context context;
    private Vibrator vibrator;
    private static final float ANIMATE_OFFSET_LEFT = -10.0f;
    private static final float ANIMATE_OFFSET_RIGHT = 10.0f;

    public LoginPinViewHelper(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.context = context;

    }

    /**
     * The shake runs five 30 ms steps in order, moving the view to translationX -10, 10, -10, 10
     * and then 0. That is 150 ms in total. The values are absolute offsets, so the view ends back
     * at its laid-out position.
     */
    private AnimatorSet createShakeForPinView(View view) {
        ObjectAnimator objectAnimatorLeft = createObjectAnimatorTranslationX(view, ANIMATE_OFFSET_LEFT);
        ObjectAnimator objectAnimatorRight = createObjectAnimatorTranslationX(view, ANIMATE_OFFSET_RIGHT);
        ObjectAnimator objectAnimatorLeft2 = createObjectAnimatorTranslationX(view, ANIMATE_OFFSET_LEFT);
        ObjectAnimator objectAnimatorRight2 = createObjectAnimatorTranslationX(view, ANIMATE_OFFSET_RIGHT);
        ObjectAnimator objectAnimatorLeftToDefault = createObjectAnimatorTranslationX(view, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(objectAnimatorLeft, objectAnimatorRight, objectAnimatorLeft2, objectAnimatorRight2, objectAnimatorLeftToDefault);
        return animatorSet;
    }

    /**
     * The array must have at least four elements, and only the first four shake. They all shake
     * together, so any listener sees a single start and a single end for the whole 150 ms set. The
     * vibration also lasts 150 ms.
     */
    public void handleIncorrectPin(PinView[] pinViews, @Nullable Animator.AnimatorListener animatorListener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(createShakeForPinView(pinViews[0]), createShakeForPinView(pinViews[1]), createShakeForPinView(pinViews[2]), createShakeForPinView(pinViews[3]));
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
        vibrator.vibrate(150);
    }

    @NonNull
    private ObjectAnimator createObjectAnimatorTranslationX(View viewToAnimate, float numberToAnimate) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(viewToAnimate, "translationX", numberToAnimate);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setDuration(30);
        return objectAnimator;
    }

    public void showAsterisk(PinView pinView) {
        pinView.showAsterisk();
    }

    public void clearPinViews(PinView[] pinViews) {
        for (PinView pinView : pinViews) {
            pinView.hideAsterisk();
        }
    }

    /**
     * For a TwoLineIagTextView, the first line is returned instead of the full text. For any other
     * key, the whole text is returned.
     */
    public String getNumberClicked(TextView keyPress) {
        String numberClicked = keyPress.getText().toString();
        if (keyPress instanceof TwoLineIagTextView) {
            numberClicked = ((TwoLineIagTextView) keyPress).getFirstLineText();
        }
        return numberClicked;
    }
}

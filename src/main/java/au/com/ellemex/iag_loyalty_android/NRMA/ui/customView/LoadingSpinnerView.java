/*
 * Loading indicator layout. The constructor inflates loyalty_loader_layout into itself, then init
 * finds a RotateLoading spinner and a percentage text view and starts the spinner. Callers stop
 * the spinner and update or hide the percentage label through the public methods. Private builders
 * compose ObjectAnimators into AnimatorSets: a halo rotation, and icon rotate-and-fade pairs
 * chained in a ring that restarts itself.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import com.victor.loading.rotate.RotateLoading;

public class LoadingSpinnerView extends RelativeLayout {
    /**
     * Percentage label from the inflated layout; it is null until init runs.
     */
    TextView pertentage;
    RotateLoading loading;

    public LoadingSpinnerView(Context context) {
        this(context, null);
    }

    public LoadingSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's children to this view. It must run before init, whose findViewById
        // lookups depend on it.
        inflate(context, R.layout.loyalty_loader_layout, this);
        init();
    }

    public void stopLoadingRotate() {

        // Stops only a spinner that exists and is running, so repeated calls are harmless.
        if (loading != null && loading.isStart()) {
            loading.stop();
        }
    }

    public void setProgressPertentage(int percent){
        // Example: 42 becomes "42%".
        pertentage.setText(String.valueOf(percent) + "%");
    }

    public void setProgressPercentageVisibility(boolean visible){
        // INVISIBLE keeps the label's space in the layout, so the spinner does not shift when the
        // label toggles.
        if(visible)
            pertentage.setVisibility(VISIBLE);
        else
            pertentage.setVisibility(INVISIBLE);
    }

    private void init() {
        loading = (RotateLoading) findViewById(R.id.loadingRotate);
        pertentage = (TextView) findViewById(R.id.loyalty_loader_pertentage_textView);

        AnimatorSet animatorSet = new AnimatorSet();

        // The spinner runs from construction onward until stopLoadingRotate is called.
        loading.start();

    }

    private ObjectAnimator createHaloRotationAnimator(HaloSpinnerView haloSpinnerView) {
        // One full turn every 1500 ms at constant speed, repeating without end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(haloSpinnerView, "rotation", 0f, 360f);
        objectAnimator.setDuration(1500);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        return objectAnimator;
    }

    private AnimatorSet createIconRotationAndFadeAnimatorSet(ImageView one, ImageView two, ImageView three, ImageView four) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The pairs form a ring: one to two, two to three, three to four, and four back to one.
        AnimatorSet animatorSetPair1 = createShowHideIconAnimationPair(one, two);
        AnimatorSet animatorSetPair2 = createShowHideIconAnimationPair(two, three);
        AnimatorSet animatorSetPair3 = createShowHideIconAnimationPair(three, four);
        AnimatorSet animatorSetPair4 = createShowHideIconAnimationPair(four, one);
        // The listener holds this same set and restarts it on end, so the sequence loops. Each
        // pair takes its 1000 ms delay plus 1000 ms of animation, making a full cycle of about
        // 8000 ms.
        animatorSet.addListener(createReplayListener(animatorSet));
        animatorSet.playSequentially(animatorSetPair1, animatorSetPair2, animatorSetPair3, animatorSetPair4);
        return animatorSet;
    }

    private AnimatorSet createShowHideIconAnimationPair(ImageView hide, ImageView show) {
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet hideAnimatorSet = createRotationAndFadeForIcon(hide, false);
        AnimatorSet showAnimatorSet = createRotationAndFadeForIcon(show, true);
        // Each pair waits 1000 ms before its fade-out and fade-in play together.
        animatorSet.setStartDelay(1000);
        animatorSet.playTogether(hideAnimatorSet, showAnimatorSet);
        return animatorSet;
    }

    private Animator.AnimatorListener createReplayListener(final AnimatorSet animatorSet) {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting on end is what makes the icon sequence repeat; cancelling the set
                // also ends it, and this listener then starts it again.
                animatorSet.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
    }

    private AnimatorSet createRotationAndFadeForIcon(ImageView iconView, boolean haloVisible) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator sublinearRotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
        sublinearRotationAnimator.setInterpolator(new FastOutSlowInInterpolator());
        sublinearRotationAnimator.setDuration(1000);
        // The shown icon animates alpha from 0 to 1. The hidden icon gets a single value, so it
        // animates from its current alpha down to 0.
        ObjectAnimator sublinearFadeAnimator = ObjectAnimator.ofFloat(iconView, "alpha", haloVisible ? new float[]{0f, 1f} : new float[]{0f});
        sublinearFadeAnimator.setDuration(1000);
        sublinearFadeAnimator.setInterpolator(new FastOutSlowInInterpolator());
        // Rotation and fade both last 1000 ms with the same easing, so each icon spins once while
        // it fades.
        animatorSet.playTogether(sublinearRotationAnimator, sublinearFadeAnimator);
        return animatorSet;
    }
}

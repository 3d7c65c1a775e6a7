/*
 * Builds the animations for MenuDialogFragment's quarter-circle menu and calls back into that
 * fragment when some of them finish, either to dismiss it or to act on a chosen option. Every
 * animation lasts MENU_ANIMATION_DURATION_MS. The isAnimating flag is set and cleared only by the
 * two inner listener classes, so the background fade, the item fades and the item scale-out never
 * change it. Every scale animation pivots on the view's top-right corner.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.menudialogfragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class MenuDialogFragmentAnimator {
   public static final int MENU_ANIMATION_DURATION_MS = 600;
   private MenuDialogFragment fragment;
   private boolean isAnimating;

   public MenuDialogFragmentAnimator(MenuDialogFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * When shouldbbeReversed is true, alpha runs from 0 to 1; otherwise the single target 0 makes
    * ObjectAnimator fade from the view's current alpha down to 0.
    */
   protected Animator createFadeForBackground(View view, boolean shouldbbeReversed) {
      final ObjectAnimator animator =
              ObjectAnimator.ofFloat(view, "alpha",
                      shouldbbeReversed ? new float[]{0, 1} : new float[]{0});
      animator.setDuration(MENU_ANIMATION_DURATION_MS);
      animator.setInterpolator(new FastOutSlowInInterpolator());
      return animator;
   }

   @NonNull
   protected ViewPropertyAnimator createMenuQuarterCircleScaleOutAnimator(View view,
                                                                          final int optionMenu) {
      // Grows the view to eight times its size. setListener replaces any listener already on the
      // view's shared property animator, and on end the fragment is told which option, optionMenu,
      // was chosen.
      return view.animate()
              .scaleX(8)
              .scaleY(8)
              .setDuration(MENU_ANIMATION_DURATION_MS)
              .setListener(new MenuAnimatorListener() {
                 @Override public void onAnimationEnd(Animator animation) {
                    // Super runs first, so isAnimating is already false when the fragment handles
                    // the option.
                    super.onAnimationEnd(animation);
                    fragment.handleMenuQuarterCircleScaleOutAnimationEnd(optionMenu);
                 }
              });
   }

   @NonNull
   public Animation createMenuQuarterCircleScaleInAnimation(View view) {
      // Shrinks from full size to nothing, pivoting at 100% of the width and 0% of the height,
      // i.e. the top-right corner; once it finishes the dialog is dismissed.
      Animation animation = new ScaleAnimation(1, 0, 1, 0,
              Animation.RELATIVE_TO_SELF, 1,
              Animation.RELATIVE_TO_SELF, 0);
      animation.setDuration(MENU_ANIMATION_DURATION_MS);
      animation.setInterpolator(new FastOutSlowInInterpolator());
      animation.setAnimationListener(new MenuAnimationListener() {
         @Override public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            fragment.dismiss();
         }
      });
      return animation;
   }

   @NonNull
   protected Animator createMenuQuarterCircleFadeAnimator(View view, float from, float to) {
      // Through MenuAnimatorListener this fade sets and clears isAnimating.
      Animator animator = ObjectAnimator.ofFloat(view, "alpha", from, to).setDuration(MENU_ANIMATION_DURATION_MS);
      animator.addListener(new MenuAnimatorListener());
      return animator;
   }

   @NonNull
   protected Animator createMenuItemFadeAnimator(View view, float from, float to) {
      // Has no listener, so it never changes isAnimating.
      return ObjectAnimator.ofFloat(view, "alpha", from, to).setDuration(MENU_ANIMATION_DURATION_MS);
   }

   @NonNull
   protected Animation createMenuItemsScaleInAnimation(View view, boolean shouldDismiss) {
      return createMenuItemsScaleInAnimation(view, shouldDismiss, null);
   }

   @NonNull
   protected Animation createMenuItemsScaleInAnimation(final View menuItemsContainer,
                                                       final boolean shouldDismiss,
                                                       final ItemScalingListener itemScalingListener) {
      // The same corner-pivot shrink as the quarter circle; on end it either dismisses the dialog
      // or only hides the items container, then notifies the optional listener.
      Animation animation = new ScaleAnimation(1, 0, 1, 0,
              Animation.RELATIVE_TO_SELF, 1,
              Animation.RELATIVE_TO_SELF, 0);
      animation.setDuration(MENU_ANIMATION_DURATION_MS);
      animation.setInterpolator(new FastOutSlowInInterpolator());
      animation.setAnimationListener(new MenuAnimationListener() {
         @Override public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            if (shouldDismiss) {
               // dismiss can throw IllegalStateException, for example once the fragment's state
               // has been saved; it is discarded so that itemScalingListener still runs.
               try {
                  fragment.dismiss();
               } catch (IllegalStateException e) {
               }
            } else {
               // INVISIBLE rather than GONE keeps the container's layout space.
               menuItemsContainer.setVisibility(View.INVISIBLE);
            }
            if (itemScalingListener != null) {
               itemScalingListener.onAnimationEnd();
            }
         }
      });
      return animation;
   }

   @NonNull
   protected Animation createMenuItemsScaleOutAnimation(final View menuItemsContainer) {
      // The reverse of the shrink: from 0 to full size out of the top-right corner. Its plain
      // listener leaves isAnimating untouched and makes the container VISIBLE only at the end.
      Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1,
              Animation.RELATIVE_TO_SELF, 0);
      animation.setDuration(MENU_ANIMATION_DURATION_MS);
      animation.setInterpolator(new FastOutSlowInInterpolator());
      animation.setAnimationListener(new Animation.AnimationListener() {
         @Override public void onAnimationStart(Animation animation) {
         }

         @Override public void onAnimationEnd(Animation animation) {
            menuItemsContainer.setVisibility(View.VISIBLE);
         }

         @Override public void onAnimationRepeat(Animation animation) {
         }
      });
      return animation;
   }

   public boolean isAnimating() {
      return isAnimating;
   }

   /**
    * Flag-keeping listener for property animators; cancel clears the flag too, so a cancelled
    * animation does not leave isAnimating true.
    */
   private class MenuAnimatorListener implements Animator.AnimatorListener {

      @Override public void onAnimationStart(Animator animation) {
         isAnimating = true;
      }

      @Override public void onAnimationEnd(Animator animation) {
         isAnimating = false;
      }

      @Override public void onAnimationCancel(Animator animation) {
         isAnimating = false;
      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
   }

   /**
    * Lets a caller run code after the item shrink has finished its dismiss-or-hide step.
    */
   public interface ItemScalingListener {
      void onAnimationEnd();
   }

   /**
    * The same flag-keeping for view animations, which have no cancel callback.
    */
   private class MenuAnimationListener implements Animation.AnimationListener {
      @Override public void onAnimationStart(Animation animation) {
         isAnimating = true;
      }

      @Override public void onAnimationEnd(Animation animation) {
         isAnimating = false;
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
   }
}

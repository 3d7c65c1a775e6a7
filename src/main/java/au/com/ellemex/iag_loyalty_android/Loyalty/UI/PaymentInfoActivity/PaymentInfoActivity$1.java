package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.CollapsibleToolbarState;

/**
 * Shows the tick image only while the app bar is fully expanded, and hides it in every other
 * state.
 */
class PaymentInfoActivity$1 implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as null, so the first offset always counts as a change and sets the tick's
     * visibility.
     */
    CollapsibleToolbarState state;
    final PaymentInfoActivity activity;

    PaymentInfoActivity$1(PaymentInfoActivity activity) {
        this.activity = activity;
    }

    /*
    * Note that for verticalOffset:
    * verticalOffset = 0 -> Appbar is fully expanded
    * abs(verticalOffset) >= appBarLayout.getTotalScrollRange() -> AppBar is fully collapsed
    * 0 < abs(verticalOffset) < appBarLayout.getTotalScrollRange() -> Appbar is either partially collapsed or partially expanded
    * */

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Logging and visibility change only on a state transition, not on every offset. For
        // example, with a range of 100, offsets -10 then -20 both stay IDLE and touch nothing.
        if (verticalOffset == 0) {
            if (state != CollapsibleToolbarState.EXPANDED) {
                Log.e("PaymentInfoActivity", "Expanded");
                activity.tickImage.setVisibility(View.VISIBLE);
            }
            state = CollapsibleToolbarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != CollapsibleToolbarState.COLLAPSED) {
                Log.e("PaymentInfoActivity", "Collapsed");
                activity.tickImage.setVisibility(View.GONE);
            }
            state = CollapsibleToolbarState.COLLAPSED;
        } else {
            if (state != CollapsibleToolbarState.IDLE) {
                Log.e("PaymentInfoActivity", "Idle");
                activity.tickImage.setVisibility(View.GONE);
            }
            state = CollapsibleToolbarState.IDLE;
        }
    }
}

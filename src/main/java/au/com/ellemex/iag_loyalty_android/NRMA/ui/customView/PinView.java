/*
 * Pin entry cell. Each constructor runs setup, which adds a centred 25dp asterisk image.
 * showAsterisk and hideAsterisk change the image's visibility and then reselect the cell
 * background from that visibility, so the image and background always match. The cell starts
 * empty.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.ViewUtils;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * A pin entry cell that shows a graphic asterisk when filled
 * and switches its background to match
 */

public class PinView extends RelativeLayout {
    ImageView asteriskImageView;

    public PinView(Context context) {
        super(context);
        setup();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PinView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup() {

        asteriskImageView = new ImageView(getContext());
        // 25dp is converted to pixels for the current screen density and used for both width and
        // height.
        int size = ViewUtils.dpToPx(25f, getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        // Centres the asterisk in the cell whatever size the cell is given.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        asteriskImageView.setLayoutParams(lp);
        asteriskImageView.setBackgroundResource(R.drawable.ic_asterisk);
        asteriskImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(asteriskImageView);
        // Sets the starting visibility and also sets the first background, since the cell has none
        // until this runs.
        hideAsterisk();
    }

    /**
     * Chooses the background from the asterisk's current visibility, so it must run after the
     * visibility change, as both callers do.
     */
    private void setBackground() {
        setBackground(ContextCompat.getDrawable(getContext(), asteriskImageView.getVisibility() == VISIBLE ? R.drawable.background_pin_entered : R.drawable.background_pin));
    }

    public void showAsterisk() {

        asteriskImageView.setVisibility(VISIBLE);
        setBackground();
    }

    public void hideAsterisk() {

        // INVISIBLE keeps the asterisk's space, so the cell's content size does not change between
        // states.
        asteriskImageView.setVisibility(INVISIBLE);
        setBackground();
    }


}

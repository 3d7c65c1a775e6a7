/*
 * View that displays a single code entry. Each constructor calls setup, which adds one centred
 * TextView created in code, in a bold font at 40sp in white. The view starts in its hidden state.
 * showNumber puts the given text in that label and hideNumber restores the placeholder string, so
 * the caller decides when a digit is shown.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.IagFonts;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * A view that can show or hide a number
 */

public class OTPView extends RelativeLayout {

    TextView numberTextView;

    public OTPView(Context context) {
        super(context);
        setup();
    }

    public OTPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public OTPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OTPView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup() {

        // The label is made in code rather than inflated, so this view needs no layout resource.
        numberTextView = new TextView(getContext());
        numberTextView.setGravity(Gravity.CENTER);

        Typeface font = IagFonts.get(getContext(), R.string.font_fs_joey_bold);
        numberTextView.setTypeface(font);
        numberTextView.setTextColor(getResources().getColor(R.color.white));
        // Sized in sp so the digit follows the user's system text scaling.
        numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f);
        addView(numberTextView);

        // Starts hidden so a new cell shows the placeholder until a digit is given.
        hideNumber();
    }

    /**
     * To show a number e.g. 9
     * @param number the text to display
     */
    public void showNumber(String number) {

        // Any string is shown as given; its length is not limited here.
        numberTextView.setText(number);
    }

    /**
     * To hide a number, displays a line
     */
    public void hideNumber() {
        numberTextView.setText(R.string.login_otp_underline);
    }
}

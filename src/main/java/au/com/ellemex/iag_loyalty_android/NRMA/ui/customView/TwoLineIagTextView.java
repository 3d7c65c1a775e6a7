/*
 * TextView that shows two lines as one spannable string joined by a newline. The first line is the
 * view's initial text. The second line, a font for each line, and the second line's size and
 * colour come from the TwoLineIagView attributes. Every setter stores its line and rebuilds the
 * whole string through setText(first, second). Each style value uses -1 to mean "not set", and
 * that span is then left out.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.CustomTypefaceSpan;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.IagFonts;
import au.com.ellemex.iag_loyalty_android.R;

public class TwoLineIagTextView extends TextView {

    /**
     * Kept so either line can be replaced without re-parsing the displayed text.
     */
    private String firstLineText;
    private String secondLineText;

    private int firstLineFontResId;
    private int secondLineFontResId;
    private int secondLineFontSize;
    private int secondLineTextColor;

    public TwoLineIagTextView(Context context) {
        super(context);
        setup(null);
    }

    public TwoLineIagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public TwoLineIagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs);
    }

    private void setup(AttributeSet attrs) {

        // Indexes used: 0 first-line font, 1 second-line font, 2 second-line size, 3 second-line
        // text, 4 second-line colour.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TwoLineIagView, 0, 0);
        CharSequence secondLineText = a.getText(3);
        firstLineFontResId = a.getResourceId(0, -1);
        // A missing second line becomes an empty string, so the view shows the first line followed
        // by an empty line.
        this.secondLineText = secondLineText == null ? "" : secondLineText.toString();
        secondLineFontResId = a.getResourceId(1, -1);
        secondLineFontSize = a.getDimensionPixelSize(2, -1);
        secondLineTextColor = a.getColor(4, -1);
        a.recycle();
        // By this point the base constructor has applied the layout's text, so that text becomes
        // the first line.
        firstLineText = getText().toString();
        setText(firstLineText, this.secondLineText);
    }

    public String getFirstLineText() {
        return firstLineText;
    }

    public void setFirstLineText(String firstLineText) {
        this.firstLineText = firstLineText;
        // Rebuilds both lines so the spans for the unchanged line are recreated too.
        setText(firstLineText, secondLineText);
    }

    public void setSecondLineText(String secondLineText) {
        this.secondLineText = secondLineText;
        setText(firstLineText, secondLineText);
    }

    public void setText(String firstLine, String secondLine) {

        SpannableString spannableString = new SpannableString(firstLine + "\n" + secondLine);
        // Example: "Hi" and "Pts" give "Hi\nPts", with start 3 and finish 6, so the second-line
        // spans cover exactly "Pts" and skip the newline.
        int start = firstLine.length() + 1;
        int finish = start + secondLine.length();
        if (firstLineFontResId != -1) {
            Typeface typeface = IagFonts.get(getContext(), firstLineFontResId);
            // The first-line font covers indexes 0 up to the first line's length, stopping before
            // the newline.
            spannableString.setSpan(new CustomTypefaceSpan(typeface), 0, firstLine.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (secondLineFontResId != -1) {
            Typeface typeface = IagFonts.get(getContext(), secondLineFontResId);
            spannableString.setSpan(new CustomTypefaceSpan(typeface), start, finish, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if(secondLineTextColor != -1) {
            // The colour is applied as a span, so it affects only the second line and leaves the
            // view's own text colour for the first.
            spannableString.setSpan(new ForegroundColorSpan(secondLineTextColor), start, finish, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Like the other spans, the size span is skipped when the size is -1.
        if (secondLineFontSize != -1) {
            spannableString.setSpan(new AbsoluteSizeSpan(secondLineFontSize), start, finish, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Passes the styled text to the base setText, which shows the spans.
        setText(spannableString);
    }
}

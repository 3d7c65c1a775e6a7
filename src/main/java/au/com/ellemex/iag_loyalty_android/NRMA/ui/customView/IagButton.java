/*
 * Button that reads a font resource from attribute index 0 of the IagView styleable and applies
 * the typeface returned by IagFonts.get. The single-argument constructor skips this, so
 * code-created buttons keep the default typeface.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.IagFonts;
import au.com.ellemex.iag_loyalty_android.R;

public class IagButton extends AppCompatButton {

    public IagButton(Context context) {
        super(context);
    }

    public IagButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public IagButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs);
    }

    private void setup(AttributeSet attrs) {

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.IagView, 0, 0);
        // Gives -1 when the attribute is not set, and that value is passed on to IagFonts.get
        // unchanged.
        int font = a.getResourceId(0, -1);
        a.recycle();
        setFont(font);
    }

    public void setFont(@StringRes int font) {
        // Skipped in the layout editor's preview mode, where the font lookup is not run.
        if (!isInEditMode()) {
            setTypeface(IagFonts.get(getContext(), font));
        }
    }
}

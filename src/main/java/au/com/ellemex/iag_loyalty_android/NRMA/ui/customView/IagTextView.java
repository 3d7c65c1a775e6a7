/*
 * Text view that takes its font from attribute index 0 of the IagView styleable and falls back to
 * font_fs_joey. Attribute index 1 turns on a gradient shade. The shade flag is read in setup but
 * the shader is only applied once the view is attached to a window. setTextAppearance reapplies
 * the font after the base class has applied the style.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.IagFonts;
import au.com.ellemex.iag_loyalty_android.R;

/**
 * Text view that applies an IAG font and optional shading from its attributes
 */
public class IagTextView extends AppCompatTextView {

    /**
     * Set from the layout attribute or by shadeIt, and checked on attach.
     */
    private boolean shade;

    public IagTextView(Context context) {
        super(context);
        // A null attribute set still goes through obtainStyledAttributes, so code-created views
        // get the default font and no shade.
        setup(null);
    }

    public IagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public IagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs);
    }

    private void setup(AttributeSet attrs) {

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.IagView, 0, 0);
        int font = a.getResourceId(0, R.string.font_fs_joey);
        shade = a.getBoolean(1, false);
        a.recycle();
        setFont(font);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applying the shade here means a shade requested in XML uses the text size in effect at
        // attach time.
        if (shade) {
            shadeIt();
        }
    }

    public void shadeIt() {
        shade = true;
        // Runs diagonally from (textSize, 0) to (0, textSize) with clamped ends. At 40px text,
        // full white is at (40,0), 40%-opacity white is at (0,40), and points beyond take the end
        // colour.
        Shader textShader = new LinearGradient(getPaint().getTextSize(), 0, 0, getPaint().getTextSize(),
                getResources().getColor(R.color.white), getResources().getColor(R.color.white_40_opacity),
                Shader.TileMode.CLAMP);
        getPaint().setShader(textShader);
    }

    public void setFont(@StringRes int font) {
        if (!isInEditMode()) {
            setTypeface(IagFonts.get(getContext(), font));
        }
    }

    public void setFont(Typeface font) {
        if (!isInEditMode()) {
            setTypeface(font);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        // Reads the IagView font from the appearance style itself; a style without it yields
        // font_fs_joey.
        TypedArray a = getContext().obtainStyledAttributes(resid, R.styleable.IagView);
        int font = a.getResourceId(0, R.string.font_fs_joey);
        a.recycle();
        // Called after super so the font chosen here is the one the view ends up with.
        setFont(font);
    }

    /**
     * Helper method to avoid cases when
     *
     * @param txt can be null and cause a NAE.
     */
    public void setNullSafeText(CharSequence txt) {
        // Whatever StringUtils.isEmpty reports as empty, including null, is shown as "Not
        // provided" rather than passed to setText.
        setText(StringUtils.isEmpty(txt) ? "Not provided" : txt);
    }
}

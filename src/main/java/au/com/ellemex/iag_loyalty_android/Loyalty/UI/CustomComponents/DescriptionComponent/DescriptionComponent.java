/*
 * Shows a title and a description as two text views inflated from one layout, with fonts loaded
 * from the app's assets. Each constructor runs init, which loads the typefaces, applies the
 * regular one to both views and gives the description a gray colour, so callers only override what
 * differs. The text setters hide a view when handed an empty string instead of showing it blank,
 * and the title is always shown in upper case. The bold setter reuses the semibold typeface loaded
 * during init.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DescriptionComponent;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

/**
 * Class represents description component.
 */
public class DescriptionComponent extends ConstraintLayout {

    private TextView titleTextView, descriptionTextView;
    /**
     * Kept from init so the typefaces below can be created from the app's asset files.
     */
    AssetManager am;
    Typeface helvetica, graphikBoldTypeface, graphikRegularTypeface;

    public DescriptionComponent(Context context) {
        super(context);
        init();
    }

    public DescriptionComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Initializes description component.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.description_component_layout, this);
        titleTextView = findViewById(R.id.TitleTextView);
        descriptionTextView = findViewById(R.id.DescriptionTextView);

        am = getContext().getAssets();
        // Typeface.createFromAsset fails if the named file is absent, so a missing font stops the
        // component from being created.
        graphikBoldTypeface = Typeface.createFromAsset(am, "graphikappsemibold.ttf");
        graphikRegularTypeface = Typeface.createFromAsset(am, "fonts/GraphikRegularWeb.ttf");
        helvetica = Typeface.createFromAsset(am, "fonts/Helvetica.ttf");

        setTitleTextViewTypeFace(graphikRegularTypeface);
        setDescriptionTextViewTypeFace(graphikRegularTypeface);
        setDescriptionTextViewTextColor(getResources().getColor(R.color.text_gray));

    }

    public void setTitleTextViewText(String titleText) {
        // The text must not be null because equals is called on it; an empty string hides the
        // title instead, e.g. "" leaves it GONE while "rewards" shows as "REWARDS".
        if (!titleText.equals("")) {
            titleTextView.setText(titleText.toUpperCase());
        } else{
            // Once hidden, a later non-empty call sets the text but does not make the view visible
            // again.
            titleTextView.setVisibility(GONE);
        }

    }

    public void setDescriptionTextViewText(String descriptionText) {
        // Same rule as the title: null is not accepted, an empty string hides the view, and other
        // text is shown unchanged in case.
        if (!descriptionText.equals("")) {
            descriptionTextView.setText(descriptionText);
        } else {
            descriptionTextView.setVisibility(GONE);
        }

    }

    public void setTitleTextViewTextSize(float size) {
        titleTextView.setTextSize(size);
    }

    public void setDescriptionTextViewTextSize(float size) {
        descriptionTextView.setTextSize(size);
    }

    public void setTitleTextViewTextColor(int color) {
        titleTextView.setTextColor(color);
    }

    public void setDescriptionTextViewTextColor(int color) {
        descriptionTextView.setTextColor(color);
    }

    public void setTitleTextViewTypeFace(Typeface typeface) {
        titleTextView.setTypeface(typeface);
    }

    public void setDescriptionTextViewTypeFace(Typeface typeface) {
        descriptionTextView.setTypeface(typeface);
    }

    public void setTitleTextViewTextAlignment(int textAlignment) {
        titleTextView.setTextAlignment(textAlignment);
    }

    public void setDescriptionTextViewTextAlignment(int textAlignment) {
        descriptionTextView.setTextAlignment(textAlignment);
    }

    public void setDescriptionTextViewLineSpacing(float add, float multiplier) {
        descriptionTextView.setLineSpacing(add, multiplier);
    }

    public void setcomponentBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitleTextViewTypeFaceToBold() {
        // Applies the semibold typeface loaded in init with the bold style flag, replacing the
        // regular typeface set during init.
        titleTextView.setTypeface(graphikBoldTypeface, Typeface.BOLD);
    }

}

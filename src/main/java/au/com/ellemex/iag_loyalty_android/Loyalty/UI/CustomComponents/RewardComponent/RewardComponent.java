/*
 * Inflates a reward card layout into itself, finds its background, title and description views,
 * and loads fonts from the app's assets. init sets the title to the semibold font with bold style,
 * the description to the regular font in gray, and the component background to gray. The public
 * setters forward straight to those views, so they can be called any time after construction. An
 * empty title or description hides that view.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RewardComponent;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

public class RewardComponent extends ConstraintLayout {

    private TextView titleTextView;
    private TextView descriptionTextView;
    private ConstraintLayout backgroundLayout;

    Typeface helvetica;
    Typeface graphikRegularTypeface;
    Typeface graphikBoldTypeface;
    AssetManager am;


    public RewardComponent(Context context) {
        super(context);
        init();
    }

    public RewardComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so the views exist before any setter runs;
     * Typeface.createFromAsset throws if a named font file is absent from assets.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.reward_component_layout,this);
        backgroundLayout =  (ConstraintLayout) findViewById(R.id.reward_component_background_layout);

        titleTextView =  (TextView) findViewById(R.id.TitleTextView);
        descriptionTextView =  (TextView) findViewById(R.id.DescriptionTextView);

        am = getContext().getAssets();
        graphikBoldTypeface = Typeface.createFromAsset(am, "graphikappsemibold.ttf");
        graphikRegularTypeface = Typeface.createFromAsset(am,"fonts/GraphikRegularWeb.ttf");
        helvetica = Typeface.createFromAsset(am,"fonts/Helvetica.ttf");

        setTitleTextViewTypeFace(graphikBoldTypeface);
        setDescriptionTextViewTypeFace(graphikRegularTypeface);

        setDescriptionTextViewTextColor(getResources().getColor(R.color.text_gray));

        setBackgroundColor(getResources().getColor(R.color.background_gray));

    }

    public void setTitleTextViewText(String title){
        // The title is uppercased with the default locale. An empty string hides the view, and a
        // later non-empty call sets the text without making it visible again.
        if(!title.equals("")){
            titleTextView.setText(title.toUpperCase());
        }
        else
            titleTextView.setVisibility(GONE);
    }

    /**
     * Same rule as the title: empty hides the view, and a later non-empty call does not make it
     * visible again.
     */
    public void setDescriptionTextViewText(String description){
        if(!description.equals("")){
            descriptionTextView.setText(description);
        }
        else
            descriptionTextView.setVisibility(GONE);
    }

    public void setTitleTextViewTextSize(float size){ titleTextView.setTextSize(size);}
    public void setDescriptionTextViewTextSize(float size){ descriptionTextView.setTextSize(size);}

    public void setTitleTextViewTextColor(int color){ titleTextView.setTextColor(color);}
    public void setDescriptionTextViewTextColor(int color){ descriptionTextView.setTextColor(color);}

    /**
     * The title is always drawn with bold style on top of whatever typeface is passed.
     */
    public void setTitleTextViewTypeFace(Typeface typeface){ titleTextView.setTypeface(typeface, Typeface.BOLD);}
    public void setDescriptionTextViewTypeFace(Typeface typeface){ descriptionTextView.setTypeface(typeface);}

    public void setTitleTextViewTextAlignment(int textAlignment){ titleTextView.setTextAlignment(textAlignment);}
    public void setDescriptionTextViewTextAlignment(int textAlignment){ descriptionTextView.setTextAlignment(textAlignment);}

    public void setDescriptionTextViewLineSpacing(float add, float mult){ descriptionTextView.setLineSpacing(add,mult);}

    /**
     * Colors the inflated inner layout, whereas init colors the component itself.
     */
    public void SetRewardComponentBackgroundColor(int color){ backgroundLayout.setBackgroundColor(color);}
}

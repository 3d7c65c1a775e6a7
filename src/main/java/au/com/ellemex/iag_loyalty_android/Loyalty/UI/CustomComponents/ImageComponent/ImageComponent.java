/*
 * Shows an image loaded from a URL, with a header and a description, built from
 * image_component_layout. Both constructors run init, which inflates the layout, finds the three
 * views, loads typefaces from the app's assets and applies default fonts and colors. The setters
 * then replace content or override those defaults. The getters return the live views, for any
 * change the setters don't cover.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ImageComponent;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import com.squareup.picasso.Picasso;

public class ImageComponent extends ConstraintLayout {

    TextView header;

    TextView description;

    ImageView image;

    AssetManager am;

    Typeface graphikBoldTypeface;

    Typeface graphikRegularTypeface;

    Typeface helvetica;

    /**
     * Typeface.createFromAsset throws if a font file is missing, so construction needs all three
     * asset files. The defaults are regular Graphik for both texts, text_gray for the description
     * and background_gray behind the whole component.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.image_component_layout, this);
        header =  findViewById(R.id.ImageComponentHeaderTextView);
        description =  findViewById(R.id.ImageComponentDescriptionTextView);
        image = findViewById(R.id.ImageComponentImageView);

        am = getContext().getAssets();
        graphikBoldTypeface = Typeface.createFromAsset(am, "graphikappsemibold.ttf");
        graphikRegularTypeface = Typeface.createFromAsset(am, "fonts/GraphikRegularWeb.ttf");
        helvetica = Typeface.createFromAsset(am, "fonts/Helvetica.ttf");

        header.setTypeface(graphikRegularTypeface);
        description.setTypeface(graphikRegularTypeface);
        description.setTextColor(getResources().getColor(R.color.text_gray));
        setBackgroundColor(getResources().getColor(R.color.background_gray));
    }

    public ImageComponent(Context context) {
        super(context);
        init();
    }

    public ImageComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Returns the live view, so changes made to it show at once.
     */
    public TextView getHeaderText(){
        return header;
    }


    /**
     * The header is always shown in upper case, using the default locale; text must not be null.
     */
    public void setHeaderText(String text){
        header.setText(text.toUpperCase());
    }

    public void setHeaderTextColor(int color) { header.setTextColor(color); }

    public void setHeaderTextSize(float size) { header.setTextSize(size); }

    public void setHeaderTextTypeface(Typeface typeface){
        header.setTypeface(typeface);
    }


    public TextView getDescriptionText(){
        return description;
    }


    public void setDescriptionText(String text){
        description.setText(text);
    }

    public void setDescriptionTexttColor(int color) { description.setTextColor(color); }

    public void setDescriptionTextSize(float size) { description.setTextSize(size); }

    public void setDescriptionTextTypeface(Typeface typeface){
        description.setTypeface(typeface);
    }


    public ImageView getImageComponentImage(){
        return image;
    }

    /**
     * Picasso loads asynchronously, so the image view keeps its previous content until the
     * download completes.
     */
    public void setImageComponentImage(String url){
        Picasso.get().load(url).into(image);
    }

    public void setImageHeaderVisibility(int visibility) { header.setVisibility(visibility); }
}

/*
 * Wraps a GalleryComponent together with a title TextView and a description TextView, all taken
 * from gallery_component_layout. Both constructors inflate that layout into this view and look up
 * the three children by ID. Each setter then forwards to one of those children, so the layout must
 * contain views with those IDs before any setter is called.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.GalleryComponent;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Image;
import au.com.ellemex.iag_loyalty_android.R;

import java.util.List;

public class GalleryComponentContainer extends ConstraintLayout {
    List<Image> listOfImages;
    GalleryComponent galleryComponent;
    TextView titleTextView;
    TextView descriptionTextView;
    Context mContext;

    public GalleryComponentContainer(Context context)
    {
        super(context);
        mContext = context;
        init();
    }

    public GalleryComponentContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public void init()
    {
        // Inflating with this as the root attaches the layout's views as children, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.gallery_component_layout, this);

        galleryComponent = findViewById(R.id.GalleryComponent);
        titleTextView = findViewById(R.id.GalleryTitleTextView);
        descriptionTextView = findViewById(R.id.GalleryDescriptionTextView);
    }

    /**
     * Adds to any images already in the gallery rather than replacing them, and inserts the new
     * ones at the front.
     */
    public void setGalleryImages(List<Image> images)
    {
        galleryComponent.addImagesToGallery(images);
    }

    public void setTitleText(String text)
    {
        titleTextView.setText(text);
    }

    public void setDescriptionText(String text)
    {
        descriptionTextView.setText(text);
    }

    /**
     * A single-argument setTextSize takes the size in scaled pixels.
     */
    public void setTitleTextSize(float textSize)
    {
        titleTextView.setTextSize(textSize);
    }

    public void setDescriptionTextViewSize(float textSize)
    {
        descriptionTextView.setTextSize(textSize);
    }

    public void setTitleTextColor(int color)
    {
        titleTextView.setTextColor(color);
    }
    public void setDescriptionTextColor(int color)
    {
        descriptionTextView.setTextColor(color);
    }

    public void setTitleTextTypeface(Typeface typeface)
    {
        titleTextView.setTypeface(typeface);
    }

    public void setDescriptionTextTypeface(Typeface typeface)
    {
        descriptionTextView.setTypeface(typeface);
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setTitleTextVisibility(int visibility)
    {
        titleTextView.setVisibility(visibility);
    }

    public void setDescriptionTextViewVisibility(int visibility)
    {
        descriptionTextView.setVisibility(visibility);
    }
}

/*
 * Shows a swipeable set of remote images one at a time. addImagesToGallery creates a full-size,
 * center-cropped ImageView for each Image, has Picasso load the image's resource URL into it, and
 * adds it as a child of the flipper. A swipe listener then moves between children with fade
 * animations: a left swipe shows the next child and a right swipe the previous one. ViewFlipper
 * wraps around, so swiping past the last image returns to the first.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.GalleryComponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Image;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.GalleryComponent.utils.OnSwipeTouchListener;
import au.com.ellemex.iag_loyalty_android.R;

import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryComponent extends ViewFlipper {

    List<Image> listOfImages;
    /**
     * Always this instance; the anonymous swipe listener uses it to reach the flipper.
     */
    GalleryComponent galleryComponent;
    Context mContext;

    public GalleryComponent(Context context) {
        super(context);
        galleryComponent = this;
        mContext = context;
        setOnTouchListener();
    }

    /**
     * Unlike the one-argument constructor, this one attaches no swipe listener, so a gallery
     * inflated from XML responds to swipes only after addImagesToGallery has run.
     */
    public GalleryComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * images must not be null. Each view is inserted at index i, so a second call places its
     * images at positions 0 to n-1, ahead of the earlier ones. Each call also replaces the touch
     * listener. Picasso loads asynchronously, so a view can stay empty until its download
     * finishes.
     */
    public void addImagesToGallery(List<Image> images)
    {
        galleryComponent = this;
        setOnTouchListener();
        mContext =this.getContext();
        listOfImages = images;
        for(int i = 0; i< listOfImages.size(); i++)
        {
            ImageView imageView = new ImageView(this.getContext());
            imageView.setId(View.generateViewId());
            Picasso.get().load(listOfImages.get(i).getResource().getUrl()).into(imageView);
            imageView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            galleryComponent.addView(imageView, i);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnTouchListener()
    {
        galleryComponent.setOnTouchListener(new OnSwipeTouchListener(this.getContext()) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return super.onTouch(v, event);
            }
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                // With no children there is nothing to flip, so the swipe is ignored.
                if(galleryComponent.getChildCount() > 0) {
                    // The animations are set before each flip, so every change fades out and in.
                    galleryComponent.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
                    galleryComponent.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
                    galleryComponent.showPrevious();
                }
            }
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                if(galleryComponent.getChildCount() > 0) {
                    galleryComponent.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
                    galleryComponent.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
                    galleryComponent.showNext();
                }
            }
            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
            }
            @Override
            public void onSwipeDown() {
                super.onSwipeDown();
            }
        });
    }
}

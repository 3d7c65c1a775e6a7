/*
 * Immutable model for ImageAppMessageView in which every text and the background image are
 * resource ids rather than strings. A Builder collects the values, and createAppMessage copies
 * them through the public constructor into final fields. getEmptyMessageInstance returns an
 * all-zero message with no listener. Zero means "not set" for each id, and ImageAppMessageView
 * hides or skips the matching part.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.imageAppMessage;

import android.view.View;

public class ImageAppMessage {

    public final int backgroundImage;
    public final int titleText;
    public final int descriptionText;
    public final int buttonText;
    public final View.OnClickListener buttonListener;
    public final int buttonLayout;

    private ImageAppMessage(int titleText, int descriptionText,
                            int buttonText, int backgroundImage,
                            View.OnClickListener buttonListener, int buttonLayout) {
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.buttonText = buttonText;
        this.backgroundImage = backgroundImage;
        this.buttonListener = buttonListener;
        this.buttonLayout = buttonLayout;
    }

    public ImageAppMessage(Builder builder) {
        this(builder.mTitleText, builder.mDescriptionText, builder.mButtonText,
                builder.mBackgroundImage, builder.mButtonListener, builder.mButtonLayout);
    }

    /**
     * Used by ImageAppMessageView when it receives null; the zeros make it hide both texts, leave
     * the background untouched and add no button.
     */
    public static ImageAppMessage getEmptyMessageInstance() {
        return new ImageAppMessage(0, 0, 0,
                0, null, 0);
    }

    public static class Builder {

        private int mTitleText = 0;
        private int mDescriptionText = 0;
        private int mButtonText = 0;
        private int mBackgroundImage = 0;
        /**
         * Stays 0, equal to ImageAppMessageButton.NULL, unless setButton is called.
         */
        private int mButtonLayout;
        private View.OnClickListener mButtonListener;

        public Builder setTitleText(int titleText) {
            this.mTitleText = titleText;
            return this;
        }

        public Builder setDescriptionText(int descriptionText) {
            this.mDescriptionText = descriptionText;
            return this;
        }

        public Builder setBackgroundImage(int backgroundImage) {
            this.mBackgroundImage = backgroundImage;
            return this;
        }

        /**
         * A button appears only when buttonText is non-zero; buttonLayout then has to be a layout
         * whose root is a Button, because the view casts it.
         */
        public Builder setButton(int buttonText,
                                        @ImageAppMessageButton int buttonLayout, View.OnClickListener buttonListener) {
            this.mButtonText = buttonText;
            this.mButtonLayout = buttonLayout;
            this.mButtonListener = buttonListener;
            return this;
        }

        public ImageAppMessage createAppMessage() {
            return new ImageAppMessage(this);
        }
    }
}

/*
 * Immutable message model that AppMessageView displays: an icon, a title, a description, extra
 * details, an optional button and a text colour. The icon comes from either a font and glyph
 * resource pair or a ServiceIcon. Callers fill a Builder step by step and call createAppMessage.
 * That passes the builder to the public constructor, which copies every builder field into the
 * final fields through the private constructor. getEmptyMessageInstance gives the all-blank
 * variant that AppMessageView uses in place of a null message. Nothing is validated here;
 * AppMessageView decides what to show from zero, null or empty values.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.appmessage;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.NRMA.model.common.ServiceIcon;
import au.com.ellemex.iag_loyalty_android.R;

public class AppMessage {

    /**
     * String resource id of the icon font, used only when iconText is also non-zero; otherwise
     * AppMessageView falls back to icon or hides the icon view.
     */
    @StringRes
    public final int iconFont;
    @ColorRes
    public final int color;
    /**
     * String resource of the glyph drawn with iconFont; AppMessageView prefers this pair over icon
     * only when both ids are non-zero.
     */
    @StringRes
    public final int iconText;
    /**
     * Layout resource id from AppMessageButton; AppMessageView inflates it only when buttonText is
     * non-empty.
     */
    public final int buttonLayout;
    public final String titleText;
    public final String descriptionText;
    public final String extraDetailsText;
    public final String buttonText;
    public final View.OnClickListener buttonListener;
    /**
     * Icon whose typeface is looked up by font name, or downloaded from its URL when not cached;
     * AppMessageView uses it only when iconFont or iconText is 0.
     */
    public final ServiceIcon icon;

    private AppMessage(@StringRes int iconFont, @StringRes int iconText, String titleText, String descriptionText,
                       String extraDetailsText, String buttonText, View.OnClickListener buttonListener,
                       @AppMessageButton int buttonLayout, ServiceIcon icon, @ColorRes int color) {
        this.iconFont = iconFont;
        this.iconText = iconText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.extraDetailsText = extraDetailsText;
        this.buttonText = buttonText;
        this.buttonListener = buttonListener;
        this.buttonLayout = buttonLayout;
        this.icon = icon;
        this.color = color;
    }

    /**
     * Copies the builder's current values into final fields, so later setter calls on the builder
     * do not change this message.
     */
    public AppMessage(Builder builder) {
        this(builder.mIconFont, builder.mIconText, builder.mTitleText, builder.mDescriptionText,
                builder.mExtraDetailsText, builder.mButtonText, builder.mButtonListener, builder.mButtonLayout,
                builder.mIcon, builder.mColor);
    }

    /**
     * Zero ids, null texts and listener, a NULL button layout and white (which AppMessageView
     * treats as "do not recolour") make the view hide the icon and every text and add no button.
     */
    public static AppMessage getEmptyMessageInstance() {
        return new AppMessage(0, 0, null, null, null, null, null,
                AppMessageButton.NULL, null, R.color.white);
    }


    public static class Builder {

        @StringRes
        private int mIconFont;
        @StringRes
        private int mIconText;
        /**
         * Defaults to white, the value AppMessageView treats as "leave layout colours alone";
         * unlike the other builder fields it is public and can be set directly.
         */
        @ColorRes
        public int mColor = R.color.white;

        private String mTitleText;
        private String mDescriptionText;
        private String mExtraDetailsText;
        private String mButtonText;
        private ServiceIcon mIcon;

        /**
         * Stays 0 (equal to AppMessageButton.NULL) unless setButton is called; in that case
         * buttonText is also null, so no layout is inflated.
         */
        private int mButtonLayout;
        private View.OnClickListener mButtonListener;

        public Builder setIconFont(@StringRes int iconFont) {
            this.mIconFont = iconFont;
            return this;
        }

        public Builder setIconText(@StringRes int iconText) {
            this.mIconText = iconText;
            return this;
        }

        public Builder setIcon(ServiceIcon icon) {
            this.mIcon = icon;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.mTitleText = titleText;
            return this;
        }

        public Builder setDescriptionText(String descriptionText) {
            this.mDescriptionText = descriptionText;
            return this;
        }

        public Builder setExtraDetailsText(String extraDetailsText) {
            this.mExtraDetailsText = extraDetailsText;
            return this;
        }

        /**
         * Sets all three button parts together. A button appears only when buttonText is
         * non-empty, and buttonLayout must then be a layout whose root is a Button, because
         * AppMessageView casts the inflated view.
         */
        public Builder setButton(String buttonText,
                                        @AppMessageButton int buttonLayout, View.OnClickListener buttonListener) {
            this.mButtonText = buttonText;
            this.mButtonLayout = buttonLayout;
            this.mButtonListener = buttonListener;
            return this;
        }

        /**
         * Applies this color to the text views of the message.
         *
         * @param colorSchema (default color R.color.white)
         */
        public Builder setColorSchema(@ColorRes int colorSchema) {
            this.mColor = colorSchema;
            return this;
        }

        /**
         * Each call builds a new AppMessage from the current builder state, so one builder can
         * produce several messages.
         */
        public AppMessage createAppMessage() {
            return new AppMessage(this);
        }

    }

}

/*
 * Source-only IntDef of the button layouts allowed in ImageAppMessage.Builder.setButton: the two
 * white styles that AppMessageButton also lists, no blue one, and NULL (0) for none.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.imageAppMessage;

import android.support.annotation.IntDef;

import au.com.ellemex.iag_loyalty_android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ImageAppMessageButton.NULL, ImageAppMessageButton.BUTTON_RECT_STROKE_WHITE,
        ImageAppMessageButton.BUTTON_ROUNDED_WHITE})
public @interface ImageAppMessageButton {
    int NULL = 0;
    int BUTTON_RECT_STROKE_WHITE = R.layout.view_app_message_button_rect_stroke_white;
    int BUTTON_ROUNDED_WHITE = R.layout.view_app_message_button_rounded_white;
}

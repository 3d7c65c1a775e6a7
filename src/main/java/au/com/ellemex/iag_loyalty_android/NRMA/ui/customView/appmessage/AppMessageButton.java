/*
 * Source-only IntDef listing the button layouts allowed in AppMessage.Builder.setButton; each
 * constant is a layout id that AppMessageView inflates, and NULL (0) stands for no layout.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.appmessage;

import android.support.annotation.IntDef;

import au.com.ellemex.iag_loyalty_android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({AppMessageButton.NULL, AppMessageButton.BUTTON_RECT_STROKE_BLUE, AppMessageButton.BUTTON_RECT_STROKE_WHITE,
        AppMessageButton.BUTTON_ROUNDED_WHITE})
public @interface AppMessageButton {
    int NULL = 0;
    int BUTTON_RECT_STROKE_BLUE = R.layout.view_app_message_button_rect_stroke_blue;
    int BUTTON_RECT_STROKE_WHITE = R.layout.view_app_message_button_rect_stroke_white;
    int BUTTON_ROUNDED_WHITE = R.layout.view_app_message_button_rounded_white;
}

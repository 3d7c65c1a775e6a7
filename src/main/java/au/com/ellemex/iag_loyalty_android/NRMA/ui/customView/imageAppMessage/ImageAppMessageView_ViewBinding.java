/*
 * ButterKnife binding for ImageAppMessageView. The constructor finds each child by id under
 * source, checks its type and stores it in the target's fields; unbind sets those fields back to
 * null. A missing or wrongly typed view makes findRequiredViewAsType fail, with the field name in
 * its message.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.imageAppMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageAppMessageView_ViewBinding implements Unbinder {
    private ImageAppMessageView target;

    @UiThread
    public ImageAppMessageView_ViewBinding(ImageAppMessageView target) {
        // The view is its own source, because its layout is inflated into itself.
        this(target, target);
    }

    @UiThread
    public ImageAppMessageView_ViewBinding(ImageAppMessageView target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_image_app_message__title_text_view, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.view_image_app_message__description_text_view, "field 'descriptionTextView'", TextView.class);
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.view_image_app_message__background_image_view, "field 'backgroundImageView'", ImageView.class);
        target.actionButtonContainer = Utils.findRequiredViewAsType(source, R.id.view_image_app_message__action_button_container, "field 'actionButtonContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageAppMessageView target = this.target;
        // Bindings can be cleared only once; a second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.descriptionTextView = null;
        target.backgroundImageView = null;
        target.actionButtonContainer = null;
    }
}

/*
 * ButterKnife binding for AppMessageView. The constructor finds each child by id under source,
 * checks its type and stores it in the target's package-visible fields; unbind sets those fields
 * back to null. findRequiredViewAsType fails when an id is missing or has the wrong type, and
 * names the field in its message. Each binding can be unbound only once.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.appmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.IagTextView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppMessageView_ViewBinding implements Unbinder {
    private AppMessageView target;

    @UiThread
    public AppMessageView_ViewBinding(AppMessageView target) {
        // Uses the view itself as the source, because AppMessageView inflates its layout into
        // itself.
        this(target, target);
    }

    @UiThread
    public AppMessageView_ViewBinding(AppMessageView target, View source) {
        this.target = target;

        target.iconTextView = Utils.findRequiredViewAsType(source, R.id.view_home__icon_text_view, "field 'iconTextView'", IagTextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_home__title_text_view, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.view_home__description_text_view, "field 'descriptionTextView'", TextView.class);
        target.extraDetailsTextView = Utils.findRequiredViewAsType(source, R.id.view_home__extra_details_text_view, "field 'extraDetailsTextView'", TextView.class);
        target.actionButtonContainer = Utils.findRequiredViewAsType(source, R.id.view_home__action_button_container, "field 'actionButtonContainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMessageView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconTextView = null;
        target.titleTextView = null;
        target.descriptionTextView = null;
        target.extraDetailsTextView = null;
        target.actionButtonContainer = null;
    }
}

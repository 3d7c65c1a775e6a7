/*
 * Connects the activity's annotated fields and click handlers to views in its layout, and undoes
 * that on unbind. ButterKnife.bind(this) in the activity's onCreate builds it with the window's
 * decor view as the search root, after setContentView has filled that view. Each field is looked
 * up by id and cast to its declared type. The save and cancel buttons get listeners that call
 * saveChanges and cancel on the activity, and these two views are kept in fields so unbind can
 * detach their listeners.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.toolbar.IAGToolbar;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditContactDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call fail at once.
     */
    private EditContactDetailsActivity target;

    private View view2131361957;
    private View view2131361949;

    @UiThread
    public EditContactDetailsActivity_ViewBinding(EditContactDetailsActivity target) {
        // Searches from the decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditContactDetailsActivity_ViewBinding(final EditContactDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw an error naming the field if the layout lacks the id or the
        // view has another type, so a layout change that drops one of these ids breaks onCreate.
        target.iagToolbar = Utils.findRequiredViewAsType(source, R.id.iag_toolbar, "field 'iagToolbar'", IAGToolbar.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_email_edit_text, "field 'emailEditText'", EditText.class);
        target.emailAlert = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_email_alert, "field 'emailAlert'", TextView.class);
        target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_mobile_edit_text, "field 'mobileEditText'", EditText.class);
        target.mobileAlert = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_mobile_alert, "field 'mobileAlert'", TextView.class);
        target.homePhoneAreaEditText = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_home_phone_area_edit_text, "field 'homePhoneAreaEditText'", EditText.class);
        target.homePhoneEditText = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_home_phone_edit_text, "field 'homePhoneEditText'", EditText.class);
        target.homePhoneAlert = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_home_phone_alert, "field 'homePhoneAlert'", TextView.class);
        target.workPhoneAreaEditText = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_work_phone_area_edit_text, "field 'workPhoneAreaEditText'", EditText.class);
        target.workPhoneEditText = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_work_phone_edit_text, "field 'workPhoneEditText'", EditText.class);
        target.workPhoneAlert = Utils.findRequiredViewAsType(source, R.id.activity_edit_contact_details_work_phone_alert, "field 'workPhoneAlert'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_edit_contact_details_save_button, "method 'saveChanges'");
        view2131361957 = view;
        // DebouncingOnClickListener ignores taps that come in quick succession, so a fast double
        // tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveChanges();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_edit_contact_details_cancel_button, "method 'cancel'");
        view2131361949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditContactDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw instead of nulling the fields twice.
        this.target = null;

        target.iagToolbar = null;
        target.emailEditText = null;
        target.emailAlert = null;
        target.mobileEditText = null;
        target.mobileAlert = null;
        target.homePhoneAreaEditText = null;
        target.homePhoneEditText = null;
        target.homePhoneAlert = null;
        target.workPhoneAreaEditText = null;
        target.workPhoneEditText = null;
        target.workPhoneAlert = null;

        // Removing the listeners drops the views' references, through the anonymous listeners, to
        // the activity.
        view2131361957.setOnClickListener(null);
        view2131361957 = null;
        view2131361949.setOnClickListener(null);
        view2131361949 = null;
    }
}

/*
 * Connects the ten digit keys and the clear key in a LoginPinEntryView's layout to its clickNumpad
 * and clearPin methods, and later detaches them. The constructor looks up each required view in
 * the source view, keeps it in a field and gives it a debouncing click listener that calls the
 * target. Unbind drops the target first and then removes every listener and field reference. Call
 * unbind at most once, since a second call throws.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginPinEntryView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null target marks the bindings as cleared.
     */
    private LoginPinEntryView target;

    /**
     * Each of these fields holds one bound key, from digit 0 through digit 9 and then the clear
     * key in declaration order, so unbind can reach it later.
     */
    private View view2131362855;

    private View view2131362856;

    private View view2131362857;

    private View view2131362858;

    private View view2131362859;

    private View view2131362860;

    private View view2131362861;

    private View view2131362862;

    private View view2131362863;

    private View view2131362864;

    private View view2131362865;

    @UiThread
    public LoginPinEntryView_ViewBinding(LoginPinEntryView target) {
        // Uses the target itself as the root view to search for the keys.
        this(target, target);
    }

    @UiThread
    public LoginPinEntryView_ViewBinding(final LoginPinEntryView target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming 'clickNumpad' if the layout lacks this key; the string is
        // used only for that message.
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_0, "method 'clickNumpad'");
        view2131362855 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to TextView, which clickNumpad takes to read
                // the digit; a key of another type would fail here with a message built from the
                // given names and positions.
                target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
            }
        });
        // Keys 1 to 9 repeat the same pattern and differ only in resource id and field.
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_1, "method 'clickNumpad'");
        view2131362856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_2, "method 'clickNumpad'");
        view2131362857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_3, "method 'clickNumpad'");
        view2131362858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_4, "method 'clickNumpad'");
        view2131362859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_5, "method 'clickNumpad'");
        view2131362860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_6, "method 'clickNumpad'");
        view2131362861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_7, "method 'clickNumpad'");
        view2131362862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_8, "method 'clickNumpad'");
        view2131362863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_9, "method 'clickNumpad'");
        view2131362864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
            }
        });
        // The clear key calls clearPin with no argument, so its view is not cast.
        view = Utils.findRequiredView(source, R.id.view_login_pin_number_clear, "method 'clearPin'");
        view2131362865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails at once instead of dereferencing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener stops clicks from reaching the target and lets the views release
        // listeners that hold it; nulling the field then drops this binding's own reference to the
        // view.
        view2131362855.setOnClickListener(null);
        view2131362855 = null;
        view2131362856.setOnClickListener(null);
        view2131362856 = null;
        view2131362857.setOnClickListener(null);
        view2131362857 = null;
        view2131362858.setOnClickListener(null);
        view2131362858 = null;
        view2131362859.setOnClickListener(null);
        view2131362859 = null;
        view2131362860.setOnClickListener(null);
        view2131362860 = null;
        view2131362861.setOnClickListener(null);
        view2131362861 = null;
        view2131362862.setOnClickListener(null);
        view2131362862 = null;
        view2131362863.setOnClickListener(null);
        view2131362863 = null;
        view2131362864.setOnClickListener(null);
        view2131362864 = null;
        view2131362865.setOnClickListener(null);
        view2131362865 = null;
    }
}

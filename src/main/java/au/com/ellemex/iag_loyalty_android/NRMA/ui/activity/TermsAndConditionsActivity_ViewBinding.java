/*
 * Binds TermsAndConditionsActivity's WebView, back ImageButton and header TextView from a root
 * view, by default the activity window's decor view, and nulls all three on unbind. Each lookup
 * fails if its id is missing or the view has another type. unbind clears its target reference
 * first, so a second call throws IllegalStateException.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  private TermsAndConditionsActivity target;

  @UiThread
  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.terms_n_conditions_webview, "field 'webView'", WebView.class);
    // The activity's onCreate also assigns this field with findViewById using the same id.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.TermAndConditionBackButton, "field 'backButton'", ImageButton.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.TermsAndConditionHeaderTextView, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAndConditionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.backButton = null;
    target.header = null;
  }
}

/*
 * Declares the injection contract for DynamicTermsActivity, drawing its bindings from
 * DynamicTermsActivityModule and ApplicationModule.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.DynamicTermsActivity;

import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {DynamicTermsActivityModule.class, ApplicationModule.class})
public interface DynamicTermsActivityComponents {
  void inject(DynamicTermsActivity activity);
}

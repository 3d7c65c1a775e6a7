/*
 * Produces PaymentSettingFragment instances for Dagger through
 * HomePageActivityModule.providesPaymentSettingFragment. The constructor keeps the module and the
 * Application provider. Each get() resolves the Application at that moment, lets the module build
 * a new fragment and checks it for null. create is the static constructor route, and the proxy
 * reaches the same module method without a provider.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment.PaymentSettingFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesPaymentSettingFragmentFactory implements Factory<PaymentSettingFragment> {
  private final HomePageActivityModule module;

  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvidesPaymentSettingFragmentFactory(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PaymentSettingFragment get() {  
    // A null from the module stops here with NullPointerException and this message, so callers can
    // rely on a non-null fragment.
    return Preconditions.checkNotNull(
        module.providesPaymentSettingFragment(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesPaymentSettingFragmentFactory create(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    return new HomePageActivityModule_ProvidesPaymentSettingFragmentFactory(module, applicationProvider);
  }

  /** Proxies {@link HomePageActivityModule#providesPaymentSettingFragment(Application)}. */
  public static PaymentSettingFragment proxyProvidesPaymentSettingFragment(
      HomePageActivityModule instance, Application application) {
    return Preconditions.checkNotNull(
          instance.providesPaymentSettingFragment(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

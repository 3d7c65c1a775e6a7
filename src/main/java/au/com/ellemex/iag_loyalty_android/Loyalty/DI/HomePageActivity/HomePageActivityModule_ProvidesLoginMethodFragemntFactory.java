/*
 * Delivers LoginMethodFragment objects to Dagger via
 * HomePageActivityModule.providesLoginMethodFragemnt. get() asks its provider for the Application
 * each time, hands the value to the module and fails with NullPointerException if the module
 * returns null. The static create method builds the factory from a module and provider. The proxy
 * runs the module method with an Application passed in directly.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment.LoginMethodFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesLoginMethodFragemntFactory implements Factory<LoginMethodFragment> {
  private final HomePageActivityModule module;

  /**
   * Stored as a Provider rather than an Application, so the lookup waits until each get() instead
   * of happening when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvidesLoginMethodFragemntFactory(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginMethodFragment get() {  
    return Preconditions.checkNotNull(
        module.providesLoginMethodFragemnt(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesLoginMethodFragemntFactory create(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    return new HomePageActivityModule_ProvidesLoginMethodFragemntFactory(module, applicationProvider);
  }

  /** Proxies {@link HomePageActivityModule#providesLoginMethodFragemnt(Application)}. */
  public static LoginMethodFragment proxyProvidesLoginMethodFragemnt(
      HomePageActivityModule instance, Application application) {
    return Preconditions.checkNotNull(
          instance.providesLoginMethodFragemnt(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies ChangePassFragment instances to Dagger by delegating to
 * HomePageActivityModule.providesChangePassFragment. The Application is fetched from its provider
 * inside get(), not in the constructor, so each call reads the current binding and the module
 * creates a new fragment every time. create wraps a module and provider into a factory. The static
 * proxy skips the provider and calls the module with an Application the caller passes in.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment.ChangePassFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesChangePassFragmentFactory implements Factory<ChangePassFragment> {
  private final HomePageActivityModule module;

  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvidesChangePassFragmentFactory(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChangePassFragment get() {  
    // If the module returns null, this ends in a NullPointerException carrying the message below
    // rather than a null injection.
    return Preconditions.checkNotNull(
        module.providesChangePassFragment(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesChangePassFragmentFactory create(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    return new HomePageActivityModule_ProvidesChangePassFragmentFactory(module, applicationProvider);
  }

  /** Proxies {@link HomePageActivityModule#providesChangePassFragment(Application)}. */
  public static ChangePassFragment proxyProvidesChangePassFragment(
      HomePageActivityModule instance, Application application) {
    return Preconditions.checkNotNull(
          instance.providesChangePassFragment(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

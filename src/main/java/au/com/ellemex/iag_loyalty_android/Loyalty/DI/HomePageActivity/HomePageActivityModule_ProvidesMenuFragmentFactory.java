/*
 * Creates MenuFragment instances for Dagger through HomePageActivityModule.providesMenuFragment.
 * The constructor only stores references. Each get() then reads the Application from the provider,
 * forwards it to the module and checks that a fragment came back. create builds the factory, and
 * the static proxy performs the same checked call with an Application the caller supplies.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.MenuFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesMenuFragmentFactory implements Factory<MenuFragment> {
  private final HomePageActivityModule module;

  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvidesMenuFragmentFactory(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MenuFragment get() {  
    // The module constructs a new fragment per call, so repeated get() calls yield distinct
    // MenuFragment objects.
    return Preconditions.checkNotNull(
        module.providesMenuFragment(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesMenuFragmentFactory create(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    return new HomePageActivityModule_ProvidesMenuFragmentFactory(module, applicationProvider);
  }

  /** Proxies {@link HomePageActivityModule#providesMenuFragment(Application)}. */
  public static MenuFragment proxyProvidesMenuFragment(
      HomePageActivityModule instance, Application application) {
    return Preconditions.checkNotNull(
          instance.providesMenuFragment(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds DetailsFragment objects for Dagger through HomePageActivityModule.providesDetialFragment.
 * The constructor only stores references. get() asks the Application provider for its value on
 * every call and forwards it, so a new fragment results each time. The static create and proxy
 * methods give two more entry points: one builds the factory, and the other calls the module with
 * an Application already at hand.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment.DetailsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesDetialFragmentFactory implements Factory<DetailsFragment> {
  private final HomePageActivityModule module;

  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvidesDetialFragmentFactory(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DetailsFragment get() {  
    // A null fragment is turned into a NullPointerException here, so consumers never see null from
    // this path.
    return Preconditions.checkNotNull(
        module.providesDetialFragment(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesDetialFragmentFactory create(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    return new HomePageActivityModule_ProvidesDetialFragmentFactory(module, applicationProvider);
  }

  /** Proxies {@link HomePageActivityModule#providesDetialFragment(Application)}. */
  public static DetailsFragment proxyProvidesDetialFragment(
      HomePageActivityModule instance, Application application) {
    return Preconditions.checkNotNull(
          instance.providesDetialFragment(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

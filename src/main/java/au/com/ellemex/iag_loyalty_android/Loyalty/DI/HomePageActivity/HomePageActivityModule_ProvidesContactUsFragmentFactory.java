/*
 * Hands Dagger ContactusFragment objects built by
 * HomePageActivityModule.providesContactUsFragment. Each get() reads an Application from the
 * provider and passes it on. The module casts that Application to IAGApplication, so a plain
 * Application fails with ClassCastException at that point. create is the static way to build the
 * factory, and the proxy runs the same module call with an Application supplied directly.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.ContactUs.ContactusFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesContactUsFragmentFactory implements Factory<ContactusFragment> {
  private final HomePageActivityModule module;

  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvidesContactUsFragmentFactory(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContactusFragment get() {  
    // A null from the module becomes a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.providesContactUsFragment(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesContactUsFragmentFactory create(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    return new HomePageActivityModule_ProvidesContactUsFragmentFactory(module, applicationProvider);
  }

  /** Proxies {@link HomePageActivityModule#providesContactUsFragment(Application)}. */
  public static ContactusFragment proxyProvidesContactUsFragment(
      HomePageActivityModule instance, Application application) {
    // The proxy applies the same null check as get(), so both paths treat a null fragment alike.
    return Preconditions.checkNotNull(
          instance.providesContactUsFragment(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

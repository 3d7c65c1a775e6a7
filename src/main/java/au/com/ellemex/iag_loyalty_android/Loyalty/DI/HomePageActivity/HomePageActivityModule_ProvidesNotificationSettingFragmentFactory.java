/*
 * Supplies NotificationSettingFragment objects to Dagger by calling
 * HomePageActivityModule.providesNotificationSettingFragment. The Application comes from the
 * stored provider only when get() runs, and the module builds a new fragment from it on every
 * call. A null result is turned into NullPointerException. The static create method wraps a module
 * and provider, and the proxy invokes the module with an Application given directly.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment.NotificationSettingFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesNotificationSettingFragmentFactory implements Factory<NotificationSettingFragment> {
  private final HomePageActivityModule module;

  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvidesNotificationSettingFragmentFactory(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationSettingFragment get() {  
    // If the module hands back null, this throws NullPointerException with the message below
    // instead of letting a null fragment reach an injection site.
    return Preconditions.checkNotNull(
        module.providesNotificationSettingFragment(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesNotificationSettingFragmentFactory create(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    return new HomePageActivityModule_ProvidesNotificationSettingFragmentFactory(module, applicationProvider);
  }

  /** Proxies {@link HomePageActivityModule#providesNotificationSettingFragment(Application)}. */
  public static NotificationSettingFragment proxyProvidesNotificationSettingFragment(
      HomePageActivityModule instance, Application application) {
    // Same null check as get(), applied to the Application the caller passes in rather than one
    // read from the provider.
    return Preconditions.checkNotNull(
          instance.providesNotificationSettingFragment(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

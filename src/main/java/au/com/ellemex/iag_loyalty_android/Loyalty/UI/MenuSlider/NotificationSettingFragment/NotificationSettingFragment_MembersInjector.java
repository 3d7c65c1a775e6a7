/*
 * Sets the fragment's injected Bundle field. The injector keeps a Provider, and each injectMembers
 * call asks it for a Bundle and assigns it through the static injectBundle, which callers can also
 * use directly to set the field.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment;

import android.os.Bundle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingFragment_MembersInjector implements MembersInjector<NotificationSettingFragment> {
  private final Provider<Bundle> bundleProvider;

  public NotificationSettingFragment_MembersInjector(Provider<Bundle> bundleProvider) {
    this.bundleProvider = bundleProvider;
  }

  public static MembersInjector<NotificationSettingFragment> create(Provider<Bundle> bundleProvider) {
    return new NotificationSettingFragment_MembersInjector(bundleProvider);
  }

  @Override
  public void injectMembers(NotificationSettingFragment instance) {
    // Each call fetches from the provider again, so whether successive fragments share one Bundle
    // depends on that provider.
    injectBundle(instance, bundleProvider.get());
  }

  public static void injectBundle(NotificationSettingFragment instance, Bundle bundle) {
    instance.bundle = bundle;
  }
}

/*
 * A Dagger members injector that assigns LoginMethodFragment's bundle field from a Bundle
 * provider.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment;

import android.os.Bundle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginMethodFragment_MembersInjector implements MembersInjector<LoginMethodFragment> {
  private final Provider<Bundle> bundleProvider;

  public LoginMethodFragment_MembersInjector(Provider<Bundle> bundleProvider) {
    this.bundleProvider = bundleProvider;
  }

  public static MembersInjector<LoginMethodFragment> create(Provider<Bundle> bundleProvider) {
    return new LoginMethodFragment_MembersInjector(bundleProvider);
  }

  @Override
  public void injectMembers(LoginMethodFragment instance) {
    // Calls the provider once per injection, so the fragment keeps whatever instance the provider
    // returns at that moment.
    injectBundle(instance, bundleProvider.get());
  }

  public static void injectBundle(LoginMethodFragment instance, Bundle bundle) {
    // This direct write works because the field is package-private and this class is in the same
    // package.
    instance.bundle = bundle;
  }
}

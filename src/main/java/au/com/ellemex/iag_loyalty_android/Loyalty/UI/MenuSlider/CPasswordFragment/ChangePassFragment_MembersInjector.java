/*
 * Sets the bundle field of ChangePassFragment from a Dagger Provider. On each call, injectMembers
 * asks the provider for a Bundle and passes it to the static injectBundle, which assigns the
 * package-private field directly. create is a factory that wraps a provider in a new injector.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment;

import android.os.Bundle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePassFragment_MembersInjector implements MembersInjector<ChangePassFragment> {
  private final Provider<Bundle> bundleProvider;

  public ChangePassFragment_MembersInjector(Provider<Bundle> bundleProvider) {
    this.bundleProvider = bundleProvider;
  }

  @Override
  public void injectMembers(ChangePassFragment instance) {
    injectBundle(instance, bundleProvider.get());
  }

  public static MembersInjector<ChangePassFragment> create(Provider<Bundle> bundleProvider) {
    return new ChangePassFragment_MembersInjector(bundleProvider);
  }

  public static void injectBundle(ChangePassFragment instance, Bundle bundle) {
    instance.bundle = bundle;
  }
}

/*
 * Dagger members injector that fills DetailsFragment.bundle from a Bundle provider; create builds
 * one around a provider.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment;

import android.os.Bundle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsFragment_MembersInjector
    implements MembersInjector<DetailsFragment> {
  private final Provider<Bundle> bundleProvider;



  public DetailsFragment_MembersInjector(Provider<Bundle> bundleProvider) {
    this.bundleProvider = bundleProvider;
  }

  public static MembersInjector<DetailsFragment> create(Provider<Bundle> bundleProvider) {
    return new DetailsFragment_MembersInjector(bundleProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    // Each injection asks the provider once.
    injectBundle(instance, bundleProvider.get());
  }

  /**
   * Writes the field directly, so DetailsFragment.bundle has to stay non-private.
   */
  public static void injectBundle(DetailsFragment instance, Bundle bundle) {
    instance.bundle = bundle;
  }

}

/*
 * Wraps CPasswordFragmentModule's Bundle binding as a Factory, either through an instance that
 * holds the module or through a static proxy that takes the module as an argument. Both paths call
 * the module every time, so each request yields a separate empty Bundle. Both throw
 * NullPointerException if the module returns null.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.CPasswordFragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CPasswordFragmentModule_ProvideBundleForChangePasswordFragmentFactory
    implements Factory<Bundle> {
  private final CPasswordFragmentModule module;

  public CPasswordFragmentModule_ProvideBundleForChangePasswordFragmentFactory(
      CPasswordFragmentModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return Preconditions.checkNotNull(
        module.provideBundleForChangePasswordFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CPasswordFragmentModule_ProvideBundleForChangePasswordFragmentFactory create(CPasswordFragmentModule module) {
    return new CPasswordFragmentModule_ProvideBundleForChangePasswordFragmentFactory(module);
  }

  /**
   * Proxies {@link CPasswordFragmentModule#provideBundleForChangePasswordFragment()}.
   */
  public static Bundle proxyProvideBundleForChangePasswordFragment(CPasswordFragmentModule instance) {
    // DaggerCPasswordFragmentComponents calls this static path during injection, so it creates no
    // factory object there.
    return Preconditions.checkNotNull(
        instance.provideBundleForChangePasswordFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

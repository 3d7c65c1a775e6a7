/*
 * Adapts DetailsFragmentModule.providesBundle to the Factory interface. get uses the module
 * captured at construction, and the static proxy, which DaggerDetailsFragmentComponents calls
 * during inject, uses the module passed in. Neither caches, so each call yields a fresh empty
 * Bundle, and a null from the module raises NullPointerException.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.DetialsFragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsFragmentModule_ProvidesBundleFactory implements Factory<Bundle> {
  private final DetailsFragmentModule module;

  public DetailsFragmentModule_ProvidesBundleFactory(DetailsFragmentModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return Preconditions.checkNotNull(
        module.providesBundle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DetailsFragmentModule_ProvidesBundleFactory create(DetailsFragmentModule module) {
    return new DetailsFragmentModule_ProvidesBundleFactory(module);
  }

  /**
   * Proxies {@link DetailsFragmentModule#providesBundle()}.
   */
  public static Bundle proxyProvidesBundle(DetailsFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesBundle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

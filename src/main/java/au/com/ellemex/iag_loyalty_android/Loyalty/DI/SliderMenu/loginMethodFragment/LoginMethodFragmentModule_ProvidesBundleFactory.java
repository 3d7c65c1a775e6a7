/*
 * Offers the module's Bundle method both as a Factory instance, whose get() calls the module each
 * time, and as a static proxy that takes the module directly. Both throw a NullPointerException if
 * the module returns null.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.loginMethodFragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginMethodFragmentModule_ProvidesBundleFactory implements Factory<Bundle> {
  private final LoginMethodFragmentModule module;

  public LoginMethodFragmentModule_ProvidesBundleFactory(LoginMethodFragmentModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    // Nothing is cached, so each call yields a new Bundle.
    return Preconditions.checkNotNull(
        module.providesBundle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginMethodFragmentModule_ProvidesBundleFactory create(
      LoginMethodFragmentModule module) {
    return new LoginMethodFragmentModule_ProvidesBundleFactory(module);
  }

  public static Bundle proxyProvidesBundle(LoginMethodFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesBundle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Wraps the module's Bundle method in two forms. One is a Factory instance whose get() calls the
 * module each time. The other is a static proxy that takes the module directly, and this is the
 * path the component uses. Both reject a null result with a NullPointerException that carries the
 * same message.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.PaymentSettingFragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentSettingFragmentModule_ProvidesBundleForPaymentSettingFragmentFactory implements Factory<Bundle> {
  private final PaymentSettingFragmentModule module;

  public PaymentSettingFragmentModule_ProvidesBundleForPaymentSettingFragmentFactory(PaymentSettingFragmentModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    // Nothing is cached, so each get() returns a new Bundle from the module.
    return Preconditions.checkNotNull(
        module.providesBundleForPaymentSettingFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PaymentSettingFragmentModule_ProvidesBundleForPaymentSettingFragmentFactory create(PaymentSettingFragmentModule module) {
    return new PaymentSettingFragmentModule_ProvidesBundleForPaymentSettingFragmentFactory(module);
  }

  public static Bundle proxyProvidesBundleForPaymentSettingFragment(PaymentSettingFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesBundleForPaymentSettingFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

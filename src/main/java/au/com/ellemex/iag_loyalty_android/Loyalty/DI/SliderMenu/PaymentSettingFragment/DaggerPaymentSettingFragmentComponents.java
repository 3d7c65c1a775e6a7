/*
 * Builds a component that sets a PaymentSettingFragment's bundle field to a new Bundle. The
 * builder holds an optional module, and build() makes a default one when none was given. The
 * constructor passes the builder to initialize, which copies that module into the component. Each
 * Inject call asks the factory's static proxy for a Bundle from that module and hands it to the
 * fragment's members injector.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.PaymentSettingFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment.PaymentSettingFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment.PaymentSettingFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerPaymentSettingFragmentComponents implements PaymentSettingFragmentComponents {
  private PaymentSettingFragmentModule paymentSettingFragmentModule;

  private DaggerPaymentSettingFragmentComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static PaymentSettingFragmentComponents create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    this.paymentSettingFragmentModule = builder.paymentSettingFragmentModule;
  }

  @Override
  public void Inject(PaymentSettingFragment target) {
    injectPaymentSettingFragment(target);
  }

  private PaymentSettingFragment injectPaymentSettingFragment(PaymentSettingFragment instance) {
    // The module makes a new Bundle on every call, so two fragments injected by the same component
    // never share one. The proxy throws a NullPointerException if the module returns null.
    PaymentSettingFragment_MembersInjector.injectBundle(instance, PaymentSettingFragmentModule_ProvidesBundleForPaymentSettingFragmentFactory.proxyProvidesBundleForPaymentSettingFragment(paymentSettingFragmentModule));
    return instance;
  }

  public static final class Builder {
    private PaymentSettingFragmentModule paymentSettingFragmentModule;

    private Builder() {
    }

    public PaymentSettingFragmentComponents build() {
      if (paymentSettingFragmentModule == null) {
        this.paymentSettingFragmentModule = new PaymentSettingFragmentModule();
      }
      return new DaggerPaymentSettingFragmentComponents(this);
    }

    public Builder paymentSettingFragmentModule(PaymentSettingFragmentModule paymentSettingFragmentModule) {
      // A null module is rejected here with a NullPointerException, so the field is only non-null
      // or unset when build() runs.
      this.paymentSettingFragmentModule = Preconditions.checkNotNull(paymentSettingFragmentModule);
      return this;
    }
  }
}

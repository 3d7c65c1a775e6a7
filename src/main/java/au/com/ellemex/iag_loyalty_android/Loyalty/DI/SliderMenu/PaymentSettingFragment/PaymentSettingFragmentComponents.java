/*
 * Declares the one injection method for PaymentSettingFragment, backed by
 * PaymentSettingFragmentModule; with no scope, each injection gets a new Bundle.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.PaymentSettingFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment.PaymentSettingFragment;

import dagger.Component;

@Component(modules = {PaymentSettingFragmentModule.class})
public interface PaymentSettingFragmentComponents {
    void Inject(PaymentSettingFragment paymentSettingFragment);
}

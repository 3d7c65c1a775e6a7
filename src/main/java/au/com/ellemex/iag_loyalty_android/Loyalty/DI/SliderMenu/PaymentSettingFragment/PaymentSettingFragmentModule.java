/*
 * Supplies an empty Bundle, and makes a new one on every request, since the method has no scope.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.PaymentSettingFragment;

import android.os.Bundle;

import dagger.Provides;

@dagger.Module
public class PaymentSettingFragmentModule {

    @Provides
    public Bundle providesBundleForPaymentSettingFragment(){
        return new Bundle();
    }
}

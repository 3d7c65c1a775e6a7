/*
 * Binds Bundle for the change-password component, returning a new, empty Bundle on each call.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.CPasswordFragment;

import android.os.Bundle;

import dagger.Provides;

@dagger.Module
public class CPasswordFragmentModule {
    @Provides
    public Bundle provideBundleForChangePasswordFragment()
    {
        return new Bundle();
    }
}

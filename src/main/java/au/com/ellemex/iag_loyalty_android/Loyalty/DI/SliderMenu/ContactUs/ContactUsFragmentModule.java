/*
 * Binds Bundle for the Contact Us component, returning a fresh empty Bundle on each call.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.ContactUs;

import android.os.Bundle;

import dagger.Provides;

@dagger.Module
public class ContactUsFragmentModule {
    @Provides
    public Bundle provideBundleForContactusFragment()
    {
        return  new Bundle();
    }
}

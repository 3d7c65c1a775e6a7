/*
 * Supplies Bundle for the details component as a new empty instance on every call.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.DetialsFragment;

import android.os.Bundle;

import dagger.Provides;

@dagger.Module
public class DetailsFragmentModule {
    @Provides
    public Bundle providesBundle()
    {
        return new Bundle();
    }
}

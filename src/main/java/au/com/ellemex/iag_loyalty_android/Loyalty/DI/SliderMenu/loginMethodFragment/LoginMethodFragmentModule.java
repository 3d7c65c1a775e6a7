/*
 * Supplies an empty Bundle, and makes a new one on every request.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.loginMethodFragment;

import android.os.Bundle;

import dagger.Provides;

@dagger.Module
public class LoginMethodFragmentModule {

    @Provides
    public Bundle providesBundle(){
        return new Bundle();
    }
}

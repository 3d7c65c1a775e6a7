/*
 * Supplies the two values injected into the menu fragment: a settings list adapter created from
 * the application context, and an empty Bundle. Both are new on every call.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.MenuFragment;

import android.app.Application;
import android.os.Bundle;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList.settingListAdapter;

import dagger.Module;
import dagger.Provides;

@Module
public class MenuFragmentModule {

    @Provides
    public settingListAdapter providesListAdapter(Application application){
       return new settingListAdapter(application.getApplicationContext());
    }

    @Provides
    public Bundle providesBundleForMenuFragment(){
        Bundle bundle = new Bundle();
        return bundle;
    }
}

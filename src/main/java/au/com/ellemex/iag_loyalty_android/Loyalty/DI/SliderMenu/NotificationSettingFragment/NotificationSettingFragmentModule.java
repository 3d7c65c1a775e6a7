/*
 * Provides an empty Bundle for the notification settings fragment, a new instance on each call.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.NotificationSettingFragment;

import android.os.Bundle;

import dagger.Module;
import dagger.Provides;

@Module
public class NotificationSettingFragmentModule {

    @Provides
    public Bundle provideBundleForNotificationSettingFragment(){
        return new Bundle();
    }
}

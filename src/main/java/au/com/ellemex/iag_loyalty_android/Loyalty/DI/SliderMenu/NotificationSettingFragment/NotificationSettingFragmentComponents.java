/*
 * Declares the component contract for the notification settings fragment. Its single method,
 * spelled Inject, is what callers use to fill the fragment from NotificationSettingFragmentModule.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.NotificationSettingFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment.NotificationSettingFragment;

import dagger.Component;

@Component(modules = NotificationSettingFragmentModule.class)
public interface  NotificationSettingFragmentComponents {
    void Inject(NotificationSettingFragment mFragment);
}

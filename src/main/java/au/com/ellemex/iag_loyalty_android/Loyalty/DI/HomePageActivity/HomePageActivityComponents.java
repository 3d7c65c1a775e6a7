/*
 * Declares the injection contract for HomePageActivity and lists seven modules.
 * DaggerHomePageActivityComponents draws bindings only from HomePageActivityModule and
 * ApplicationModule. Its builder accepts the five slider-menu modules but only null-checks them.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.CPasswordFragment.CPasswordFragmentModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.ContactUs.ContactUsFragmentModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.MenuFragment.MenuFragmentModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.NotificationSettingFragment.NotificationSettingFragmentModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.PaymentSettingFragment.PaymentSettingFragmentModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules =
    {HomePageActivityModule.class, ApplicationModule.class, MenuFragmentModule.class, CPasswordFragmentModule.class
            , NotificationSettingFragmentModule.class, PaymentSettingFragmentModule.class, ContactUsFragmentModule.class})
public interface HomePageActivityComponents {
    void inject(HomePageActivity activity);
}

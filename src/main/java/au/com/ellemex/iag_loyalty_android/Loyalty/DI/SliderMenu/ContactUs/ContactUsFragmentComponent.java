/*
 * Singleton-scoped injection component for ContactusFragment, built from ContactUsFragmentModule
 * and ApplicationModule, with Inject as its only entry point.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.ContactUs;

import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.ContactUs.ContactusFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ContactUsFragmentModule.class, ApplicationModule.class })
public interface ContactUsFragmentComponent {
    void Inject(ContactusFragment contactusFragment);
}

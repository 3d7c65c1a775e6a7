/*
 * Declares the one injection entry point for MenuFragment, drawing its bindings from the menu
 * fragment module and the application module; DaggerMenuFragmentComponents implements it.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.MenuFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.MenuFragment;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {MenuFragmentModule.class, ApplicationModule.class})
@Singleton
public interface MenuFragmentComponents {
    void inject(MenuFragment mFragment);
}

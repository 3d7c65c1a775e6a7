/*
 * Declares the one injection method for LoginMethodFragment, backed by LoginMethodFragmentModule;
 * with no scope, each injection gets a new Bundle.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.loginMethodFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment.LoginMethodFragment;

import dagger.Component;

@Component(modules = {LoginMethodFragmentModule.class})
public interface LoginMethodFragmentComponents {
    void Inject(LoginMethodFragment loginMethodFragment);
}

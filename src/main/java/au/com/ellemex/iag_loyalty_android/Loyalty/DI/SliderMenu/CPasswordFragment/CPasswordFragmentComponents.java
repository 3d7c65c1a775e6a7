/*
 * Injection component that fills a ChangePassFragment's injected members using the Bundle binding
 * from CPasswordFragmentModule.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.CPasswordFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment.ChangePassFragment;

import dagger.Component;

@Component(modules = CPasswordFragmentModule.class)
public interface CPasswordFragmentComponents {
    void Inject(ChangePassFragment changePassFragment);
}

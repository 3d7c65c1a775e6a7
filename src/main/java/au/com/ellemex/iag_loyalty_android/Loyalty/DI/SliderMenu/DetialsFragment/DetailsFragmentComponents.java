/*
 * Singleton-scoped injection component whose inject method supplies a DetailsFragment's members
 * from DetailsFragmentModule.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.DetialsFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment.DetailsFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = DetailsFragmentModule.class)
public interface DetailsFragmentComponents {
    void inject(DetailsFragment fragment);
}

/*
 * Turns the module's adapter method into a Factory that pulls the Application from a provider on
 * each get, plus a static variant that takes the Application directly. Both reject a null adapter
 * with an exception instead of returning it.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.MenuFragment;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList.settingListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuFragmentModule_ProvidesListAdapterFactory
    implements Factory<settingListAdapter> {
  private final MenuFragmentModule module;

  /**
   * This is held as a provider rather than a value, so the Application is looked up only when get
   * runs.
   */
  private final Provider<Application> applicationProvider;

  public MenuFragmentModule_ProvidesListAdapterFactory(
      MenuFragmentModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public settingListAdapter get() {
    return Preconditions.checkNotNull(
        module.providesListAdapter(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MenuFragmentModule_ProvidesListAdapterFactory create(
      MenuFragmentModule module, Provider<Application> applicationProvider) {
    return new MenuFragmentModule_ProvidesListAdapterFactory(module, applicationProvider);
  }

  /**
   * The menu component uses this static variant, passing in an Application it has already fetched
   * from its cached provider.
   */
  public static settingListAdapter proxyProvidesListAdapter(
      MenuFragmentModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providesListAdapter(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

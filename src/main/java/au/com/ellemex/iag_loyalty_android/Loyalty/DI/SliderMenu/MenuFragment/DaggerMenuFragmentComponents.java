/*
 * Builds the object graph that fills a MenuFragment's fields. The Builder collects the two
 * modules, and initialize wires a cached Application provider. Each inject call then sets a new
 * Bundle and a settings list adapter on the fragment. The adapter is built from the application
 * context on every injection, so two inject calls give two adapters, while the Application is
 * fetched once and reused.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.MenuFragment;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule_ProvidesApplicationFactory;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.MenuFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.MenuFragment_MembersInjector;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList.settingListAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMenuFragmentComponents implements MenuFragmentComponents {
  private Provider<Application> providesApplicationProvider;

  private MenuFragmentModule menuFragmentModule;

  private DaggerMenuFragmentComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private settingListAdapter getSettingListAdapter() {
    return MenuFragmentModule_ProvidesListAdapterFactory.proxyProvidesListAdapter(
        menuFragmentModule, providesApplicationProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.menuFragmentModule = builder.menuFragmentModule;

    // DoubleCheck keeps the first Application the module returns, so every later adapter built by
    // this component receives that same instance.
    this.providesApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));
  }

  @Override
  public void inject(MenuFragment mFragment) {
    injectMenuFragment(mFragment);
  }

  private MenuFragment injectMenuFragment(MenuFragment instance) {
    // The Bundle is set before the adapter. Both are new objects on each call, because these calls
    // and the module methods they reach keep nothing between calls.
    MenuFragment_MembersInjector.injectBundle(
        instance,
        MenuFragmentModule_ProvidesBundleForMenuFragmentFactory.proxyProvidesBundleForMenuFragment(
            menuFragmentModule));
    MenuFragment_MembersInjector.injectListAdapter(instance, getSettingListAdapter());
    return instance;
  }

  public static final class Builder {
    private MenuFragmentModule menuFragmentModule;

    private ApplicationModule applicationModule;

    private Builder() {}

    public MenuFragmentComponents build() {
      // A missing MenuFragmentModule is replaced by a default one because its constructor takes no
      // arguments. A missing ApplicationModule is not defaulted and makes build throw
      // IllegalStateException naming that class.
      if (menuFragmentModule == null) {
        this.menuFragmentModule = new MenuFragmentModule();
      }
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMenuFragmentComponents(this);
    }

    public Builder menuFragmentModule(MenuFragmentModule menuFragmentModule) {
      // Passing null throws at once instead of leaving the field unset for build to default.
      this.menuFragmentModule = Preconditions.checkNotNull(menuFragmentModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}

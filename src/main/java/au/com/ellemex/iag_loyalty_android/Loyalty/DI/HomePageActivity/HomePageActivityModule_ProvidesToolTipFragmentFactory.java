/*
 * Supplies ToolTipsFragment instances to the dependency graph by asking HomePageActivityModule for
 * one and passing it the Application taken from the injected provider. The instance method get and
 * the static proxy follow the same null rule: if the module returns null,
 * Preconditions.checkNotNull throws NullPointerException with the shown message instead of
 * returning it.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DissmissibleToolTip.ToolTipsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesToolTipFragmentFactory implements Factory<ToolTipsFragment> {
  private final HomePageActivityModule module;

  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvidesToolTipFragmentFactory(HomePageActivityModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ToolTipsFragment get() {
    // The Application is fetched from its provider on every get call, not captured at
    // construction, so the module receives whatever that provider yields at call time.
    return Preconditions.checkNotNull(
        module.providesToolTipFragment(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesToolTipFragmentFactory create(HomePageActivityModule module,
      Provider<Application> applicationProvider) {
    return new HomePageActivityModule_ProvidesToolTipFragmentFactory(module, applicationProvider);
  }

  /**
   * Proxies {@link HomePageActivityModule#providesToolTipFragment(Application)}.
   */
  public static ToolTipsFragment proxyProvidesToolTipFragment(HomePageActivityModule instance,
      Application application) {
    // Use this path when the caller already holds the Application and the module instance, which
    // skips the provider lookup entirely.
    return Preconditions.checkNotNull(
        instance.providesToolTipFragment(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

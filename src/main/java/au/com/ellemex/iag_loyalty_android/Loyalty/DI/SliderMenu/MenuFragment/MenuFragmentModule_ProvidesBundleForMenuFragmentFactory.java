/*
 * Wraps the module's Bundle method as a Factory and as a static helper, and each rejects a null
 * result with an exception carrying a fixed message.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.MenuFragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuFragmentModule_ProvidesBundleForMenuFragmentFactory
    implements Factory<Bundle> {
  private final MenuFragmentModule module;

  public MenuFragmentModule_ProvidesBundleForMenuFragmentFactory(MenuFragmentModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    // get calls the module anew each time, so every call yields a distinct empty Bundle.
    return Preconditions.checkNotNull(
        module.providesBundleForMenuFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MenuFragmentModule_ProvidesBundleForMenuFragmentFactory create(
      MenuFragmentModule module) {
    return new MenuFragmentModule_ProvidesBundleForMenuFragmentFactory(module);
  }

  /**
   * The static form needs no factory instance; the menu component calls it directly with its
   * stored module.
   */
  public static Bundle proxyProvidesBundleForMenuFragment(MenuFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesBundleForMenuFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

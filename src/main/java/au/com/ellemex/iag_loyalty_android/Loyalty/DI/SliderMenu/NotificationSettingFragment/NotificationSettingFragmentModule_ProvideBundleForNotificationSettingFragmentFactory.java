/*
 * Exposes the notification module's Bundle method as a Factory and as a static helper. Both call
 * the module afresh each time and throw if it returns null.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.NotificationSettingFragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationSettingFragmentModule_ProvideBundleForNotificationSettingFragmentFactory
    implements Factory<Bundle> {
  private final NotificationSettingFragmentModule module;

  public NotificationSettingFragmentModule_ProvideBundleForNotificationSettingFragmentFactory(
      NotificationSettingFragmentModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    // A null from the module becomes an exception with this message rather than a null field in
    // the fragment.
    return Preconditions.checkNotNull(
        module.provideBundleForNotificationSettingFragment(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationSettingFragmentModule_ProvideBundleForNotificationSettingFragmentFactory
      create(NotificationSettingFragmentModule module) {
    return new NotificationSettingFragmentModule_ProvideBundleForNotificationSettingFragmentFactory(
        module);
  }

  /**
   * The notification component calls this static form with its own module and never goes through a
   * Factory instance.
   */
  public static Bundle proxyProvideBundleForNotificationSettingFragment(
      NotificationSettingFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBundleForNotificationSettingFragment(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

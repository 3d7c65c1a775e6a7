/*
 * Builds the injector for NotificationSettingFragment, which only sets an empty Bundle on the
 * fragment. Its one module needs no arguments, so create() and a bare builder().build() both work,
 * and the builder supplies a default module when none was given. The stored module is read on each
 * Inject call, and each call hands the fragment a new Bundle.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.NotificationSettingFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment.NotificationSettingFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment.NotificationSettingFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerNotificationSettingFragmentComponents
    implements NotificationSettingFragmentComponents {
  private NotificationSettingFragmentModule notificationSettingFragmentModule;

  private DaggerNotificationSettingFragmentComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static NotificationSettingFragmentComponents create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The module is copied after build has defaulted it, and the builder's constructor is private,
    // so this field is never null once construction finishes.
    this.notificationSettingFragmentModule = builder.notificationSettingFragmentModule;
  }

  @Override
  public void Inject(NotificationSettingFragment mFragment) {
    injectNotificationSettingFragment(mFragment);
  }

  private NotificationSettingFragment injectNotificationSettingFragment(
      NotificationSettingFragment instance) {
    NotificationSettingFragment_MembersInjector.injectBundle(
        instance,
        NotificationSettingFragmentModule_ProvideBundleForNotificationSettingFragmentFactory
            .proxyProvideBundleForNotificationSettingFragment(notificationSettingFragmentModule));
    return instance;
  }

  public static final class Builder {
    private NotificationSettingFragmentModule notificationSettingFragmentModule;

    private Builder() {}

    public NotificationSettingFragmentComponents build() {
      if (notificationSettingFragmentModule == null) {
        this.notificationSettingFragmentModule = new NotificationSettingFragmentModule();
      }
      return new DaggerNotificationSettingFragmentComponents(this);
    }

    public Builder notificationSettingFragmentModule(
        NotificationSettingFragmentModule notificationSettingFragmentModule) {
      // Null is rejected here, so build's default only applies when this setter was never called.
      this.notificationSettingFragmentModule =
          Preconditions.checkNotNull(notificationSettingFragmentModule);
      return this;
    }
  }
}

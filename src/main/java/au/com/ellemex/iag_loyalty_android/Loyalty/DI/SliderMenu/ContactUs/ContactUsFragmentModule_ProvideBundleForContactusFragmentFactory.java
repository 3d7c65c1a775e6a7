/*
 * Exposes ContactUsFragmentModule's Bundle binding as a Factory. get calls the module held since
 * construction, while the static proxy calls whichever module instance it is given. Each call
 * creates a new empty Bundle, and a null from the module surfaces as NullPointerException with the
 * shown message rather than as a null result.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.ContactUs;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactUsFragmentModule_ProvideBundleForContactusFragmentFactory
    implements Factory<Bundle> {
  private final ContactUsFragmentModule module;

  public ContactUsFragmentModule_ProvideBundleForContactusFragmentFactory(
      ContactUsFragmentModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    return Preconditions.checkNotNull(
        module.provideBundleForContactusFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContactUsFragmentModule_ProvideBundleForContactusFragmentFactory create(ContactUsFragmentModule module) {
    return new ContactUsFragmentModule_ProvideBundleForContactusFragmentFactory(module);
  }

  /**
   * Proxies {@link ContactUsFragmentModule#provideBundleForContactusFragment()}.
   */
  public static Bundle proxyProvideBundleForContactusFragment(ContactUsFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBundleForContactusFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

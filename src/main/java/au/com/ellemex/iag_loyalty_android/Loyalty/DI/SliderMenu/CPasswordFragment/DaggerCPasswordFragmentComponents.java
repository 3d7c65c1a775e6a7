/*
 * Implements CPasswordFragmentComponents in three steps. The Builder collects a
 * CPasswordFragmentModule or supplies a default one, the constructor copies it into the component,
 * and Inject then sets a ChangePassFragment's Bundle from that module. The constructor is private,
 * so get instances through builder() or create().
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.CPasswordFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment.ChangePassFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment.ChangePassFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerCPasswordFragmentComponents implements CPasswordFragmentComponents {
  private CPasswordFragmentModule cPasswordFragmentModule;

  private DaggerCPasswordFragmentComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static CPasswordFragmentComponents create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.cPasswordFragmentModule = builder.cPasswordFragmentModule;
  }

  @Override
  public void Inject(ChangePassFragment changePassFragment) {
    injectChangePassFragment(changePassFragment);
  }

  private ChangePassFragment injectChangePassFragment(ChangePassFragment instance) {
    // The module runs again for every Inject call, so two fragments injected by one component
    // receive two distinct empty Bundles rather than a shared one.
    ChangePassFragment_MembersInjector.injectBundle(instance, CPasswordFragmentModule_ProvideBundleForChangePasswordFragmentFactory.proxyProvideBundleForChangePasswordFragment(cPasswordFragmentModule));
    return instance;
  }

  public static final class Builder {
    private CPasswordFragmentModule cPasswordFragmentModule;

    private Builder() {
    }

    public CPasswordFragmentComponents build() {
      // This default lets both create() and a builder with no module set work; a module passed to
      // cPasswordFragmentModule(...) is kept instead.
      if (cPasswordFragmentModule == null) {
        this.cPasswordFragmentModule = new CPasswordFragmentModule();
      }
      return new DaggerCPasswordFragmentComponents(this);
    }

    public Builder cPasswordFragmentModule(CPasswordFragmentModule cPasswordFragmentModule) {
      // A null module is rejected at once with NullPointerException rather than falling back to
      // the default in build.
      this.cPasswordFragmentModule = Preconditions.checkNotNull(cPasswordFragmentModule);
      return this;
    }
  }
}

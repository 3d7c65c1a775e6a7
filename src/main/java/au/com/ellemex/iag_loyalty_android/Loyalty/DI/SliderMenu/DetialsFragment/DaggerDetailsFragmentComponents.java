/*
 * Implements DetailsFragmentComponents by storing a DetailsFragmentModule from its Builder and, on
 * inject, setting the DetailsFragment's Bundle from that module. The Singleton annotation on the
 * interface leads to no caching here, because the Bundle binding is unscoped and the component
 * holds no cached value. Every inject call therefore produces a new empty Bundle.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.DetialsFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment.DetailsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment.DetailsFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDetailsFragmentComponents implements DetailsFragmentComponents {
  private DetailsFragmentModule detailsFragmentModule;

  private DaggerDetailsFragmentComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DetailsFragmentComponents create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.detailsFragmentModule = builder.detailsFragmentModule;
  }

  @Override
  public void inject(DetailsFragment fragment) {
    injectDetailsFragment(fragment);
  }

  private DetailsFragment injectDetailsFragment(DetailsFragment instance) {
    DetailsFragment_MembersInjector.injectBundle(instance, DetailsFragmentModule_ProvidesBundleFactory.proxyProvidesBundle(detailsFragmentModule));
    return instance;
  }

  public static final class Builder {
    private DetailsFragmentModule detailsFragmentModule;

    private Builder() {
    }

    public DetailsFragmentComponents build() {
      // Falls back to a default module when none was supplied; create() relies on this.
      if (detailsFragmentModule == null) {
        this.detailsFragmentModule = new DetailsFragmentModule();
      }
      return new DaggerDetailsFragmentComponents(this);
    }

    public Builder detailsFragmentModule(DetailsFragmentModule detailsFragmentModule) {
      // Null is refused here with NullPointerException, so build never receives an explicitly set
      // null.
      this.detailsFragmentModule = Preconditions.checkNotNull(detailsFragmentModule);
      return this;
    }
  }
}

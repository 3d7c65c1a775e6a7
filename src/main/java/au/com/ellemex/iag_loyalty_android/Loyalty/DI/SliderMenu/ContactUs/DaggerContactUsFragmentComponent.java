package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.ContactUs;

import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.ContactUs.ContactusFragment;

import dagger.internal.Preconditions;

/**
 * Keeps no module instances, so create() and builder().build() give equivalent components.
 */
public final class DaggerContactUsFragmentComponent implements ContactUsFragmentComponent {
  private DaggerContactUsFragmentComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ContactUsFragmentComponent create() {
    return builder().build();
  }

  @Override
  public void Inject(ContactusFragment contactusFragment) {}

  public static final class Builder {
    private Builder() {}

    /**
     * Needs no module, because neither module instance is stored, so build never fails for lack of
     * one.
     */
    public ContactUsFragmentComponent build() {
      return new DaggerContactUsFragmentComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder contactUsFragmentModule(ContactUsFragmentModule contactUsFragmentModule) {
      // Still rejects null, even though the module is not otherwise kept.
      Preconditions.checkNotNull(contactUsFragmentModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}

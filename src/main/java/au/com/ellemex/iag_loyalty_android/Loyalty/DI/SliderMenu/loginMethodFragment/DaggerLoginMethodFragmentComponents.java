/*
 * Builds a component that sets a LoginMethodFragment's bundle field to a new Bundle. The builder
 * holds an optional module, and build() makes a default one when none was given. The constructor
 * copies that module into the component through initialize. Each Inject call gets a Bundle from
 * the factory's static proxy and passes it to the fragment's members injector.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.loginMethodFragment;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment.LoginMethodFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment.LoginMethodFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLoginMethodFragmentComponents implements LoginMethodFragmentComponents {
  private LoginMethodFragmentModule loginMethodFragmentModule;

  private DaggerLoginMethodFragmentComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static LoginMethodFragmentComponents create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    this.loginMethodFragmentModule = builder.loginMethodFragmentModule;
  }

  @Override
  public void Inject(LoginMethodFragment target) {
    injectLoginMethodFragment(target);
  }

  private LoginMethodFragment injectLoginMethodFragment(LoginMethodFragment instance) {
    // A new Bundle is made for each injected fragment. The proxy throws a NullPointerException if
    // the module returns null.
    LoginMethodFragment_MembersInjector.injectBundle(instance, LoginMethodFragmentModule_ProvidesBundleFactory.proxyProvidesBundle(loginMethodFragmentModule));
    return instance;
  }

  public static final class Builder {
    private LoginMethodFragmentModule loginMethodFragmentModule;

    private Builder() {
    }

    public LoginMethodFragmentComponents build() {
      if (loginMethodFragmentModule == null) {
        this.loginMethodFragmentModule = new LoginMethodFragmentModule();
      }
      return new DaggerLoginMethodFragmentComponents(this);
    }

    public Builder loginMethodFragmentModule(LoginMethodFragmentModule loginMethodFragmentModule) {
      // A null module is rejected at once with a NullPointerException.
      this.loginMethodFragmentModule = Preconditions.checkNotNull(loginMethodFragmentModule);
      return this;
    }
  }
}

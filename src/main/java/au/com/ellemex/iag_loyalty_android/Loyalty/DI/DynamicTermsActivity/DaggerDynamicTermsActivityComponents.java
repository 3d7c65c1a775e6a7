/*
 * Builds the object graph for DynamicTermsActivity. Builder collects a required ApplicationModule
 * and a DynamicTermsActivityModule, creating a default module when none is given. initialize wraps
 * the application factory in a DoubleCheck provider, so one Application is shared for the
 * component's life. Each inject call builds a new model and a new presenter through the module's
 * static proxy methods and stores the presenter in the activity. applicationModule(...) must be
 * called before build(), or build() throws.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.DynamicTermsActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule_ProvidesApplicationFactory;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsActivity_MembersInjector;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsMVP;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDynamicTermsActivityComponents implements DynamicTermsActivityComponents {
  /**
   * Comes from the Builder and is never null after build(). Every model and presenter this
   * component makes goes through it.
   */
  private DynamicTermsActivityModule dynamicTermsActivityModule;

  private Provider<Application> providesApplicationProvider;

  private DaggerDynamicTermsActivityComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached here, so each call asks the module for a new model built from the shared
   * Application.
   */
  private DynamicTermsMVP.Model getModel() {
    return DynamicTermsActivityModule_ProvidesTermsActivityModelFactory.proxyProvidesTermsActivityModel(
        dynamicTermsActivityModule, providesApplicationProvider.get());
  }

  /**
   * Takes a fresh model from getModel(), so two inject calls give two presenters that share no
   * model.
   */
  private DynamicTermsMVP.Presenter getPresenter() {
    return DynamicTermsActivityModule_ProvideTermsActivityPresenterFactory.proxyProvideTermsActivityPresenter(
        dynamicTermsActivityModule, getModel(), providesApplicationProvider.get());
  }

  private void initialize(final Builder builder) {
    this.dynamicTermsActivityModule = builder.dynamicTermsActivityModule;
    // DoubleCheck runs the ApplicationModule factory at most once and returns that instance
    // afterwards. Model and presenter therefore always receive the same Application.
    this.providesApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));
  }

  @Override
  public void inject(DynamicTermsActivity activity) {
    injectDynamicTermsActivity(activity);
  }

  private DynamicTermsActivity injectDynamicTermsActivity(DynamicTermsActivity instance) {
    // Calling inject again on the same activity replaces its presenter with a newly built one.
    DynamicTermsActivity_MembersInjector.injectConnectedPresenter(instance, getPresenter());
    return instance;
  }

  public static final class Builder {
    private DynamicTermsActivityModule dynamicTermsActivityModule;

    private ApplicationModule applicationModule;

    private Builder() {}

    public DynamicTermsActivityComponents build() {
      // Fails at build time, before any injection, because no default ApplicationModule is
      // created.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // An omitted module is replaced with a new instance, so the component never holds a null
      // module.
      if (dynamicTermsActivityModule == null) {
        this.dynamicTermsActivityModule = new DynamicTermsActivityModule();
      }
      return new DaggerDynamicTermsActivityComponents(this);
    }

    public Builder dynamicTermsActivityModule(
        DynamicTermsActivityModule dynamicTermsActivityModule) {
      // A null argument throws NullPointerException here rather than at build().
      this.dynamicTermsActivityModule = Preconditions.checkNotNull(dynamicTermsActivityModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}

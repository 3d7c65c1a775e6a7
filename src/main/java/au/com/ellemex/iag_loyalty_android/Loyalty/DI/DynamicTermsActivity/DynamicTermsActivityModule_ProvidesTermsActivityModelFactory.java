/*
 * Exposes DynamicTermsActivityModule.providesTermsActivityModel as a provider-backed factory and
 * as a static proxy. Both reject a null model with NullPointerException. The component calls the
 * proxy with its shared Application.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.DynamicTermsActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DynamicTermsActivityModule_ProvidesTermsActivityModelFactory
    implements Factory<DynamicTermsMVP.Model> {
  private final DynamicTermsActivityModule module;

  private final Provider<Application> applicationProvider;

  public DynamicTermsActivityModule_ProvidesTermsActivityModelFactory(
      DynamicTermsActivityModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Asks applicationProvider on every call and builds a new model each time; nothing is cached.
   */
  @Override
  public DynamicTermsMVP.Model get() {
    return Preconditions.checkNotNull(
        module.providesTermsActivityModel(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DynamicTermsActivityModule_ProvidesTermsActivityModelFactory create(
      DynamicTermsActivityModule module, Provider<Application> applicationProvider) {
    return new DynamicTermsActivityModule_ProvidesTermsActivityModelFactory(
        module, applicationProvider);
  }

  /**
   * The caller supplies the Application directly, so no provider is consulted.
   */
  public static DynamicTermsMVP.Model proxyProvidesTermsActivityModel(
      DynamicTermsActivityModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providesTermsActivityModel(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

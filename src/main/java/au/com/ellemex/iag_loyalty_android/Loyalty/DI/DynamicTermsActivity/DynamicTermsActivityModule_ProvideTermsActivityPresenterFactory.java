/*
 * Exposes DynamicTermsActivityModule.provideTermsActivityPresenter in two ways. One is an instance
 * factory that pulls its model and Application from providers on every get(). The other is a
 * static proxy that takes them as arguments. Both throw NullPointerException with the given
 * message if the module returns null. DaggerDynamicTermsActivityComponents calls only the static
 * proxy.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.DynamicTermsActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DynamicTermsActivityModule_ProvideTermsActivityPresenterFactory
    implements Factory<DynamicTermsMVP.Presenter> {
  private final DynamicTermsActivityModule module;

  private final Provider<DynamicTermsMVP.Model> modelProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the module and both providers as given. None is checked for null here, so a null one
   * fails only at get().
   */
  public DynamicTermsActivityModule_ProvideTermsActivityPresenterFactory(
      DynamicTermsActivityModule module,
      Provider<DynamicTermsMVP.Model> modelProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Queries both providers on each call, so whether the model is shared depends entirely on what
   * modelProvider returns.
   */
  @Override
  public DynamicTermsMVP.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideTermsActivityPresenter(modelProvider.get(), applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DynamicTermsActivityModule_ProvideTermsActivityPresenterFactory create(
      DynamicTermsActivityModule module,
      Provider<DynamicTermsMVP.Model> modelProvider,
      Provider<Application> applicationProvider) {
    return new DynamicTermsActivityModule_ProvideTermsActivityPresenterFactory(
        module, modelProvider, applicationProvider);
  }

  /**
   * Skips providers; the caller must already hold a built model and Application.
   */
  public static DynamicTermsMVP.Presenter proxyProvideTermsActivityPresenter(
      DynamicTermsActivityModule instance,
      DynamicTermsMVP.Model model,
      Application application) {
    return Preconditions.checkNotNull(
        instance.provideTermsActivityPresenter(model, application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

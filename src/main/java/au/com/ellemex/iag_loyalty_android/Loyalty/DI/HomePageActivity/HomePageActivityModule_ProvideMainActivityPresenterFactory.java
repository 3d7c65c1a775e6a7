/*
 * Produces the home page presenter for Dagger by calling
 * HomePageActivityModule.provideMainActivityPresenter. get() pulls a Model and an Application from
 * its two providers at the moment of each call, passes them to the module and rejects a null
 * result. create builds the factory from the providers. The static proxy calls the module directly
 * with values the caller already holds.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.MVPInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvideMainActivityPresenterFactory implements Factory<MVPInterface.Presenter> {
  private final HomePageActivityModule module;

  /**
   * This provider is queried on every get(), so an unscoped Model binding gives each presenter its
   * own model.
   */
  private final Provider<MVPInterface.Model> modelProvider;

  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvideMainActivityPresenterFactory(
      HomePageActivityModule module,
      Provider<MVPInterface.Model> modelProvider,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MVPInterface.Presenter get() {  
    // Model is fetched before Application, matching the argument order. A null from the module
    // raises NullPointerException with the message below instead of being injected.
    return Preconditions.checkNotNull(
        module.provideMainActivityPresenter(modelProvider.get(), applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvideMainActivityPresenterFactory create(
      HomePageActivityModule module,
      Provider<MVPInterface.Model> modelProvider,
      Provider<Application> applicationProvider) {  
    return new HomePageActivityModule_ProvideMainActivityPresenterFactory(module, modelProvider, applicationProvider);
  }

  /** Proxies {@link HomePageActivityModule#provideMainActivityPresenter(MVPInterface.Model, Application)}. */
  public static MVPInterface.Presenter proxyProvideMainActivityPresenter(
      HomePageActivityModule instance, MVPInterface.Model model, Application context) {
    return Preconditions.checkNotNull(
          instance.provideMainActivityPresenter(model, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

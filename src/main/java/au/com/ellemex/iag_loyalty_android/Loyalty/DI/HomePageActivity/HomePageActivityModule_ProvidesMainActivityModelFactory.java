/*
 * Provides the home page MVPInterface.Model to Dagger by calling
 * HomePageActivityModule.providesMainActivityModel, which wraps the loyalty system repository read
 * from the IAGApplication. get() takes an Application from its provider at call time, so the cast
 * inside the module happens only when a model is actually requested. create offers a
 * provider-based route to the same module call, and the proxy offers a direct-argument route.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.MVPInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesMainActivityModelFactory implements Factory<MVPInterface.Model> {
  private final HomePageActivityModule module;

  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvidesMainActivityModelFactory(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MVPInterface.Model get() {  
    // A null model is rejected with NullPointerException, so a presenter never receives a null
    // model from this path.
    return Preconditions.checkNotNull(
        module.providesMainActivityModel(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesMainActivityModelFactory create(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    return new HomePageActivityModule_ProvidesMainActivityModelFactory(module, applicationProvider);
  }

  /** Proxies {@link HomePageActivityModule#providesMainActivityModel(Application)}. */
  public static MVPInterface.Model proxyProvidesMainActivityModel(
      HomePageActivityModule instance, Application application) {
    return Preconditions.checkNotNull(
          instance.providesMainActivityModel(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

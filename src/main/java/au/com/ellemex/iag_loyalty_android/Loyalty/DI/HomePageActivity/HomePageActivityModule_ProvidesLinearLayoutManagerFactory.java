/*
 * Gives Dagger a LinearLayoutManager by calling
 * HomePageActivityModule.providesLinearLayoutManager, which builds it on the Application's base
 * context. get() fetches the Application lazily on each call and checks the result for null.
 * create builds the factory from providers, and the static proxy makes a direct call with a known
 * Application.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final HomePageActivityModule module;

  private final Provider<Application> applicationProvider;

  public HomePageActivityModule_ProvidesLinearLayoutManagerFactory(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LinearLayoutManager get() {  
    // Every call returns a separate manager, which matters because a RecyclerView accepts only a
    // layout manager not already attached to another RecyclerView.
    return Preconditions.checkNotNull(
        module.providesLinearLayoutManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesLinearLayoutManagerFactory create(
      HomePageActivityModule module,
      Provider<Application> applicationProvider) {  
    return new HomePageActivityModule_ProvidesLinearLayoutManagerFactory(module, applicationProvider);
  }

  /** Proxies {@link HomePageActivityModule#providesLinearLayoutManager(Application)}. */
  public static LinearLayoutManager proxyProvidesLinearLayoutManager(
      HomePageActivityModule instance, Application application) {
    return Preconditions.checkNotNull(
          instance.providesLinearLayoutManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

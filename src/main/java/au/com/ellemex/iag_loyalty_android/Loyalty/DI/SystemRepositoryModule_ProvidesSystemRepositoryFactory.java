/*
 * Exposes SystemRepositoryModule.providesSystemRepository as a provider-backed factory and as a
 * static proxy. Both throw NullPointerException if the module returns null.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.Repository.RepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemRepositoryModule_ProvidesSystemRepositoryFactory
    implements Factory<RepositoryInterface> {
  private final SystemRepositoryModule module;

  private final Provider<Application> applicationProvider;

  public SystemRepositoryModule_ProvidesSystemRepositoryFactory(
      SystemRepositoryModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RepositoryInterface get() {
    return Preconditions.checkNotNull(
        module.providesSystemRepository(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SystemRepositoryModule_ProvidesSystemRepositoryFactory create(
      SystemRepositoryModule module, Provider<Application> applicationProvider) {
    return new SystemRepositoryModule_ProvidesSystemRepositoryFactory(module, applicationProvider);
  }

  /**
   * Takes the Application directly and builds a new repository on every call.
   */
  public static RepositoryInterface proxyProvidesSystemRepository(
      SystemRepositoryModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providesSystemRepository(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

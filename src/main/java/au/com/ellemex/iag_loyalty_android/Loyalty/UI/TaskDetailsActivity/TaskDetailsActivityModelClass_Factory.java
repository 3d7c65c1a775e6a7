/*
 * Supplies TaskDetailsActivityModelClass instances for dagger from two Providers, one for the
 * Application and one for the RepositoryInterface. Each get call builds a new model and asks both
 * providers for their values at that moment. Whether the application and repository are shared
 * across models therefore depends on how those providers are bound.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.Repository.RepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskDetailsActivityModelClass_Factory
    implements Factory<TaskDetailsActivityModelClass> {
  private final Provider<Application> applicationProvider;

  private final Provider<RepositoryInterface> repositoryProvider;

  public TaskDetailsActivityModelClass_Factory(
      Provider<Application> applicationProvider, Provider<RepositoryInterface> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TaskDetailsActivityModelClass get() {
    return new TaskDetailsActivityModelClass(applicationProvider.get(), repositoryProvider.get());
  }

  /**
   * Static helper that only wraps the two providers; it does not call them.
   */
  public static TaskDetailsActivityModelClass_Factory create(
      Provider<Application> applicationProvider, Provider<RepositoryInterface> repositoryProvider) {
    return new TaskDetailsActivityModelClass_Factory(applicationProvider, repositoryProvider);
  }
}

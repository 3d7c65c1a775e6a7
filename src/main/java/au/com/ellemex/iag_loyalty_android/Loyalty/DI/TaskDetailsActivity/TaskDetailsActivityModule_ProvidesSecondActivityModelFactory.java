/*
 * Creates TaskDetailsActivity models from a module and an Application provider. get() pulls the
 * Application on every call and asks the module for a new model. The static proxy takes the
 * Application directly, and this is the path the component uses. Both throw a NullPointerException
 * if the module returns null.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.TaskDetailsActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivityMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskDetailsActivityModule_ProvidesSecondActivityModelFactory
    implements Factory<TaskDetailsActivityMVP.Model> {
  private final TaskDetailsActivityModule module;

  private final Provider<Application> applicationProvider;

  public TaskDetailsActivityModule_ProvidesSecondActivityModelFactory(
      TaskDetailsActivityModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TaskDetailsActivityMVP.Model get() {
    // Nothing is cached here, so each call makes a new model; sharing of the Application depends
    // on how its provider is wrapped.
    return Preconditions.checkNotNull(
        module.providesSecondActivityModel(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskDetailsActivityModule_ProvidesSecondActivityModelFactory create(
      TaskDetailsActivityModule module,
      Provider<Application> applicationProvider) {
    return new TaskDetailsActivityModule_ProvidesSecondActivityModelFactory(
        module, applicationProvider);
  }

  public static TaskDetailsActivityMVP.Model proxyProvidesSecondActivityModel(
      TaskDetailsActivityModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.providesSecondActivityModel(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

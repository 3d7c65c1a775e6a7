/*
 * Creates TaskDetailsActivity presenters from a module plus providers for the model and the
 * Application. get() pulls one value from each provider on every call, so it gets a new model
 * whenever that provider has no scope, and then asks the module for the presenter. The static
 * proxy does the same with values already in hand, and this is the path the component uses. Both
 * throw a NullPointerException if the module returns null.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.TaskDetailsActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivityMVP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskDetailsActivityModule_ProvideSecondActivityPresenterFactory
    implements Factory<TaskDetailsActivityMVP.Presenter> {
  private final TaskDetailsActivityModule module;

  private final Provider<TaskDetailsActivityMVP.Model> modelProvider;

  private final Provider<Application> applicationProvider;

  public TaskDetailsActivityModule_ProvideSecondActivityPresenterFactory(
      TaskDetailsActivityModule module,
      Provider<TaskDetailsActivityMVP.Model> modelProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TaskDetailsActivityMVP.Presenter get() {
    // Java evaluates the arguments left to right, so the model is fetched before the Application
    // on each call.
    return Preconditions.checkNotNull(
        module.provideSecondActivityPresenter(modelProvider.get(), applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaskDetailsActivityModule_ProvideSecondActivityPresenterFactory create(
      TaskDetailsActivityModule module,
      Provider<TaskDetailsActivityMVP.Model> modelProvider,
      Provider<Application> applicationProvider) {
    return new TaskDetailsActivityModule_ProvideSecondActivityPresenterFactory(
        module, modelProvider, applicationProvider);
  }

  public static TaskDetailsActivityMVP.Presenter proxyProvideSecondActivityPresenter(
      TaskDetailsActivityModule instance,
      TaskDetailsActivityMVP.Model model,
      Application application) {
    return Preconditions.checkNotNull(
        instance.provideSecondActivityPresenter(model, application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

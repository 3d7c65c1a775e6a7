/*
 * Builds a singleton-scoped component that gives a TaskDetailsActivity its presenter. The builder
 * requires an ApplicationModule and makes a default TaskDetailsActivityModule when none was given.
 * initialize wraps the Application factory in DoubleCheck, so one Application value serves the
 * whole component. On inject, getPresenter first builds a model from that Application. It then
 * builds the presenter from the model and the same Application, and the members injector stores
 * the presenter on the activity.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.TaskDetailsActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule_ProvidesApplicationFactory;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivityMVP;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskDetailsActivityComponents implements TaskDetailsActivityComponents {
  /**
   * DoubleCheck keeps the first value it gets, so later get() calls return the same Application
   * without asking the module again.
   */
  private Provider<Application> providesApplicationProvider;

  private TaskDetailsActivityModule taskDetailsActivityModule;

  private DaggerTaskDetailsActivityComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private TaskDetailsActivityMVP.Model getModel() {
    return TaskDetailsActivityModule_ProvidesSecondActivityModelFactory.proxyProvidesSecondActivityModel(
        taskDetailsActivityModule,
        providesApplicationProvider.get()
      );
  }

  /**
   * getModel runs inside this call, so each inject builds a new model and a new presenter; only
   * the Application is shared between injections.
   */
  private TaskDetailsActivityMVP.Presenter getPresenter() {
    return TaskDetailsActivityModule_ProvideSecondActivityPresenterFactory.proxyProvideSecondActivityPresenter(
        taskDetailsActivityModule,
        getModel(),
        providesApplicationProvider.get()
      );
  }

  private void initialize(final Builder builder) {
    this.taskDetailsActivityModule = builder.taskDetailsActivityModule;

    // The wrapping happens once per component, so the shared Application belongs to this component
    // instance.
    this.providesApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));
  }

  @Override
  public void inject(TaskDetailsActivity taskDetailsActivity) {
    injectTaskDetailsActivity(taskDetailsActivity);
  }

  private TaskDetailsActivity injectTaskDetailsActivity(TaskDetailsActivity instance) {
    TaskDetailsActivity_MembersInjector.injectConnectedPresenter(instance, getPresenter());
    return instance;
  }

  public static final class Builder {
    private TaskDetailsActivityModule taskDetailsActivityModule;

    private ApplicationModule applicationModule;

    private Builder() {
    }

    public TaskDetailsActivityComponents build() {
      // ApplicationModule has no default, so build throws IllegalStateException naming the
      // module's class when it was not set.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (taskDetailsActivityModule == null) {
        this.taskDetailsActivityModule = new TaskDetailsActivityModule();
      }
      return new DaggerTaskDetailsActivityComponents(this);
    }

    public Builder taskDetailsActivityModule(TaskDetailsActivityModule taskDetailsActivityModule) {
      this.taskDetailsActivityModule = Preconditions.checkNotNull(taskDetailsActivityModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}

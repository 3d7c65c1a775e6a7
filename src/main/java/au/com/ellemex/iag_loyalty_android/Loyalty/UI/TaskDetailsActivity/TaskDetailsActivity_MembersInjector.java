/*
 * Fills the connectedPresenter field of a TaskDetailsActivity for dagger, using a Provider of the
 * Presenter interface. injectMembers asks the provider once per call and passes the result to the
 * static injectConnectedPresenter, which assigns the field directly. That direct assignment needs
 * the field to be visible from this package.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailsActivity_MembersInjector implements MembersInjector<TaskDetailsActivity> {
  private final Provider<TaskDetailsActivityMVP.Presenter> connectedPresenterProvider;

  public TaskDetailsActivity_MembersInjector(
      Provider<TaskDetailsActivityMVP.Presenter> connectedPresenterProvider) {
    this.connectedPresenterProvider = connectedPresenterProvider;
  }

  public static MembersInjector<TaskDetailsActivity> create(
      Provider<TaskDetailsActivityMVP.Presenter> connectedPresenterProvider) {
    return new TaskDetailsActivity_MembersInjector(connectedPresenterProvider);
  }

  @Override
  public void injectMembers(TaskDetailsActivity instance) {
    // Calling this again on the same activity fetches from the provider again and overwrites the
    // field.
    injectConnectedPresenter(instance, connectedPresenterProvider.get());
  }

  public static void injectConnectedPresenter(TaskDetailsActivity instance,
      TaskDetailsActivityMVP.Presenter connectedPresenter) {
    instance.connectedPresenter = connectedPresenter;
  }
}

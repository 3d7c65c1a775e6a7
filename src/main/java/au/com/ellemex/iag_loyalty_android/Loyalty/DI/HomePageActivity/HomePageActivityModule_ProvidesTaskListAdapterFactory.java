/*
 * Supplies TaskListAdapter objects via HomePageActivityModule.providesTaskListAdapter, feeding it
 * the list bound for List<TaskListModel>. get() resolves that list through taskListProvider on
 * each call, so when the binding is providesList, every adapter starts on its own new empty list.
 * create builds the factory from a module and a list provider. The static proxy takes a list
 * directly, letting the caller choose which list the adapter receives.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListAdapter;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class HomePageActivityModule_ProvidesTaskListAdapterFactory implements Factory<TaskListAdapter> {
  private final HomePageActivityModule module;

  private final Provider<List<TaskListModel>> taskListProvider;

  public HomePageActivityModule_ProvidesTaskListAdapterFactory(
      HomePageActivityModule module,
      Provider<List<TaskListModel>> taskListProvider) {  
    this.module = module;
    this.taskListProvider = taskListProvider;
  }

  @Override
  public TaskListAdapter get() {  
    // The list is fetched before the module call, and a null adapter from the module is rejected
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.providesTaskListAdapter(taskListProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesTaskListAdapterFactory create(
      HomePageActivityModule module,
      Provider<List<TaskListModel>> taskListProvider) {  
    return new HomePageActivityModule_ProvidesTaskListAdapterFactory(module, taskListProvider);
  }

  /** Proxies {@link HomePageActivityModule#providesTaskListAdapter(List)}. */
  public static TaskListAdapter proxyProvidesTaskListAdapter(
      HomePageActivityModule instance, List<TaskListModel> taskList) {
    return Preconditions.checkNotNull(
          instance.providesTaskListAdapter(taskList), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an empty, mutable List<TaskListModel> through HomePageActivityModule.providesList. With
 * no dependencies, the factory holds only the module. get() and the static proxy both call
 * providesList and reject null, and create wraps a module in a new factory.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class HomePageActivityModule_ProvidesListFactory implements Factory<List<TaskListModel>> {
  private final HomePageActivityModule module;

  public HomePageActivityModule_ProvidesListFactory(HomePageActivityModule module) {  
    this.module = module;
  }

  @Override
  public List<TaskListModel> get() {  
    // providesList as shown returns a new ArrayList each time, so two calls do not share one list.
    return Preconditions.checkNotNull(
        module.providesList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomePageActivityModule_ProvidesListFactory create(HomePageActivityModule module) {  
    return new HomePageActivityModule_ProvidesListFactory(module);
  }

  /** Proxies {@link HomePageActivityModule#providesList()}. */
  public static List<TaskListModel> proxyProvidesList(HomePageActivityModule instance) {
    return Preconditions.checkNotNull(
          instance.providesList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

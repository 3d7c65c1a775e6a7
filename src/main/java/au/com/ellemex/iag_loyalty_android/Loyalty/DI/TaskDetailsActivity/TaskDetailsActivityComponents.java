/*
 * Declares the singleton-scoped injection method for TaskDetailsActivity, drawing on both its
 * activity module and ApplicationModule, which must be given when building.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.TaskDetailsActivity;

import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {TaskDetailsActivityModule.class, ApplicationModule.class})
@Singleton
public interface TaskDetailsActivityComponents {
    void inject(TaskDetailsActivity taskDetailsActivity);
}

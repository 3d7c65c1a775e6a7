/*
 * Builds the task-details model and presenter. The model gets the Application and the repository
 * taken from it, and the presenter gets that model plus the Application.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.TaskDetailsActivity;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivityMVP;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivityModelClass;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivityPresenterClass;

import dagger.Provides;

@dagger.Module
public class TaskDetailsActivityModule {

    @Provides
    public TaskDetailsActivityMVP.Presenter provideSecondActivityPresenter(TaskDetailsActivityMVP.Model model, Application application) {
        return new TaskDetailsActivityPresenterClass(model, application);
    }

    @Provides
    public TaskDetailsActivityMVP.Model providesSecondActivityModel(Application application) {
        // The cast requires the Application to be an IAGApplication; any other Application type
        // throws ClassCastException here.
        return new TaskDetailsActivityModelClass(application, ((IAGApplication) application).getLoyaltySystemRepository());
    }
}

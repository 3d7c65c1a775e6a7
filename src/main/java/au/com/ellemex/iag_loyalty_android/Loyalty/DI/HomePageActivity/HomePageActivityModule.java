/*
 * Supplies the home page screen's objects to a Dagger graph: the presenter and its model, the menu
 * and settings fragments, the tooltip fragment, and the task list with its adapter and layout
 * manager. Most providers build their object from the Application that the graph supplies. The
 * model reaches the loyalty system repository through that Application, and the presenter is built
 * on top of that model. No method here carries a scope annotation, so each request for a type runs
 * its method again and yields a new object.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DissmissibleToolTip.ToolTipsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.MVPInterface;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.ModelClass;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.PresenterClass;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListAdapter;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment.ChangePassFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.ContactUs.ContactusFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment.DetailsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment.LoginMethodFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.MenuFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment.NotificationSettingFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment.PaymentSettingFragment;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public class HomePageActivityModule {

    @Provides
    public MVPInterface.Presenter provideMainActivityPresenter(MVPInterface.Model model, Application context) {
        // Dagger fills the model argument from the Model binding, which this module supplies
        // through providesMainActivityModel.
        return new PresenterClass(model, context);
    }

    @Provides
    public MVPInterface.Model providesMainActivityModel(Application application) {
        // The cast requires the graph's Application to be an IAGApplication. Any other Application
        // subclass makes this throw ClassCastException when a model is first requested.
        return new ModelClass(((IAGApplication) application).getLoyaltySystemRepository());
    }

    @Provides
    public MenuFragment providesMenuFragment(Application application) {
        return new MenuFragment(application);
    }

    @Provides
    public DetailsFragment providesDetialFragment(Application application) {
        return new DetailsFragment(application);
    }

    @Provides
    public ChangePassFragment providesChangePassFragment(Application application) {
        return new ChangePassFragment(application);
    }

    @Provides
    public NotificationSettingFragment providesNotificationSettingFragment(Application application) {
        return new NotificationSettingFragment(application);
    }

    @Provides
    public PaymentSettingFragment providesPaymentSettingFragment(Application application) {
        return new PaymentSettingFragment(application);
    }

    @Provides
    public ContactusFragment providesContactUsFragment(Application application) {
        // Unlike the other fragment providers, this one passes the Application cast to
        // IAGApplication, so it has the same ClassCastException case as the model provider.
        return new ContactusFragment((IAGApplication) application);
    }

    @Provides
    public ToolTipsFragment providesToolTipFragment(Application application) {
        return new ToolTipsFragment(application);
    }

    @Provides
    public List<TaskListModel> providesList() {
        // Each call returns a new empty list. An adapter and any other injected
        // List<TaskListModel> therefore hold separate lists, and items added to one are not seen
        // in the other.
        return new ArrayList<>();
    }

    @Provides
    public TaskListAdapter providesTaskListAdapter(List<TaskListModel> list) {
        // The adapter receives whatever the graph resolves for List<TaskListModel>, which here is
        // the new empty list from providesList.
        return new TaskListAdapter(list);
    }

    @Provides
    public LinearLayoutManager providesLinearLayoutManager(Application application) {
        // Built on the Application's base context rather than an activity. A new manager comes
        // back per request, which matters because a RecyclerView accepts only a layout manager not
        // attached to another RecyclerView.
        return new LinearLayoutManager(application.getBaseContext());
    }

    @Provides
    public LoginMethodFragment providesLoginMethodFragemnt(Application application) {
        return new LoginMethodFragment(application);
    }
}

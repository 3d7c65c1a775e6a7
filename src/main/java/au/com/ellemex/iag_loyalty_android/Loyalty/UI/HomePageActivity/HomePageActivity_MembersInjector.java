/*
 * Fills the dependency fields of a HomePageActivity from thirteen Dagger providers, one per field.
 * The constructor and create only store the providers. Nothing is obtained until injectMembers,
 * which calls get() on each provider in turn and hands the result to the matching static inject
 * method. Each static method does a single field assignment, so it can also be called on its own
 * with a hand-made value. Whether a provider returns a new object or a shared one on each get()
 * depends on how it is bound elsewhere.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DissmissibleToolTip.ToolTipsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListAdapter;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment.ChangePassFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.ContactUs.ContactusFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment.DetailsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment.LoginMethodFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.MenuFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment.NotificationSettingFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment.PaymentSettingFragment;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so the framework can complete an already-created activity
 * instead of constructing it.
 */
public final class HomePageActivity_MembersInjector
    implements MembersInjector<HomePageActivity> {
  /**
   * Holds only the source of the presenter, not the presenter itself; get() is deferred until
   * injectMembers runs.
   */
  private final Provider<MVPInterface.Presenter> connectedPresenterProvider;

  private final Provider<MenuFragment> menuFragmentProvider;

  private final Provider<DetailsFragment> detailsFragmentProvider;

  private final Provider<ChangePassFragment> changePassFragmentProvider;

  private final Provider<NotificationSettingFragment> notificationSettingFragmentProvider;

  private final Provider<PaymentSettingFragment> paymentSettingFragmentProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ToolTipsFragment> toolTipsFragmentProvider;

  private final Provider<TaskListAdapter> taskListAdapterProvider;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  /**
   * Supplies a List reference that is assigned as is, so the activity and any other holder of the
   * same list see each other's changes.
   */
  private final Provider<List<TaskListModel>> taskListProvider;

  private final Provider<LoginMethodFragment> loginMethodFragmentProvider;

  private final Provider<ContactusFragment> contactusFragmentProvider;

  /**
   * Stores each provider without calling it and without null checks. A null provider only fails
   * with a NullPointerException when injectMembers reaches its get() call, after the fields before
   * it have been set.
   */
  public HomePageActivity_MembersInjector(
      Provider<MVPInterface.Presenter> connectedPresenterProvider,
      Provider<MenuFragment> menuFragmentProvider,
      Provider<DetailsFragment> detailsFragmentProvider,
      Provider<ChangePassFragment> changePassFragmentProvider,
      Provider<NotificationSettingFragment> notificationSettingFragmentProvider,
      Provider<PaymentSettingFragment> paymentSettingFragmentProvider,
      Provider<Application> applicationProvider,
      Provider<ToolTipsFragment> toolTipsFragmentProvider,
      Provider<TaskListAdapter> taskListAdapterProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<List<TaskListModel>> taskListProvider,
      Provider<LoginMethodFragment> loginMethodFragmentProvider,
      Provider<ContactusFragment> contactusFragmentProvider) {
    this.connectedPresenterProvider = connectedPresenterProvider;
    this.menuFragmentProvider = menuFragmentProvider;
    this.detailsFragmentProvider = detailsFragmentProvider;
    this.changePassFragmentProvider = changePassFragmentProvider;
    this.notificationSettingFragmentProvider = notificationSettingFragmentProvider;
    this.paymentSettingFragmentProvider = paymentSettingFragmentProvider;
    this.applicationProvider = applicationProvider;
    this.toolTipsFragmentProvider = toolTipsFragmentProvider;
    this.taskListAdapterProvider = taskListAdapterProvider;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    this.taskListProvider = taskListProvider;
    this.loginMethodFragmentProvider = loginMethodFragmentProvider;
    this.contactusFragmentProvider = contactusFragmentProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. Every parameter has a
   * distinct Provider type, so passing two of them in the wrong order does not compile.
   */
  public static MembersInjector<HomePageActivity> create(
      Provider<MVPInterface.Presenter> connectedPresenterProvider,
      Provider<MenuFragment> menuFragmentProvider,
      Provider<DetailsFragment> detailsFragmentProvider,
      Provider<ChangePassFragment> changePassFragmentProvider,
      Provider<NotificationSettingFragment> notificationSettingFragmentProvider,
      Provider<PaymentSettingFragment> paymentSettingFragmentProvider,
      Provider<Application> applicationProvider,
      Provider<ToolTipsFragment> toolTipsFragmentProvider,
      Provider<TaskListAdapter> taskListAdapterProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<List<TaskListModel>> taskListProvider,
      Provider<LoginMethodFragment> loginMethodFragmentProvider,
      Provider<ContactusFragment> contactusFragmentProvider) {
    return new HomePageActivity_MembersInjector(
        connectedPresenterProvider,
        menuFragmentProvider,
        detailsFragmentProvider,
        changePassFragmentProvider,
        notificationSettingFragmentProvider,
        paymentSettingFragmentProvider,
        applicationProvider,
        toolTipsFragmentProvider,
        taskListAdapterProvider,
        linearLayoutManagerProvider,
        taskListProvider,
        loginMethodFragmentProvider,
        contactusFragmentProvider);
  }

  /**
   * Runs the thirteen get-then-assign steps in field order. If one get() throws, the fields before
   * it are already set and the rest keep their previous values. With a null instance,
   * connectedPresenterProvider.get() is still evaluated before the first assignment throws a
   * NullPointerException. Calling this twice replaces every field with fresh provider results.
   */
  @Override
  public void injectMembers(HomePageActivity instance) {
    // The presenter is obtained and assigned first. Any provider with side effects therefore runs
    // before the fragment providers.
    injectConnectedPresenter(instance, connectedPresenterProvider.get());
    injectMenuFragment(instance, menuFragmentProvider.get());
    injectDetailsFragment(instance, detailsFragmentProvider.get());
    injectChangePassFragment(instance, changePassFragmentProvider.get());
    injectNotificationSettingFragment(instance, notificationSettingFragmentProvider.get());
    injectPaymentSettingFragment(instance, paymentSettingFragmentProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectToolTipsFragment(instance, toolTipsFragmentProvider.get());
    injectTaskListAdapter(instance, taskListAdapterProvider.get());
    injectLinearLayoutManager(instance, linearLayoutManagerProvider.get());
    // The list object itself is assigned, not a copy.
    injectTaskList(instance, taskListProvider.get());
    injectLoginMethodFragment(instance, loginMethodFragmentProvider.get());
    injectContactusFragment(instance, contactusFragmentProvider.get());
  }

  /**
   * Each public static inject method assigns exactly one field and does nothing else. The target
   * fields on HomePageActivity therefore cannot be private, because this class writes them
   * directly from the same package.
   */
  public static void injectConnectedPresenter(
      HomePageActivity instance, MVPInterface.Presenter connectedPresenter) {
    instance.connectedPresenter = connectedPresenter;
  }

  public static void injectMenuFragment(HomePageActivity instance, MenuFragment menuFragment) {
    instance.menuFragment = menuFragment;
  }

  public static void injectDetailsFragment(HomePageActivity instance,
      DetailsFragment detailsFragment) {
    instance.detailsFragment = detailsFragment;
  }

  public static void injectChangePassFragment(HomePageActivity instance,
      ChangePassFragment changePassFragment) {
    instance.changePassFragment = changePassFragment;
  }

  public static void injectNotificationSettingFragment(HomePageActivity instance,
      NotificationSettingFragment notificationSettingFragment) {
    instance.notificationSettingFragment = notificationSettingFragment;
  }

  public static void injectPaymentSettingFragment(HomePageActivity instance,
      PaymentSettingFragment paymentSettingFragment) {
    instance.paymentSettingFragment = paymentSettingFragment;
  }

  public static void injectApplication(HomePageActivity instance, Application application) {
    instance.application = application;
  }

  public static void injectToolTipsFragment(HomePageActivity instance,
      ToolTipsFragment toolTipsFragment) {
    instance.toolTipsFragment = toolTipsFragment;
  }

  public static void injectTaskListAdapter(HomePageActivity instance,
      TaskListAdapter taskListAdapter) {
    instance.taskListAdapter = taskListAdapter;
  }

  public static void injectLinearLayoutManager(HomePageActivity instance,
      LinearLayoutManager linearLayoutManager) {
    instance.linearLayoutManager = linearLayoutManager;
  }

  /**
   * Assigns the given list reference directly; a null list is stored as null without any check.
   */
  public static void injectTaskList(HomePageActivity instance, List<TaskListModel> taskList) {
    instance.taskList = taskList;
  }

  public static void injectLoginMethodFragment(HomePageActivity instance,
      LoginMethodFragment loginMethodFragment) {
    instance.loginMethodFragment = loginMethodFragment;
  }

  public static void injectContactusFragment(HomePageActivity instance,
      ContactusFragment contactusFragment) {
    instance.contactusFragment = contactusFragment;
  }
}

/*
 * Builds the object graph for HomePageActivity. Builder requires an ApplicationModule and defaults
 * HomePageActivityModule. It also accepts five slider-menu modules, which it only null-checks and
 * never stores. The Application in a DoubleCheck provider is the only memoized dependency. The
 * presenter, model, every fragment, the task list adapter, the layout manager and the task list
 * are requested from the module's static proxies anew on each getter call. inject fills the
 * activity's fields in a fixed order, starting with the presenter.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;

import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule_ProvidesApplicationFactory;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.CPasswordFragment.CPasswordFragmentModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.ContactUs.ContactUsFragmentModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.MenuFragment.MenuFragmentModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.NotificationSettingFragment.NotificationSettingFragmentModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.PaymentSettingFragment.PaymentSettingFragmentModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DissmissibleToolTip.ToolTipsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity_MembersInjector;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.MVPInterface;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListAdapter;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment.ChangePassFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.ContactUs.ContactusFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment.DetailsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment.LoginMethodFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.MenuFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment.NotificationSettingFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment.PaymentSettingFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomePageActivityComponents implements HomePageActivityComponents {
  /**
   * Set once in initialize and passed to every proxy, so any state the module keeps is shared by
   * all injections from this component.
   */
  private HomePageActivityModule homePageActivityModule;

  /**
   * Memoized, so every fragment, the layout manager and the activity's application field receive
   * the same Application.
   */
  private Provider<Application> providesApplicationProvider;

  private DaggerHomePageActivityComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called only from getPresenter, so the activity never holds the model directly.
   */
  private MVPInterface.Model getModel() {
    return HomePageActivityModule_ProvidesMainActivityModelFactory.proxyProvidesMainActivityModel(
        homePageActivityModule, providesApplicationProvider.get());
  }

  /**
   * Each call builds a new model first, so presenters from separate injections never share one.
   */
  private MVPInterface.Presenter getPresenter() {
    return HomePageActivityModule_ProvideMainActivityPresenterFactory.proxyProvideMainActivityPresenter(
        homePageActivityModule, getModel(), providesApplicationProvider.get());
  }

  /**
   * No caching: each call returns whatever providesMenuFragment yields for the shared Application.
   * The other fragment getters below work the same way.
   */
  private MenuFragment getMenuFragment() {
    return HomePageActivityModule_ProvidesMenuFragmentFactory.proxyProvidesMenuFragment(
        homePageActivityModule, providesApplicationProvider.get());
  }

  private DetailsFragment getDetailsFragment() {
    return HomePageActivityModule_ProvidesDetialFragmentFactory.proxyProvidesDetialFragment(
        homePageActivityModule, providesApplicationProvider.get());
  }

  private ChangePassFragment getChangePassFragment() {
    return HomePageActivityModule_ProvidesChangePassFragmentFactory.proxyProvidesChangePassFragment(
        homePageActivityModule, providesApplicationProvider.get());
  }

  private NotificationSettingFragment getNotificationSettingFragment() {
    return HomePageActivityModule_ProvidesNotificationSettingFragmentFactory
        .proxyProvidesNotificationSettingFragment(
            homePageActivityModule, providesApplicationProvider.get());
  }

  private PaymentSettingFragment getPaymentSettingFragment() {
    return HomePageActivityModule_ProvidesPaymentSettingFragmentFactory
        .proxyProvidesPaymentSettingFragment(
            homePageActivityModule, providesApplicationProvider.get());
  }

  private ToolTipsFragment getToolTipsFragment() {
    return HomePageActivityModule_ProvidesToolTipFragmentFactory.proxyProvidesToolTipFragment(
        homePageActivityModule, providesApplicationProvider.get());
  }

  /**
   * The adapter is built from one proxyProvidesList result. injectHomePageActivity calls
   * proxyProvidesList again for the taskList field. Adapter and field hold the same list only if
   * the module's providesList returns the same instance on both calls.
   */
  private TaskListAdapter getTaskListAdapter() {
    return HomePageActivityModule_ProvidesTaskListAdapterFactory.proxyProvidesTaskListAdapter(
        homePageActivityModule, HomePageActivityModule_ProvidesListFactory.proxyProvidesList(homePageActivityModule));
  }

  /**
   * Receives the shared Application, which serves as the layout manager's Context.
   */
  private LinearLayoutManager getLinearLayoutManager() {
    return HomePageActivityModule_ProvidesLinearLayoutManagerFactory
        .proxyProvidesLinearLayoutManager(
            homePageActivityModule, providesApplicationProvider.get());
  }

  private LoginMethodFragment getLoginMethodFragment() {
    return HomePageActivityModule_ProvidesLoginMethodFragemntFactory
        .proxyProvidesLoginMethodFragemnt(
            homePageActivityModule, providesApplicationProvider.get());
  }

  private ContactusFragment getContactusFragment() {
    return HomePageActivityModule_ProvidesContactUsFragmentFactory
        .proxyProvidesContactUsFragment(
            homePageActivityModule, providesApplicationProvider.get());
  }

  /**
   * Only the module reference and the memoized application provider are kept. Fragments and
   * adapters are resolved lazily inside injectHomePageActivity.
   */
  private void initialize(final Builder builder) {
    this.homePageActivityModule = builder.homePageActivityModule;
    this.providesApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));
  }

  @Override
  public void inject(HomePageActivity activity) {
    injectHomePageActivity(activity);
  }

  private HomePageActivity injectHomePageActivity(HomePageActivity instance) {
    // Each getter runs while injecting. If a module method returns null, the proxy throws
    // NullPointerException, leaving fields set earlier in place and later ones unset.
    HomePageActivity_MembersInjector.injectConnectedPresenter(instance, getPresenter());
    HomePageActivity_MembersInjector.injectMenuFragment(instance, getMenuFragment());
    HomePageActivity_MembersInjector.injectDetailsFragment(instance, getDetailsFragment());
    HomePageActivity_MembersInjector.injectChangePassFragment(
        instance, getChangePassFragment());
    HomePageActivity_MembersInjector.injectNotificationSettingFragment(
        instance, getNotificationSettingFragment());
    HomePageActivity_MembersInjector.injectPaymentSettingFragment(
        instance, getPaymentSettingFragment());
    // This is the same Application object that every fragment provider above received.
    HomePageActivity_MembersInjector.injectApplication(
        instance, providesApplicationProvider.get());
    HomePageActivity_MembersInjector.injectToolTipsFragment(instance, getToolTipsFragment());
    HomePageActivity_MembersInjector.injectTaskListAdapter(instance, getTaskListAdapter());
    HomePageActivity_MembersInjector.injectLinearLayoutManager(
        instance, getLinearLayoutManager());
    // This is a second, separate proxyProvidesList call, not the list passed to the adapter in
    // getTaskListAdapter.
    HomePageActivity_MembersInjector.injectTaskList(
        instance, HomePageActivityModule_ProvidesListFactory.proxyProvidesList(homePageActivityModule));
    HomePageActivity_MembersInjector.injectLoginMethodFragment(
        instance, getLoginMethodFragment());
    HomePageActivity_MembersInjector.injectContactusFragment(
        instance, getContactusFragment());
    // The same instance passed in is returned, now with all injected fields set.
    return instance;
  }

  public static final class Builder {
    private HomePageActivityModule homePageActivityModule;

    private ApplicationModule applicationModule;

    private Builder() {}

    public HomePageActivityComponents build() {
      // No default ApplicationModule is created, so skipping applicationModule(...) fails here
      // before any injection.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // When omitted, a fresh HomePageActivityModule is used, so the component always has a
      // non-null module.
      if (homePageActivityModule == null) {
        this.homePageActivityModule = new HomePageActivityModule();
      }
      return new DaggerHomePageActivityComponents(this);
    }

    public Builder homePageActivityModule(
        HomePageActivityModule homePageActivityModule) {
      // A null argument throws NullPointerException immediately rather than being replaced by the
      // default.
      this.homePageActivityModule = Preconditions.checkNotNull(homePageActivityModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder menuFragmentModule(MenuFragmentModule menuFragmentModule) {
      // Null is still rejected even though the argument is discarded. The same applies to the four
      // setters below.
      Preconditions.checkNotNull(menuFragmentModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder cPasswordFragmentModule(CPasswordFragmentModule cPasswordFragmentModule) {
      Preconditions.checkNotNull(cPasswordFragmentModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder notificationSettingFragmentModule(
        NotificationSettingFragmentModule notificationSettingFragmentModule) {
      Preconditions.checkNotNull(notificationSettingFragmentModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder paymentSettingFragmentModule(
        PaymentSettingFragmentModule paymentSettingFragmentModule) {
      Preconditions.checkNotNull(paymentSettingFragmentModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder contactUsFragmentModule(ContactUsFragmentModule contactUsFragmentModule) {
      Preconditions.checkNotNull(contactUsFragmentModule);
      return this;
    }
  }
}

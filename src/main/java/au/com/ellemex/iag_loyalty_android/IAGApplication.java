/*
 * Application subclass that prepares the process at start and then serves as the shared hub for
 * every screen. onCreate runs the one-time migration, opens the loyalty preferences, reads the API
 * host and key from string resources, configures the video data endpoint and the campaign manager,
 * registers itself for activity lifecycle callbacks and creates the notification channel. Each
 * service getter calls an Injection factory and passes the current host, key and one lazily built
 * OkHttpClient, so a later setAPIEnvironmentHost affects only what is built after it. The
 * lifecycle callbacks keep currentActivity and a started-activity count for isInBackground. The
 * remaining fields are in-memory loyalty state shared between screens, partly cleared by logout,
 * plus three boolean flags kept in preferences.
 */
package au.com.ellemex.iag_loyalty_android;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.TaskApiClient.taskServiceClients;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.ApplicationModule;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.DynamicTermsActivity.DaggerDynamicTermsActivityComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.DynamicTermsActivity.DynamicTermsActivityComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity.DaggerHomePageActivityComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.HomePageActivity.HomePageActivityComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.CPasswordFragment.CPasswordFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.CPasswordFragment.DaggerCPasswordFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.ContactUs.ContactUsFragmentComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.ContactUs.DaggerContactUsFragmentComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.DetialsFragment.DaggerDetailsFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.DetialsFragment.DetailsFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.MenuFragment.DaggerMenuFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.MenuFragment.MenuFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.NotificationSettingFragment.DaggerNotificationSettingFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.NotificationSettingFragment.NotificationSettingFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.PaymentSettingFragment.DaggerPaymentSettingFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.PaymentSettingFragment.PaymentSettingFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.loginMethodFragment.DaggerLoginMethodFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.SliderMenu.loginMethodFragment.LoginMethodFragmentComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.TaskDetailsActivity.DaggerTaskDetailsActivityComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.DI.TaskDetailsActivity.TaskDetailsActivityComponents;
import au.com.ellemex.iag_loyalty_android.Loyalty.GroupIdentifier;
import au.com.ellemex.iag_loyalty_android.Loyalty.PushNotifications.AdobeCampaignManager;
import au.com.ellemex.iag_loyalty_android.Loyalty.Repository.SystemRepository;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent.Utils.YouTubeDataEndPoint;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList.SliderMenuItems;
import au.com.ellemex.iag_loyalty_android.NRMA.AppUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.OldAppMigration;
import au.com.ellemex.iag_loyalty_android.NRMA.model.migration.ApplicationInfo;
import au.com.ellemex.iag_loyalty_android.NRMA.model.migration.FeatureStatus;
import au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking.TrackingService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.ApplicationClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.CustomerSummaryClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.MigrationClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.OauthClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory.ContactHistoryService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.contactus.ContactUsService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.links.LinksService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.IAGFingerprintManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.LoginService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.OauthService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.OtpGeneratorService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.UserDetailsService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.UserManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.CacheManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.IAGCookieManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.messages.MessagesManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.migration.MigrationManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.migration.MigrationService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.outage.OutageHandler;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ConnectivityUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.websession.WebSessionManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The application object every screen reaches through getIagApplication(). It builds the services
 * on first use through the static factories in Injection, keeps the API host and key, tracks the
 * current activity and holds the loyalty state the screens share.
 */
public class IAGApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Public so that code posting notifications can use the same id as the channel created in
     * onCreate; on Android O and later, a notification posted to an id that has no channel is not
     * shown.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "nrma";

    /**
     * Private preferences file that holds only the three boolean keys below, read and written
     * through loyaltyPreferences.
     */
    private static final String LOYALTY_PREFERENCES_FILE = "au.com.ellemex.iag_loyalty_android.loyalty";
    private static final String TASK_STATUS_NOTIFICATION = "task_status_notification";
    /**
     * Read with a default of true, so a fresh install counts as a first launch until
     * saveFirstTimeUser(false) is stored.
     */
    private static final String APP_LAUNCHED_FIRST_TIME = "app_launched_first_time";
    /**
     * Read with a default of false, so the terms count as not accepted until
     * setAcceptedTermsAndConditions(true) is stored.
     */
    private static final String ACCEPTED_TERMS_AND_CONDITIONS = "accepted_terms_and_conditions";

    /**
     * Set from string resources in onCreate and replaceable through the setters; every client
     * getter reads the field when it is called, so a new value is passed to Injection on the next
     * call.
     */
    private String apiEnvironmentHost;
    private String apiEnvironmentApiKey;
    /**
     * Null until the first getOkHttpClient call, then kept for the life of the process and passed
     * to each of the five API client factories.
     */
    private OkHttpClient okHttpClient;

    /**
     * Can be null: nothing is set before the first activity is created, and it is cleared when the
     * activity it points to is destroyed.
     */
    private Activity currentActivity;
    /**
     * Incremented on every start and decremented on every stop, so it equals the number of
     * activities currently started; 0 means none is visible.
     */
    private int startedActivities;
    /**
     * While true, restartAppFromLoginPage returns without starting the login screen.
     */
    private boolean updateNeeded;
    /**
     * Stays null until setFeatureStatus is called; getFeatureStatus replaces null with a default
     * FeatureStatus.
     */
    private FeatureStatus featureStatus;

    /**
     * Null until onCreate assigns it after the migration runs; each of the six flag methods
     * dereferences it.
     */
    private SharedPreferences loyaltyPreferences;
    private String userCRODS;
    private String selectedPolicyIDInTaskList;
    /**
     * Primitive, so it reads 0 until set; logout does not reset it.
     */
    private int selectedTaskNumber;
    private RewardData bankAccountInfo;
    private String riskAddress;
    /**
     * Final and only cleared, never replaced, so a list obtained from getGroupIdentifierList stays
     * the live one and sees later adds and the clear in logout.
     */
    private final List<GroupIdentifier> groupIdentifierList = new ArrayList<>();
    private boolean areTasksRewarded;
    /**
     * Null until set; logout sets it back to null.
     */
    private List<String> listOfImagesToZip;
    private SliderMenuItems sliderMenuItems;
    /**
     * Final Bundle handed out by reference, so callers write into it directly; logout does not
     * clear it.
     */
    private final Bundle taskDetailsActivityState = new Bundle();

    @Override
    public void onCreate() {
        // Runs first, as the platform requires of Application.onCreate overrides, before any of
        // this app's setup.
        super.onCreate();
        // Clears what an older install left, once, before anything is stored.
        new OldAppMigration(this, getSettingUtilsInstance()).migrate();
        // MODE_PRIVATE limits the file to this app.
        loyaltyPreferences = getSharedPreferences(LOYALTY_PREFERENCES_FILE, MODE_PRIVATE);
        // Both values come from string resources and can later be replaced through
        // setAPIEnvironmentHost and setAPIEnvironmentApiKey.
        apiEnvironmentHost = getString(R.string.api_environment_host);
        apiEnvironmentApiKey = getString(R.string.api_environment_api_key);
        // Hands the video data base URL and key to the static endpoint settings before any
        // activity exists.
        YouTubeDataEndPoint.setSettings(getString(R.string.youtube_data_api_base_url), getString(R.string.youtube_data_api_key));
        // Registered in onCreate, before any activity exists, so every onActivityStopped is
        // matched by a counted onActivityStarted and startedActivities never drops below zero.
        registerActivityLifecycleCallbacks(this);
        AdobeCampaignManager.Companion.configAdobeCampaign();
        // NotificationChannel exists only from API 26, so on older devices the block is skipped
        // and notifications need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists on each start is allowed by the platform
            // and does not reset the importance the user chose.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    /**
     * Checks the app's status with the server; MigrationManager stores the feature status and
     * opens the upgrade screen when the server asks for one.
     */
    public void setupApplicationAfterLaunch() {
        // ApplicationInfo carries only the installed version from AppUtils, and the service is
        // built on the current host and key; a new MigrationManager receives the answer on each
        // call.
        getMigrationServiceInstance().validateApplication(
                new ApplicationInfo(AppUtils.getAppVersion(this)), new MigrationManager(this));
    }

    public boolean shouldShowOnboarding() {
        // Negates the stored onboarding flag, so onboarding shows until SettingsUtils records it
        // as complete.
        return !getSettingUtilsInstance().isOnboardingComplete();
    }

    public void restartAppFromLoginPage(int status) {
        // While an update is needed the upgrade screen stays in front (see IAGAppActivity.shouldStart).
        if (updateNeeded) {
            return;
        }
        // Started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is required or startActivity throws; CLEAR_TASK removes every
        // screen below, so Back cannot return to a signed-in screen.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void restartLoyaltyAppFromLoginPage(int status) {
        // Same path and same updateNeeded guard as restartAppFromLoginPage.
        restartAppFromLoginPage(status);
    }

    /**
     * Clears the stored user and the session state kept for that user.
     */
    public void logout() {
        // The stored user goes first, then the web session and message state, then the per-user
        // fields; selectedTaskNumber, areTasksRewarded, sliderMenuItems, featureStatus,
        // taskDetailsActivityState and the three stored flags are left as they are.
        getUserManagerInstance().setUser(null);
        getWebSessionManagerInstance().reset();
        getMessagesManagerInstance().reset();
        userCRODS = null;
        selectedPolicyIDInTaskList = null;
        bankAccountInfo = null;
        riskAddress = null;
        // Cleared rather than replaced, because the field is final and callers may hold the list.
        groupIdentifierList.clear();
        listOfImagesToZip = null;
    }

    // Environment

    public String getAPIEnvironmentHost() {
        return apiEnvironmentHost;
    }

    public void setAPIEnvironmentHost(String apiEnvironmentHost) {
        this.apiEnvironmentHost = apiEnvironmentHost;
    }

    public String getAPIEnvironmentApiKey() {
        return apiEnvironmentApiKey;
    }

    public void setAPIEnvironmentApiKey(String apiEnvironmentApiKey) {
        this.apiEnvironmentApiKey = apiEnvironmentApiKey;
    }

    public OkHttpClient getOkHttpClient() {
        // Lazy, so the client is only built once something first needs the network; after that the
        // same instance is returned.
        if (okHttpClient == null) {
            okHttpClient = Injection.getOkHttpClientInstance(this);
        }
        return okHttpClient;
    }

    // Services

    public SettingsUtils getSettingUtilsInstance() {
        return Injection.getSettingUtilsInstance(this);
    }

    public OutageHandler getOutageHandlerInstance() {
        return Injection.getOutageHandlerInstance(this);
    }

    public ConnectivityUtils getConnectivityUtilsInstance() {
        return Injection.getConnectivityUtilsInstance(this);
    }

    public CustomerSummaryClient getCustomerSummaryClientInstance() {
        // Customer summary, OAuth, migration and application clients get the bare host; only the
        // task client below gets a full base URL.
        return Injection.getCustomerSummaryClientInstance(getOkHttpClient(), Injection.getGsonInstance(), apiEnvironmentHost);
    }

    public taskServiceClients getTaskServiceClientsInstance() {
        return Injection.getTaskServiceClientInstance(getOkHttpClient(), Injection.getGsonInstance(), "https://" + apiEnvironmentHost + "/");
    }

    public OauthClient getOauthClientInstance() {
        return Injection.getOauthClientInstance(getOkHttpClient(), Injection.getGsonInstance(), apiEnvironmentHost);
    }

    public MigrationClient getMigrationClientInstance() {
        return Injection.getMigrationClientInstance(getOkHttpClient(), Injection.getGsonInstance(), apiEnvironmentHost);
    }

    public ApplicationClient getApplicationClientInstance() {
        return Injection.getApplicationClientInstance(getOkHttpClient(), Injection.getGsonInstance(), apiEnvironmentHost);
    }

    public TrackingService getTrackingServiceInstance() {
        return Injection.getTrackingServiceInstance(this, getUserManagerInstance());
    }

    public ContactHistoryService getContactHistoryServiceInstance() {
        return Injection.getContactHistoryServiceInstance(this);
    }

    public OauthService getOauthServiceInstance() {
        // Each call builds the OAuth client from the current host before handing it to the service
        // factory.
        return Injection.getOauthServiceInstance(getOauthClientInstance());
    }

    private UserDetailsService getUserDetailsServiceInstance() {
        // Private: only getLoginServiceInstance uses it, passing the user details service into the
        // login service.
        return Injection.getUserDetailsService(getCustomerSummaryClientInstance(), apiEnvironmentHost);
    }

    public LoginService getLoginServiceInstance() {
        // Assembles the login service from six collaborators, each fetched through its own getter
        // on this call, so the host and key in effect now are the ones used.
        return Injection.getLoginServiceInstance(getOauthServiceInstance(), apiEnvironmentApiKey,
                getUserDetailsServiceInstance(), getUserManagerInstance(), getOutageHandlerInstance(),
                getContactHistoryServiceInstance());
    }

    public MigrationService getMigrationServiceInstance() {
        // Used by setupApplicationAfterLaunch to validate the installed version.
        return Injection.getMigrationServiceInstance(getMigrationClientInstance(), apiEnvironmentApiKey);
    }

    public LinksService getLinksServiceInstance() {
        return Injection.getLinksServiceInstance(getApplicationClientInstance(), this, apiEnvironmentApiKey);
    }

    public ContactUsService getContactUsServiceInstance() {
        return Injection.getContactUsServiceInstance(getApplicationClientInstance(), apiEnvironmentApiKey);
    }

    public OtpGeneratorService getOtpGeneratorServiceInstance() {
        return Injection.getOtpGeneratorServiceInstance(getOauthClientInstance(), apiEnvironmentApiKey);
    }

    public UserManager getUserManagerInstance() {
        // Both collaborators are fetched on each call, and logout and getTrackingServiceInstance
        // reach the user store through this getter.
        return Injection.getUserManagerInstance(getSettingUtilsInstance(), getAdobeCampaignManagerInstance());
    }

    public IAGCookieManager getIagCookieManagerInstance() {
        return Injection.getIagCookieManagerInstance();
    }

    public WebSessionManager getWebSessionManagerInstance() {
        // logout calls reset on what this returns.
        return Injection.getWebSessionManagerInstance(this);
    }

    public IAGFingerprintManager getIagFingerprintManagerInstance() {
        return Injection.getIagFingerprintManagerInstance(this, getSettingUtilsInstance());
    }

    public CacheManager getCacheManagerInstance() {
        return Injection.getCacheManagerInstance();
    }

    public MessagesManager getMessagesManagerInstance() {
        // logout calls reset on what this returns.
        return Injection.getMessagesManagerInstance(this);
    }

    public AdobeCampaignManager getAdobeCampaignManagerInstance() {
        return Injection.getAdobeCampaignManagerInstance(this);
    }

    public SystemRepository getLoyaltySystemRepository() {
        return Injection.getSystemRepositoryInstance(this);
    }

    // Dagger components

    public HomePageActivityComponents getHomePageActivityComponents() {
        // Builds a new component on every call, so anything scoped to the component is not shared
        // between two calls; the home, task details, dynamic terms and menu components get an
        // ApplicationModule wrapping this application.
        return DaggerHomePageActivityComponents.builder().applicationModule(new ApplicationModule(this)).build();
    }

    public TaskDetailsActivityComponents getTaskDetailsActivityComponents() {
        return DaggerTaskDetailsActivityComponents.builder().applicationModule(new ApplicationModule(this)).build();
    }

    public DynamicTermsActivityComponents getDynamicTermsActivityComponents() {
        return DaggerDynamicTermsActivityComponents.builder().applicationModule(new ApplicationModule(this)).build();
    }

    public MenuFragmentComponents getMenuFragmentInjections() {
        return DaggerMenuFragmentComponents.builder().applicationModule(new ApplicationModule(this)).build();
    }

    public DetailsFragmentComponents getDetailsFragmentComponents() {
        // Built without passing a module, which Dagger accepts only when it can create every
        // module of the component itself.
        return DaggerDetailsFragmentComponents.builder().build();
    }

    public CPasswordFragmentComponents getcPasswordFragmentComponents() {
        return DaggerCPasswordFragmentComponents.builder().build();
    }

    public NotificationSettingFragmentComponents getNotificationSettingFragmentComponents() {
        return DaggerNotificationSettingFragmentComponents.builder().build();
    }

    public PaymentSettingFragmentComponents getPaymentSettingFragmentComponents() {
        return DaggerPaymentSettingFragmentComponents.builder().build();
    }

    public LoginMethodFragmentComponents getLoginMethodFragmentComponents() {
        return DaggerLoginMethodFragmentComponents.builder().build();
    }

    public ContactUsFragmentComponent getContactUsFragmentComponent() {
        return DaggerContactUsFragmentComponent.builder().build();
    }

    // Activity tracking

    public Activity getCurrentActivity() {
        // Null before the first activity is created and after that activity is destroyed, so
        // callers must check.
        return currentActivity;
    }

    public boolean isInBackground() {
        // Example: A starts (1), B starts (2), A stops (1) and the app is still in front; B stops
        // (0) and this returns true. A new screen starts before the old one stops, so moving
        // between screens never passes through 0.
        return startedActivities == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation as well as on resume, so the activity is already current while its own
        // onCreate runs.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Each decrement pairs with an earlier onActivityStarted.
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Checks identity so that destroying an activity in the back stack does not drop the
        // reference to the one in front.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    // App status

    public boolean isUpdateNeeded() {
        return updateNeeded;
    }

    public void setUpdateNeeded(boolean updateNeeded) {
        this.updateNeeded = updateNeeded;
    }

    public FeatureStatus getFeatureStatus() {
        // Replaces null with a default FeatureStatus, so callers never get null before the
        // server's status is stored.
        if (featureStatus == null) {
            featureStatus = new FeatureStatus();
        }
        return featureStatus;
    }

    public void setFeatureStatus(FeatureStatus featureStatus) {
        this.featureStatus = featureStatus;
    }

    // Stored flags

    public boolean TaskStatusNotification() {
        // Defaults to false when the key has never been written.
        return loyaltyPreferences.getBoolean(TASK_STATUS_NOTIFICATION, false);
    }

    public void saveTaskStatusNotificationState(boolean state) {
        // apply writes to disk asynchronously but updates the in-memory value at once, so an
        // immediate read sees the new state.
        loyaltyPreferences.edit().putBoolean(TASK_STATUS_NOTIFICATION, state).apply();
    }

    public boolean getAppIsLuanchedFirstTime() {
        // Defaults to true when absent.
        return loyaltyPreferences.getBoolean(APP_LAUNCHED_FIRST_TIME, true);
    }

    public void saveFirstTimeUser(boolean firstTime) {
        loyaltyPreferences.edit().putBoolean(APP_LAUNCHED_FIRST_TIME, firstTime).apply();
    }

    public boolean getAcceptedTermsAndConditionsState() {
        // Defaults to false when absent.
        return loyaltyPreferences.getBoolean(ACCEPTED_TERMS_AND_CONDITIONS, false);
    }

    public void setAcceptedTermsAndConditions(boolean accepted) {
        loyaltyPreferences.edit().putBoolean(ACCEPTED_TERMS_AND_CONDITIONS, accepted).apply();
    }

    // Loyalty state shared by the screens

    public String getUserCRODS() {
        return userCRODS;
    }

    public void setUserCRODS(String userCRODS) {
        this.userCRODS = userCRODS;
    }

    public String getSelectedPolicyIDInTaskList() {
        return selectedPolicyIDInTaskList;
    }

    public void setSelectedPolicyIDInTaskList(String selectedPolicyIDInTaskList) {
        this.selectedPolicyIDInTaskList = selectedPolicyIDInTaskList;
    }

    public int getSelectedTaskNumber() {
        return selectedTaskNumber;
    }

    public void setSelectedTaskNumber(int selectedTaskNumber) {
        this.selectedTaskNumber = selectedTaskNumber;
    }

    public RewardData getBankAccountInfo() {
        return bankAccountInfo;
    }

    public void setBankAccountInfo(RewardData bankAccountInfo) {
        this.bankAccountInfo = bankAccountInfo;
    }

    public String getRiskAddress() {
        return riskAddress;
    }

    public void setRiskAddress(String riskAddress) {
        this.riskAddress = riskAddress;
    }

    public List<GroupIdentifier> getGroupIdentifierList() {
        // Returns the internal list itself, not a copy; changes made by a caller change the shared
        // state.
        return groupIdentifierList;
    }

    public void addGroupIdentifierToList(GroupIdentifier groupIdentifier) {
        groupIdentifierList.add(groupIdentifier);
    }

    public boolean isAreTasksRewarded() {
        return areTasksRewarded;
    }

    public void setAreTasksRewarded(boolean areTasksRewarded) {
        this.areTasksRewarded = areTasksRewarded;
    }

    public List<String> getListOfImagesToZip() {
        return listOfImagesToZip;
    }

    public void setListOfImagesToZip(List<String> listOfImagesToZip) {
        // Keeps the caller's list reference as given.
        this.listOfImagesToZip = listOfImagesToZip;
    }

    public SliderMenuItems getSliderMenuItems() {
        return sliderMenuItems;
    }

    public void setSliderMenuItems(SliderMenuItems sliderMenuItems) {
        // Not cleared by logout.
        this.sliderMenuItems = sliderMenuItems;
    }

    public Bundle getTaskDetailsActiivtyState() {
        // Returns the same Bundle instance on every call.
        return taskDetailsActivityState;
    }
}

/*
 * Holds one lazily created, process-wide instance for each service, API client or manager, each in
 * its own static field. Every caching getter builds its object on the first call from the
 * arguments it receives, stores it, and from then on returns that same object, ignoring whatever
 * later callers pass. Callers wire the graph themselves by passing the result of one getter into
 * another: for example, an OauthClient goes into getOauthServiceInstance, and that result then
 * feeds getLoginServiceInstance. Dependencies must therefore be obtained before the objects that
 * take them. getOkHttpClientInstance is the one getter that caches nothing.
 */
package au.com.ellemex.iag_loyalty_android.NRMA;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.TaskApiClient.taskServiceClients;
import au.com.ellemex.iag_loyalty_android.Loyalty.PushNotifications.AdobeCampaignManager;
import au.com.ellemex.iag_loyalty_android.Loyalty.Repository.SystemRepository;
import au.com.ellemex.iag_loyalty_android.NRMA.service.Gson.GsonFactory;
import au.com.ellemex.iag_loyalty_android.NRMA.service.Tracking.TrackingService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.ApiClientGenerator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.HttpClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.ApplicationClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.CustomerSummaryClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.MigrationClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.OauthClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory.ContactHistoryService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.contactus.ContactUsService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.contactus.ContactUsServiceImpl;
import au.com.ellemex.iag_loyalty_android.NRMA.service.links.LinksService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.links.LinksServiceImpl;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.IAGFingerprintManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.IAGFingerprintManagerImpl;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.LoginService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.LoginServiceImpl;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.OauthService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.OauthServiceImpl;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.OtpGeneratorService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.OtpGeneratorServiceImpl;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.UserDetailsService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.UserDetailsServiceImpl;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.UserManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.CacheManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.IAGCookieManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.messages.MessagesManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.migration.MigrationService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.migration.MigrationServiceImpl;
import au.com.ellemex.iag_loyalty_android.NRMA.service.outage.OutageHandler;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ConnectivityUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.websession.WebSessionManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.fingerprint.KeystoreManager;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * Dependency Injection for our application
 */

public abstract class InjectionBase {

    /**
     * Each field stays null until its getter first runs and then keeps that instance for the rest
     * of the process, since nothing in this class clears it; static storage also keeps alive any
     * Context captured by the objects held here.
     */
    private static SettingsUtils settingsUtilsInstance;
    private static LocationManager LocationManagerInstance;
    private static OutageHandler outageHandlerInstance;
    private static ConnectivityUtils connectivityUtilsInstance;
    private static SystemRepository loyaltySystemRepository;
    private static Gson gsonInstance;
    private static IAGCookieManager iagCookieManagerInstance;
    private static CustomerSummaryClient customerSummaryClientInstance;
    private static taskServiceClients taskServiceClientsInstance;
    private static OauthClient oauthClientInstance;
    private static MigrationClient migrationClientInstance;
    private static TrackingService trackingServiceInstance;
    private static ContactHistoryService contactHistoryServiceInstance;
    private static LoginService loginServiceInstance;
    private static OauthService oauthServiceInstance;
    private static MigrationService migrationServiceInstance;
    private static LinksService linksServiceInstance;
    private static ContactUsService contactUsServiceInstance;
    private static UserDetailsService userDetailsServiceInstance;
    private static UserManager userManagerInstance;
    private static WebSessionManager webSessionManagerInstance;
    private static IAGFingerprintManager iagFingerprintManagerInstance;
    private static ApplicationClient applicationClientInstance;
    private static CacheManager cacheManagerInstance;
    private static MessagesManager messagesManagerInstance;
    private static OtpGeneratorService otpGeneratorServiceInstance;
    private static AdobeCampaignManager adobeCampaignManagerInstance;

    /**
     * Only the context from the first call reaches SettingsUtils; later contexts are ignored, so
     * the first caller decides which Context the cached object keeps.
     */
    public static SettingsUtils getSettingUtilsInstance(Context context) {
        if (settingsUtilsInstance == null) {
            settingsUtilsInstance = new SettingsUtils(context);
        }
        return settingsUtilsInstance;
    }

    /**
     * Looks up the system LocationManager through the first caller's context, and later calls
     * reuse that result whatever context they pass.
     */
    public static LocationManager getLocationManagerInstance(Context context) {
        if (LocationManagerInstance == null) {
            LocationManagerInstance = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        return LocationManagerInstance;
    }


    /**
     * The OutageHandler stays bound to the IAGApplication passed on the first call.
     */
    public static OutageHandler getOutageHandlerInstance(IAGApplication iagApplication) {
        if (outageHandlerInstance == null) {
            outageHandlerInstance = new OutageHandler(iagApplication);
        }
        return outageHandlerInstance;
    }

    public static ConnectivityUtils getConnectivityUtilsInstance(IAGApplication iagApplication) {
        if (connectivityUtilsInstance == null) {
            connectivityUtilsInstance = new ConnectivityUtils(iagApplication);
        }
        return connectivityUtilsInstance;
    }

    /**
     * Stores what GsonFactory returns, so API clients built with this Gson share one configured
     * instance; once the result is non-null the factory is not asked again.
     */
    public static Gson getGsonInstance() {
        if (gsonInstance == null) {
            gsonInstance = GsonFactory.getGsonInstance();
        }
        return gsonInstance;
    }

    /**
     * Caches nothing: each call makes a new HttpClient and a new OkHttpClient. A caller that wants
     * one shared client across the API getters below must keep the result itself and pass it in.
     */
    public static OkHttpClient getOkHttpClientInstance(Context applicationContext) {
        final HttpClient httpClient = new HttpClient();
        return httpClient.createOkHttpClient(applicationContext);
    }


    public static CustomerSummaryClient getCustomerSummaryClientInstance(OkHttpClient okHttpClient, Gson gson, String baseUrl){
        if(customerSummaryClientInstance==null){
            customerSummaryClientInstance = new ApiClientGenerator().createService(okHttpClient, gson, CustomerSummaryClient.class, String.format("https://%s/services/consumer/mobile/customer/v2/", baseUrl));
        }
        return customerSummaryClientInstance;
    }

    /**
     * Unlike the other client getters, baseUrl is passed through unchanged, so here the caller
     * supplies the complete base address rather than a host.
     */
    public static taskServiceClients getTaskServiceClientInstance(OkHttpClient okHttpClient, Gson gson, String baseUrl){
        if(taskServiceClientsInstance==null){
            taskServiceClientsInstance = new ApiClientGenerator().createService(okHttpClient,gson,taskServiceClients.class,baseUrl);
        }
        return taskServiceClientsInstance;
    }

    /**
     * Builds the auth/v1 client from a host, the same way as the customer client.
     * getOauthServiceInstance and getOtpGeneratorServiceInstance both take an OauthClient, so the
     * instance cached here can back both of them.
     */
    public static OauthClient getOauthClientInstance(OkHttpClient okHttpClient, Gson gson, String baseUrl){
        if(oauthClientInstance==null){
            oauthClientInstance = new ApiClientGenerator().createService(okHttpClient, gson, OauthClient.class, String.format(" https://%s/services/consumer/mobile/auth/v1/", baseUrl));
        }
        return oauthClientInstance;
    }

    /**
     * Uses the same application/v1 base path as getApplicationClientInstance, but it is a separate
     * interface with its own cached instance.
     */
    public static MigrationClient getMigrationClientInstance(OkHttpClient okHttpClient, Gson gson, String baseUrl){
        if(migrationClientInstance==null){
            migrationClientInstance = new ApiClientGenerator().createService(okHttpClient, gson,MigrationClient.class, String.format("https://%s/services/consumer/mobile/application/v1/",baseUrl));
        }
        return migrationClientInstance;
    }

    /**
     * The caller must already hold a UserManager, for example from getUserManagerInstance, which
     * in turn needs SettingsUtils and AdobeCampaignManager instances.
     */
    public static TrackingService getTrackingServiceInstance(Application application, UserManager userManager) {
        if(trackingServiceInstance == null){
            trackingServiceInstance = new TrackingService(application,userManager);
        }
        return trackingServiceInstance;
    }

    public static ContactHistoryService getContactHistoryServiceInstance(IAGApplication iagApplication) {
        if (contactHistoryServiceInstance == null) {
            contactHistoryServiceInstance = new ContactHistoryService(iagApplication);
        }
        return contactHistoryServiceInstance;
    }

    /**
     * Sits at the top of the login chain. It needs OauthService (built from OauthClient),
     * UserDetailsService (built from CustomerSummaryClient), UserManager, OutageHandler and
     * ContactHistoryService, so those getters must run before the first call. On later calls all
     * six arguments go unused.
     */
    public static LoginService getLoginServiceInstance(OauthService oauthService, String baseUrl, UserDetailsService userDetailsService, UserManager userManager, OutageHandler outageHandler, ContactHistoryService contactHistoryService) {
        if (loginServiceInstance == null) {
            loginServiceInstance = new LoginServiceImpl(oauthService, baseUrl, userDetailsService, userManager, outageHandler, contactHistoryService);
        }
        return loginServiceInstance;
    }

    /**
     * Returns the interface type while building OauthServiceImpl, so callers depend only on
     * OauthService.
     */
    public static OauthService getOauthServiceInstance(OauthClient oauthClient){
        if(oauthServiceInstance==null){
            oauthServiceInstance = new OauthServiceImpl(oauthClient);
        }
        return oauthServiceInstance;
    }

    /**
     * Here baseUrl goes to MigrationServiceImpl as given, separately from the host already built
     * into the MigrationClient's address.
     */
    public static MigrationService getMigrationServiceInstance(MigrationClient migrationClient, String baseUrl) {
        if (migrationServiceInstance == null) {
            migrationServiceInstance = new MigrationServiceImpl(migrationClient, baseUrl);
        }
        return migrationServiceInstance;
    }

    /**
     * Shares the ApplicationClient with getContactUsServiceInstance when both receive the instance
     * cached by getApplicationClientInstance.
     */
    public static LinksService getLinksServiceInstance(ApplicationClient applicationClient, IAGApplication iagApplication, String baseUrl) {
        if (linksServiceInstance == null) {
            linksServiceInstance = new LinksServiceImpl(applicationClient, iagApplication, baseUrl);
        }
        return linksServiceInstance;
    }

    public static ContactUsService getContactUsServiceInstance(ApplicationClient applicationClient, String baseUrl) {
        if (contactUsServiceInstance == null) {
            contactUsServiceInstance = new ContactUsServiceImpl(applicationClient, baseUrl);
        }
        return contactUsServiceInstance;
    }

    /**
     * The applicationId, like the client, is fixed by the first call.
     */
    public static UserDetailsService getUserDetailsService(CustomerSummaryClient customerSummaryClient,String applicationId) {
        if(userDetailsServiceInstance == null) {
            userDetailsServiceInstance = new UserDetailsServiceImpl(customerSummaryClient,applicationId);
        }
        return userDetailsServiceInstance;
    }

    /**
     * UserManager needs the AdobeCampaignManager, so getAdobeCampaignManagerInstance has to be
     * resolved before this getter.
     */
    public static UserManager getUserManagerInstance(SettingsUtils settingsUtils,AdobeCampaignManager adobeCampaignManager) {
        if(userManagerInstance == null) {
            userManagerInstance = new UserManager(settingsUtils,adobeCampaignManager);
        }
        return userManagerInstance;
    }

    public static IAGCookieManager getIagCookieManagerInstance(){
        if(iagCookieManagerInstance==null){
            iagCookieManagerInstance = new IAGCookieManager();
        }
        return iagCookieManagerInstance;
    }

    public static WebSessionManager getWebSessionManagerInstance(IAGApplication iagApplication) {
        if(webSessionManagerInstance == null) {
            webSessionManagerInstance = new WebSessionManager(iagApplication);
        }
        return webSessionManagerInstance;
    }

    /**
     * A new KeystoreManager is created only alongside the first fingerprint manager, so all later
     * users share that one keystore wrapper and the first caller's context.
     */
    public static IAGFingerprintManager getIagFingerprintManagerInstance(Context context, SettingsUtils settingsUtils) {
        if (iagFingerprintManagerInstance == null) {
            iagFingerprintManagerInstance = new IAGFingerprintManagerImpl(context, new KeystoreManager(), settingsUtils);
        }
        return iagFingerprintManagerInstance;
    }

    public static ApplicationClient getApplicationClientInstance(OkHttpClient okHttpClient, Gson gson,String baseUrl){
        if(applicationClientInstance==null){
            applicationClientInstance = new ApiClientGenerator().createService(okHttpClient, gson, ApplicationClient.class, String.format("https://%s/services/consumer/mobile/application/v1/", baseUrl));
        }
        return applicationClientInstance;
    }

    public static CacheManager getCacheManagerInstance(){
        if(cacheManagerInstance==null){
            cacheManagerInstance = new CacheManager();
        }
        return cacheManagerInstance;
    }

    public static MessagesManager getMessagesManagerInstance(IAGApplication application) {
        if (messagesManagerInstance == null) {
            messagesManagerInstance = new MessagesManager(application);
        }
        return messagesManagerInstance;
    }

    /**
     * Takes the same OauthClient type as getOauthServiceInstance, so passing the cached
     * OauthClient keeps one-time-password requests on the auth/v1 client.
     */
    public static OtpGeneratorService getOtpGeneratorServiceInstance(OauthClient oauthClient, String baseUrl) {
        if (otpGeneratorServiceInstance == null) {
            otpGeneratorServiceInstance = new OtpGeneratorServiceImpl(oauthClient, baseUrl);
        }
        return otpGeneratorServiceInstance;
    }

    public static AdobeCampaignManager getAdobeCampaignManagerInstance(IAGApplication application) {
        if(adobeCampaignManagerInstance==null){
            adobeCampaignManagerInstance = new AdobeCampaignManager(application);
        }
        return adobeCampaignManagerInstance;
    }

    /**
     * The field is named loyaltySystemRepository, unlike the other fields, but it is cached on
     * first use in the same way.
     */
    public static SystemRepository getSystemRepositoryInstance(IAGApplication iagApplication) {
        if (loyaltySystemRepository == null) {
            loyaltySystemRepository = new SystemRepository(iagApplication);
        }
        return loyaltySystemRepository;
    }
}

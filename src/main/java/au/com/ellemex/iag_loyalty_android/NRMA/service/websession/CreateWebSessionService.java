package au.com.ellemex.iag_loyalty_android.NRMA.service.websession;

import android.os.Handler;
import android.os.Looper;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.session.SessionCreation;
import au.com.ellemex.iag_loyalty_android.NRMA.service.Gson.GsonFactory;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.ApiService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.OauthClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

import java.net.CookieManager;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This Service builds call to create new WebSession id in the SSO.
 *
 * It reports success if the returned payload says the session was created, failure otherwise
 */

public class CreateWebSessionService <T> extends ApiService<SessionCreation>{

    private final WebSessionServiceCallBack callback;
    private OauthClient oauthClient;

    /**
     * The client is built once here, so the environment host is read at construction and not on
     * each run.
     */
    public CreateWebSessionService(IAGApplication iagApplication, WebSessionServiceCallBack callback) {
        super(iagApplication);
        this.callback=callback;
        oauthClient=createOauthClient();
    }

    @Override
    protected Call<SessionCreation> getCall(String authorization) {
        return oauthClient.createWebSession(authorization);
    }

    @Override
    protected void handleSuccess(SessionCreation payload) {
        // A successful response can still report that nothing was created. That case becomes
        // WEB_SESSION_NOT_CREATED, which makes WebSessionManager clear its session flags.
        if (payload.isCreated()){
            callback.onCreateNewWebSession();
        }
        else{
            callback.onCreateNewWebSessionFailed(ServiceErrorType.WEB_SESSION_NOT_CREATED);
        }
    }

    @Override
    protected void handleFailure(ServiceErrorType serviceErrorType) {
        callback.onCreateNewWebSessionFailed(serviceErrorType);
    }

    @Override
    protected ServiceErrorType translateError(Response<SessionCreation> response) {
        // Error responses are mapped with the same translator method as the customer summary
        // service.
        return (new ServiceErrorTranslator()).getCustomerSummaryServiceErrorType(response);
    }

    private OauthClient createOauthClient(){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(String.format(" https://%s/services/consumer/mobile/auth/v1/", getIagApplication().getAPIEnvironmentHost()))
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGsonInstance()))
                .client(getOkHttpClient())
                // Callbacks on the main thread, as Retrofit does by itself on Android only.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        return retrofit.create(OauthClient.class);
    }

    private OkHttpClient getOkHttpClient(){

        CookieManager cookieManager = getIagApplication().getIagCookieManagerInstance().getJavaCookieManager();
        // The store is emptied before every create request, so cookies from an earlier session are
        // never sent with it.
        cookieManager.getCookieStore().removeAll();

        // Derived from the application's client to keep its settings, but with a cookie jar over
        // the Java cookie manager, so cookies from the response land there.
        return getIagApplication().getOkHttpClient().newBuilder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .build();
    }

    interface WebSessionServiceCallBack{

        void onCreateNewWebSession();

        void onCreateNewWebSessionFailed(ServiceErrorType serviceErrorType);
    }
}

/*
 * Asks the SSO auth API whether the current web session is still valid and reports to a
 * WebSessionValidatorCallBack. The request carries the authorization plus a cookie string that the
 * application's cookie manager builds from its SSC cookies. A valid result calls
 * onWebSessionValid. An invalid result is reported as WEB_SESSION_NOT_VALID, which
 * WebSessionManager treats as a cue to create a new session instead of failing. Request errors
 * pass through with the type produced by translateError.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.websession;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.session.SessionValidation;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.ApiService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.OauthClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This Service builds call to validate existing WebSession id in the SSO.
 *
 * The SSC cookies held by the cookie manager are sent along for validation.
 *
 * It reports success if session is valid, failure otherwise
 */

public class ValidateWebSessionService<T> extends ApiService<SessionValidation> {

    private WebSessionValidatorCallBack callback;
    private OauthClient oauthClient;

    public ValidateWebSessionService(IAGApplication iagApplication, WebSessionValidatorCallBack callback) {
        super(iagApplication);

        this.callback=callback;
        // Uses the application's shared Oauth client, unlike the create service, which builds its
        // own client with a fresh cookie jar.
        oauthClient=iagApplication.getOauthClientInstance();

    }

    @Override
    protected Call<SessionValidation> getCall(String authorization) {

        // The cookie string is read each time a call is built, so a rerun of the service sends the
        // cookies current at that moment.
        String cookieString = getIagApplication().getIagCookieManagerInstance().createSscCookiesStringForValidation();

        return oauthClient.validateWebSession(authorization,cookieString);
    }

    @Override
    protected void handleSuccess(SessionValidation payload) {
        if (payload.isValid()){
            callback.onWebSessionValid();
        }
        else{

            // This distinct type is what lets WebSessionManager tell an expired session apart from
            // a network or API error.
            callback.onWebSessionInValid(ServiceErrorType.WEB_SESSION_NOT_VALID);
        }
    }

    @Override
    protected void handleFailure(ServiceErrorType serviceErrorType) {
        callback.onWebSessionInValid(serviceErrorType);
    }

    @Override
    protected ServiceErrorType translateError(Response<SessionValidation> response) {
        return (new ServiceErrorTranslator()).getCustomerSummaryServiceErrorType(response);
    }

    interface WebSessionValidatorCallBack{

        void onWebSessionValid();

        void onWebSessionInValid(ServiceErrorType serviceErrorType);
    }
}

/*
 * Gets a usable web session for a single callback by validating an existing one or creating a new
 * one, and tracks two flags across calls. hasWebSession chooses between validation and creation.
 * hasUsedWebSession becomes true once the required cookies appear after a page load, and is passed
 * to the callback so the caller knows whether the cookies still need preparing. An invalid session
 * quietly falls through to creation, and both flags reset when validation says invalid, when
 * creation reports not created, or on reset.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.websession;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.IAGCookieManager;

/**
 * This manager checks if there is a valid WebSession id. If not then it creates a new one
 */
public class WebSessionManager implements CreateWebSessionService.WebSessionServiceCallBack, ValidateWebSessionService.WebSessionValidatorCallBack {

    private IAGCookieManager iagCookieManager;

    private ValidateWebSessionService validateWebSessionService;
    private CreateWebSessionService createWebSessionService;
    private WebSessionManagerCallback webSessionManagerCallback;

    /**
     * Set only after a successful validate or create. Other failures, such as timeouts, leave it
     * unchanged, so the next call retries the same path.
     */
    private boolean hasWebSession=false;
    //flag we are using one time only in set of pages accessing SSC
    private boolean hasUsedWebSession=false;

    public WebSessionManager(IAGApplication iagApplication) {

        validateWebSessionService=new ValidateWebSessionService<>(iagApplication,this);
        createWebSessionService=new CreateWebSessionService<>(iagApplication,this);

        this.iagCookieManager =iagApplication.getIagCookieManagerInstance();
    }

    public void getWebSession(WebSessionManagerCallback callback){

        // Stops any earlier request, so a late result cannot reach the new callback. Only the most
        // recent callback is ever notified.
        cancelProcess();
        this.webSessionManagerCallback=callback;

        if (hasWebSession){
            validateWebSessionService.runService();
        }
        else{
            createWebSessionService.runService();
        }
    }

    @Override
    public void onWebSessionValid() {

        hasWebSession=true;
        webSessionManagerCallback.onGetSession(hasUsedWebSession);
    }

    @Override
    public void onWebSessionInValid(ServiceErrorType serviceErrorType) {

        // An invalid session is not reported to the caller. Both flags are cleared and a new
        // session is requested, so the caller later gets onGetSession with false, or a creation
        // failure.
        if (serviceErrorType==ServiceErrorType.WEB_SESSION_NOT_VALID){
            hasWebSession=false;
            hasUsedWebSession=false;
            createWebSessionService.runService();
        }
        else{
            webSessionManagerCallback.onGetSessionSessionFailed(serviceErrorType);
        }
    }

    @Override
    public void onCreateNewWebSession() {

        hasWebSession=true;
        webSessionManagerCallback.onGetSession(hasUsedWebSession);
    }

    @Override
    public void onCreateNewWebSessionFailed(ServiceErrorType serviceErrorType) {

        // Only the not-created result clears the flags. Other error types are passed on with the
        // state unchanged.
        if (serviceErrorType==ServiceErrorType.WEB_SESSION_NOT_CREATED){
            hasWebSession=false;
            hasUsedWebSession=false;
        }

        webSessionManagerCallback.onGetSessionSessionFailed(serviceErrorType);
    }

    public void cancelProcess(){

        createWebSessionService.cancel();
        validateWebSessionService.cancel();
    }

    public boolean getHasUsedWebSession() {
        return hasUsedWebSession;
    }

    public void checkRequiredCookies(String url){

        // Once true, the flag stays true until an invalid or not-created result or reset clears
        // it, so the cookie check stops after its first success.
        if (!hasUsedWebSession){
            hasUsedWebSession=iagCookieManager.checkReceivedCookies(url);
        }
    }

    /**
     * Clears the cookie manager's state as well as both flags, so the next getWebSession creates a
     * new session and the cookies are prepared again.
     */
    public void reset(){

        iagCookieManager.reset();
        this.hasWebSession=false;
        this.hasUsedWebSession=false;
    }

    public interface  WebSessionManagerCallback{

        //boolean denotes if we used WebSession id already to authenticate (is it an new session)
        void onGetSession(Boolean hasUsedWebSession);

        void onGetSessionSessionFailed(ServiceErrorType serviceErrorType);
    }
}

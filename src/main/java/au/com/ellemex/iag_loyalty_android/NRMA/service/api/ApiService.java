/*
 * Runs a Retrofit request each time runService is called and passes the outcome to subclass hooks.
 * A subclass supplies the request through getCall and may answer early through handleCache. It
 * then receives the body in handleSuccess, or a ServiceErrorType in handleFailure, with
 * translateError mapping unsuccessful responses. Along the way the class checks connectivity and
 * reads the stored access token. On an invalid user or TOKEN_EXPIRED it hands itself to a
 * RefreshAccessTokenManager, whose callbacks either rerun the request or report the refresh
 * failure. In background mode no dialog is shown and no refresh is attempted.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.api;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.util.Log;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.login.RefreshAccessTokenManager;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiService<T> implements Callback<T>
{
    /**
     * Holds the request of the current run so cancel can stop it.
     */
    private Call<T> call;
    private RefreshAccessTokenManager refreshAccessTokenManager;
    private IAGApplication iagApplication;
    // When set, failures are reported directly instead of showing dialogs or refreshing the token.
    private boolean runInBackground = false;

    public ApiService(IAGApplication iagApplication)
    {
        this.iagApplication = iagApplication;
    }

    public ApiService(IAGApplication iagApplication, boolean runInBackground)
    {
        this.iagApplication = iagApplication;
        this.runInBackground = runInBackground;
    }

    public IAGApplication getIagApplication()
    {
        return iagApplication;
    }

    public void runService()
    {
        runService(null);
    }

    public void runService(String accessToken)
    {
        // Clearing first means a run that ends early (cache hit, no network, token problem) leaves
        // no earlier call for cancel to act on.
        call = null;

        // A subclass returning true here has already delivered its result, so no connectivity
        // check or network call happens.
        if (handleCache())
        {
            return;
        }

        if (!iagApplication.getConnectivityUtilsInstance().isNetworkConnectionAvailable())
        {
            showNoConnectionDialog();

            return;
        }

        try
        {
            // An explicitly passed token is used as given; only a null one is read from the user
            // manager.
            if (accessToken == null)
            {
                accessToken = iagApplication.getUserManagerInstance().getAccessToken();
            }
            call = getCall(accessToken);
        }
        catch (InvalidUserException e)
        {
            e.printStackTrace();

            // InvalidUserException from the token lookup or getCall starts a refresh rather than a
            // failure. A successful refresh calls runService() with a null token, so the new token
            // is read.
            refreshToken();

            return;
        }

        // A null from getCall ends as UNKNOWN_ERROR instead of a NullPointerException on the
        // request lookup.
        if (call == null)
        {
            handleServiceFailure(ServiceErrorType.UNKNOWN_ERROR);

            return;
        }

        Log.d("ApiService", call.request().url().toString());
        // The request runs asynchronously and reports back to this object's onResponse or
        // onFailure.
        call.enqueue(this);
    }

    private void showNoConnectionDialog()
    {
        if (runInBackground)
        {
            handleServiceFailure(ServiceErrorType.NO_CONNECTION);
        }
        else
        {
            iagApplication.getConnectivityUtilsInstance().showNoConnectivityDialog(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    // The failure is delivered only after the user dismisses the dialog, and only
                    // after the dismissal is tracked.
                    iagApplication.getTrackingServiceInstance().event("error-no-internet-ok").track();
                    handleServiceFailure(ServiceErrorType.NO_CONNECTION);
                }
            });
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response)
    {
        // Cancellation is checked first, so a cancelled call reports SERVICE_CANCELED even if a
        // response arrived.
        if (call.isCanceled())
        {
            handleServiceFailure(ServiceErrorType.SERVICE_CANCELED);
        }
        else if (response == null)
        {
            handleServiceFailure(ServiceErrorType.UNKNOWN_ERROR);
        }
        else if (response.isSuccessful())
        {
            handleSuccess(response.body());
        }
        else
        {
            handleServiceFailure(translateError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t)
    {
        if (call.isCanceled())
        {
            handleServiceFailure(ServiceErrorType.SERVICE_CANCELED);
        }
        else if (t instanceof IOException)
        {
            // Every IOException is reported as TIMEOUT, including the connect and read timeouts
            // set on the HTTP client.
            handleServiceFailure(ServiceErrorType.TIMEOUT);
        }
        else
        {
            handleServiceFailure(ServiceErrorType.UNKNOWN_ERROR);
        }
    }

    protected abstract void handleSuccess(T body);

    protected abstract void handleFailure(ServiceErrorType failureType);

    @NonNull
    protected abstract ServiceErrorType translateError(Response<T> response);

    protected abstract Call<T> getCall(String accessToken);

    protected boolean handleCache()
    {
        return false;
    }

    public void cancel()
    {
        // Only a call that has been executed and not yet cancelled is cancelled, and any token
        // refresh in progress is cancelled too.
        if (call != null && call.isExecuted() && !call.isCanceled())
        {
            call.cancel();
        }
        if (refreshAccessTokenManager != null)
        {
            refreshAccessTokenManager.cancel();
        }
    }

    private void refreshToken()
    {
        if (runInBackground)
        {
            // In background mode a token problem reaches the subclass as UNKNOWN_ERROR, without
            // contacting the login service.
            handleFailure(ServiceErrorType.UNKNOWN_ERROR);
        }
        else
        {
            // The manager keeps this service to call back on success or failure. It is stored in a
            // field so cancel can stop it.
            refreshAccessTokenManager = new RefreshAccessTokenManager(this, iagApplication.getLoginServiceInstance(), iagApplication.getUserManagerInstance(), iagApplication.getConnectivityUtilsInstance());
            refreshAccessTokenManager.refreshAccessToken();
        }
    }

    public void onAccessTokenRefreshedSuccessfully()
    {
        runService();
    }

    public void onRefreshAccessTokenFailed(ServiceErrorType errorType)
    {
        if (errorType == ServiceErrorType.INVALID_TOKEN)
        {
            // An INVALID_TOKEN refresh result sends the app back to the login page instead of
            // reporting a failure to the subclass.
            iagApplication.restartAppFromLoginPage(2);
        }
        else
        {
            handleServiceFailure(errorType);
        }
    }

    /**
     * TOKEN_EXPIRED leads to a token refresh and OUTAGE goes to the app-wide outage handler;
     * neither reaches handleFailure, while every other type does.
     */
    private void handleServiceFailure(ServiceErrorType failureType)
    {
        switch (failureType)
        {
            case TOKEN_EXPIRED:
                refreshToken();
                break;
            case OUTAGE:
                iagApplication.getOutageHandlerInstance().handleOutage();
                break;
            default:
                handleFailure(failureType);
        }
    }
}

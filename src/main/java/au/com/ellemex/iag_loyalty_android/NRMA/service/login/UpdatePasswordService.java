/*
 * Sends a password change for the current access token through ApiService and mirrors its progress
 * onto UpdatePasswordCallBack. onPreUpdatePassword fires before the service runs.
 * onPostUpdatePassword fires on success, failure or cancel, and in each case before any outcome
 * method.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import android.support.annotation.NonNull;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.ApiService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.OauthClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

import retrofit2.Call;
import retrofit2.Response;

public class UpdatePasswordService<T> extends ApiService<Void> {

    private UpdatePasswordCallBack callback;
    private OauthClient oauthClient;
    /**
     * Fixed at construction, so each new password needs a new instance.
     */
    private final String newPassword;

    public UpdatePasswordService(IAGApplication application, UpdatePasswordCallBack callback, String newPassword) {
        super(application);
        this.callback = callback;
        oauthClient = application.getOauthClientInstance();
        this.newPassword = newPassword;
    }

    @Override
    protected Call<Void> getCall(String accessToken) {
        return oauthClient.updatePassword(accessToken, newPassword);
    }

    @Override
    protected void handleSuccess(Void response) {
        callback.onPostUpdatePassword();
        callback.onPasswordUpdated();
    }

    @Override
    protected void handleFailure(ServiceErrorType type) {
        callback.onPostUpdatePassword();
        callback.onUpdatingPasswordFailed(type);
    }

    @Override
    @NonNull
    protected ServiceErrorType translateError(Response<Void> response) {
        // Error types come from the translator's update-password mapping, using a new translator
        // on each call.
        return new ServiceErrorTranslator().getUpdatePasswordServiceErrorType(response);
    }

    @Override
    public void runService() {
        callback.onPreUpdatePassword();
        super.runService();
    }

    @Override
    public void cancel() {
        callback.onPostUpdatePassword();
        super.cancel();
    }

    /**
     * Callers see onPreUpdatePassword, then onPostUpdatePassword, then, after success or failure,
     * onPasswordUpdated or onUpdatingPasswordFailed.
     */
    public interface UpdatePasswordCallBack {

        void onUpdatingPasswordFailed(ServiceErrorType type);

        void onPasswordUpdated();

        void onPostUpdatePassword();

        void onPreUpdatePassword();
    }
}

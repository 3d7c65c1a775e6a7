/*
 * Sends a patched set of user details through the customer summary client, building the request
 * from the access token it is given. On success the returned details replace those held by the
 * user manager before the optional callback is told. On failure the error, translated with the
 * customer summary rules of ServiceErrorTranslator, goes to the callback.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.updateuser;

import android.support.annotation.NonNull;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.ApiService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateUserDetailsService extends ApiService<UserDetails> {

    @NonNull
    private final UserDetails patchedUserDetails;
    private final UpdateUserDetailsServiceCallback callback;

    public UpdateUserDetailsService(final IAGApplication application, @NonNull final UserDetails patchedUserDetails, final UpdateUserDetailsServiceCallback callback) {
        super(application);
        this.patchedUserDetails = patchedUserDetails;
        this.callback = callback;
    }

    @Override
    protected Call<UserDetails> getCall(final String accessToken) {
        // The patched details given at construction are sent as they are; the call is only built
        // here, not run.
        return getIagApplication().getCustomerSummaryClientInstance().updateUserDetails(accessToken, patchedUserDetails);
    }

    @Override
    protected void handleSuccess(UserDetails userDetails) {
        // The user manager is updated before the callback runs, so a listener reading it sees the
        // new details.
        getIagApplication().getUserManagerInstance().updateUserDetails(userDetails);
        // The callback is optional; with null, success only updates the user manager and failure
        // does nothing.
        if (callback != null) {
            callback.onUserDetailsUpdated(userDetails);
        }
    }

    @Override
    protected void handleFailure(ServiceErrorType serviceErrorType) {
        if (callback != null) {
            callback.onUpdateUserDetailsFailed(serviceErrorType);
        }
    }

    @Override
    @NonNull
    protected ServiceErrorType translateError(final Response<UserDetails> response) {
        return new ServiceErrorTranslator().getCustomerSummaryServiceErrorType(response);
    }

    public interface UpdateUserDetailsServiceCallback {
        void onUserDetailsUpdated(final UserDetails userDetails);

        void onUpdateUserDetailsFailed(final ServiceErrorType serviceErrorType);
    }
}

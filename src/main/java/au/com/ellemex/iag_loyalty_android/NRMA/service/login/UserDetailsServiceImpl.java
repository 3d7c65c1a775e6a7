/*
 * Fetches a customer's details asynchronously from the mobile customer-summary endpoint and
 * reports the outcome through a UserDetailsCallBack. getUserDetails builds the endpoint URL from
 * the configured host, keeps the created Retrofit call in a field and enqueues it.
 * cancelGetUserDetailsJob cancels whichever call was stored last. Each outcome, whether success,
 * cancellation, HTTP error, failed validation or transport failure, ends in one callback
 * invocation.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.AccessToken;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.CustomerSummaryClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.validator.UserDetailsValidator;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDetailsServiceImpl implements UserDetailsService {
    private final String apiEnvironment;
    private ServiceErrorTranslator serviceErrorTranslator;
    private CustomerSummaryClient customerSummaryClient;
    /**
     * Holds only the latest call: a second getUserDetails overwrites it, so a cancel after that
     * cannot reach the earlier request.
     */
    private Call<UserDetails> call;

    public UserDetailsServiceImpl(CustomerSummaryClient customerSummaryClient, String apiEnvironment) {
        this.serviceErrorTranslator = new ServiceErrorTranslator();
        this.customerSummaryClient = customerSummaryClient;
        this.apiEnvironment = apiEnvironment;
    }

    @Override
    public void cancelGetUserDetailsJob() {
        // The null check covers a cancel before any request was made, and a call that is already
        // cancelled is left alone.
        if(call != null && !call.isCanceled()){
            call.cancel();
        }
    }

    @Override
    public void getUserDetails(final String userName, final AccessToken accessToken, final UserDetailsCallBack callBack) {
        // Mobile access goes through the mobile interface
        String customerServiceUrl = String.format("https://%s/services/consumer/mobile/customer/v2/", this.apiEnvironment);
        // apiEnvironment supplies only the host part of the URL, and the token is handed to the
        // client as a separate argument.
        call = this.customerSummaryClient.getUserDetails(customerServiceUrl, accessToken.getToken());
        call.enqueue(new Callback<UserDetails>() {
            @Override
            public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                // Cancellation is checked first, so a response that arrives after cancel is
                // reported as SERVICE_CANCELED rather than processed.
                if(call.isCanceled()){
                    callBack.onErrorGettingUserDetails(ServiceErrorType.SERVICE_CANCELED);
                    return;
                }
                if (response.isSuccessful()) {
                    UserDetails userDetails = response.body();
                    // A successful response whose body fails validation is reported as
                    // UNKNOWN_ERROR instead of passing incomplete details on.
                    if(UserDetailsValidator.isUserDetailsValid(userDetails)) {
                        callBack.onGetUserDetails(userName, accessToken, userDetails);
                    } else {
                        callBack.onErrorGettingUserDetails(ServiceErrorType.UNKNOWN_ERROR);
                    }
                } else {
                    // Non-2xx responses are mapped to an error type by the translator, which
                    // inspects the response.
                    callBack.onErrorGettingUserDetails(serviceErrorTranslator.getCustomerSummaryServiceErrorType(response));
                }
            }

            @Override
            public void onFailure(Call<UserDetails> call, Throwable t) {
                if(call.isCanceled()){
                    callBack.onErrorGettingUserDetails(ServiceErrorType.SERVICE_CANCELED);
                } else if(t instanceof IOException){
                    callBack.onErrorGettingUserDetails(ServiceErrorType.TIMEOUT);
                } else {
                    callBack.onErrorGettingUserDetails(ServiceErrorType.UNKNOWN_ERROR);
                }
            }
        });
    }
}

/*
 * Sends one contact-history payload to the customer service as a fire-and-forget request. Results
 * and errors are both ignored, so the caller learns nothing about whether the entry was stored.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.RecordContactResponse;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.ApiService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

import retrofit2.Call;
import retrofit2.Response;

public class RecordContactHistoryService extends ApiService<RecordContactResponse> {

    /**
     * The body is held as an Object and handed to the client unchanged, so its JSON form is
     * whatever the Retrofit converter makes of the runtime type.
     */
    private final Object body;

    public RecordContactHistoryService(IAGApplication iagApplication, Object body) {
        super(iagApplication, true);
        this.body = body;
    }

    /**
     * must override methods
     */
    @Override
    protected Call<RecordContactResponse> getCall(String jwtToken) {
        return getIagApplication().getCustomerSummaryClientInstance().logContactHistory(jwtToken, body);

    }

    @Override
    protected void handleSuccess(RecordContactResponse response) {
    }

    @Override
    protected void handleFailure(ServiceErrorType errorType) {
    }

    @Override
    protected ServiceErrorType translateError(Response<RecordContactResponse> response) {
        return ServiceErrorType.UNKNOWN_ERROR;
    }

}

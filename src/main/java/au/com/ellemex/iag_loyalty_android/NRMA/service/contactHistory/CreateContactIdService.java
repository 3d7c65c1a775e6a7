/*
 * Requests a new contact id from the customer service and passes the result to a single callback.
 * The request body is a fixed JSON object built from CreateContactIdBody, so the token is the only
 * input the caller supplies. Success and failure both end in one callback call, with null standing
 * for failure, so a caller waiting on it can carry on.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.ContactId;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.ApiService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ServiceUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CreateContactIdService extends ApiService<ContactId> {

    /**
     * necessary callback interface
     */
    public interface CreateContactIdServiceCallback {
        void onCreateContactId(ContactId contactId);
    }

    private class CreateContactIdBody {

        @SerializedName("source")
        @Expose
        String source = "NRMA Safety Hub App";

        @SerializedName("type")
        @Expose
        String type = "INTERACTION_TYPE_MOBILE";

        @SerializedName("inbound")
        @Expose
        boolean inbound = true;

        public CreateContactIdBody() {
        }

    }

    private CreateContactIdServiceCallback callback;

    public CreateContactIdService(IAGApplication iagApplication, CreateContactIdServiceCallback callback) {
        super(iagApplication, false);
        this.callback = callback;
    }

    /**
     * must override methods
     */
    @Override
    protected Call<ContactId> getCall(String jwtToken) {
        Object createContactIdBody = new CreateContactIdBody();
        RequestBody jsonBody = ServiceUtils.buildJSONBody(createContactIdBody);
        return getIagApplication().getCustomerSummaryClientInstance().createContactHistory(jwtToken, jsonBody);
    }

    @Override
    protected void handleSuccess(ContactId response) {
        callback.onCreateContactId(response);
    }

    @Override
    protected void handleFailure(ServiceErrorType errorType) {
        //on failure the callback still fires so the caller can carry on
        callback.onCreateContactId(null);
    }

    @Override
    protected ServiceErrorType translateError(Response<ContactId> response) {
        return ServiceErrorType.UNKNOWN_ERROR;
    }

}

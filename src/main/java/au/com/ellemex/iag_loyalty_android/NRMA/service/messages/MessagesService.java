/*
 * Supplies ApiService with the customer-summary call for messages and forwards each outcome to a
 * MessagesServiceCallback. Success passes the Messages body through unchanged, and failure passes
 * a ServiceErrorType.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.messages;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.messages.Messages;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.ApiService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

import retrofit2.Call;
import retrofit2.Response;

public class MessagesService extends ApiService<Messages> {

    private final MessagesServiceCallback messagesServiceCallback;

    public MessagesService(IAGApplication iagApplication, MessagesServiceCallback messagesServiceCallback) {
        super(iagApplication);
        this.messagesServiceCallback = messagesServiceCallback;
    }

    @Override
    protected Call<Messages> getCall(String s) {
        // The client is fetched from the application on each call rather than held in a field, and
        // the string argument is passed straight through.
        return getIagApplication().getCustomerSummaryClientInstance().getMessages(s);
    }

    @Override
    protected void handleSuccess(Messages messages) {
        messagesServiceCallback.onRetrievedMessages(messages);
    }

    @Override
    protected void handleFailure(ServiceErrorType serviceErrorType) {
        messagesServiceCallback.onGetMessagesFailed(serviceErrorType);
    }

    @Override
    protected ServiceErrorType translateError(Response<Messages> response) {
        // HTTP error responses are mapped with the same translator used for customer details, with
        // a new translator made per call.
        return new ServiceErrorTranslator().getCustomerSummaryServiceErrorType(response);
    }

    /**
     * Implemented by MessagesManager, which turns both methods into RetrieveMessagesEvent posts.
     */
    public interface MessagesServiceCallback {
        void onRetrievedMessages(Messages messages);
        void onGetMessagesFailed(ServiceErrorType serviceErrorType);
    }
}

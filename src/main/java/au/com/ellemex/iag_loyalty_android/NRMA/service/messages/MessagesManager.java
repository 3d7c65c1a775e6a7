/*
 * Caches the messages fetched by MessagesService and publishes every result, whether cached, fresh
 * or failed, as a RetrieveMessagesEvent on the default EventBus.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.messages;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.messages.Messages;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

import org.greenrobot.eventbus.EventBus;

public class MessagesManager implements MessagesService.MessagesServiceCallback {
    private boolean isRunning = false;
    private MessagesService messagesService;
    private Messages messages;

    public MessagesManager(IAGApplication iagApplication) {
        messagesService = new MessagesService(iagApplication, this);
    }


    /**
     * A call made while a fetch is in flight is dropped but still receives the event that fetch
     * posts. A cached result is reposted at once without a network call.
     */
    public void retrieveMessages() {
        if(isRunning) {
            return;
        }

        if(messages == null) {
            isRunning = true;
            messagesService.runService();
        } else {
            onRetrievedMessages(messages);
        }
    }


    @Override
    public void onRetrievedMessages(Messages messages) {
        isRunning = false;
        this.messages = messages;
        EventBus.getDefault().post(new RetrieveMessagesEvent(messages));
    }

    @Override
    public void onGetMessagesFailed(ServiceErrorType serviceErrorType) {
        isRunning = false;
        // A failure posts an event with null messages and caches nothing, so the next call retries
        // the fetch.
        EventBus.getDefault().post(new RetrieveMessagesEvent(null));
    }

    public void reset() {
        messagesService.cancel();
        messages = null;
    }
}

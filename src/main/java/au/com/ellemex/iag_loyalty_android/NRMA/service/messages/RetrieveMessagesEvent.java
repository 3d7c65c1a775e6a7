/*
 * EventBus payload carrying retrieved messages; a failed retrieval posts it with null messages.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.messages;

import au.com.ellemex.iag_loyalty_android.NRMA.model.messages.Messages;

public class RetrieveMessagesEvent {
    public final Messages messages;

    public RetrieveMessagesEvent(Messages messages) {
        this.messages = messages;
    }
}

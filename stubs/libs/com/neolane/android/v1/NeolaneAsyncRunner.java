// Stand-in for the Neolane (Adobe Campaign) SDK's NeolaneAsyncRunner (not served here): sends
// nothing over the network; it records the last device registration and the last receipt report
// in memory (read through the static getters) and reports completion to the listener at once.
package com.neolane.android.v1;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

/**
 * Registers a push token for a user and reports received messages to Adobe Campaign.
 */
public class NeolaneAsyncRunner {

    private static String lastRegisteredToken;
    private static String lastRegisteredUserKey;
    private static Integer lastReceivedMessageId;
    private static String lastReceivedDeliveryId;

    private final Neolane neolane;

    public NeolaneAsyncRunner(Neolane neolane) {
        this.neolane = neolane;
    }

    /**
     * Registration needs the integration key and the marketing host; without them the listener
     * gets a NeolaneException and nothing is recorded.
     */
    public void registerDevice(String token, String userKey, HashMap<String, Object> additionalParams,
                               Context context, RequestListener listener) {
        if (neolane.getIntegrationKey() == null || neolane.getMarketingHost() == null) {
            listener.onNeolaneException(new NeolaneException("Integration key and marketing host must be set"), null);
            return;
        }
        synchronized (NeolaneAsyncRunner.class) {
            lastRegisteredToken = token;
            lastRegisteredUserKey = userKey;
        }
        listener.onComplete("", null);
    }

    /**
     * Receipt reports need the tracking host; without it the listener gets a NeolaneException.
     */
    public void notifyReceive(Integer messageId, String deliveryId, RequestListener listener, Object state) {
        if (neolane.getTrackingHost() == null) {
            listener.onNeolaneException(new NeolaneException("Tracking host must be set"), state);
            return;
        }
        synchronized (NeolaneAsyncRunner.class) {
            lastReceivedMessageId = messageId;
            lastReceivedDeliveryId = deliveryId;
        }
        listener.onComplete("", state);
    }

    public static synchronized String getLastRegisteredToken() {
        return lastRegisteredToken;
    }

    public static synchronized String getLastRegisteredUserKey() {
        return lastRegisteredUserKey;
    }

    public static synchronized Integer getLastReceivedMessageId() {
        return lastReceivedMessageId;
    }

    public static synchronized String getLastReceivedDeliveryId() {
        return lastReceivedDeliveryId;
    }

    /**
     * Told how a request ended; state is the object the caller passed with the request.
     */
    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onNeolaneException(NeolaneException e, Object state);
    }
}

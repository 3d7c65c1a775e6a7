// Stand-in for Firebase's RemoteMessage (not served here): a push message built from its data map.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * A received push message and its key/value data.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}

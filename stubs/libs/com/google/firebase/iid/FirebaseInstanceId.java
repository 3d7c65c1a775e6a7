// Stand-in for Firebase's FirebaseInstanceId (not served here): makes a random instance id and
// push token on first use and keeps them until deleteInstanceId; nothing is registered anywhere.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

/**
 * The app instance's id and its push registration token.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String id;
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getId() {
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }

    /**
     * The token is tied to the current instance id.
     */
    public synchronized String getToken() {
        if (token == null) {
            token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    /**
     * Drops the id and token; the next getId/getToken makes new ones.
     */
    public synchronized void deleteInstanceId() throws IOException {
        id = null;
        token = null;
    }
}

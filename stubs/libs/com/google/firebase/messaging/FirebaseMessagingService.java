// Stand-in for Firebase's FirebaseMessagingService (not served here): a Service whose
// onMessageReceived the app overrides; no push delivery exists here, so only a caller (e.g. a
// test) hands it messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the service that receives push messages.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

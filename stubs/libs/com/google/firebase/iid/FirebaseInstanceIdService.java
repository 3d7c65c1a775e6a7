// Stand-in for Firebase's FirebaseInstanceIdService (not served here): a Service whose
// onTokenRefresh the app overrides; no token refresh is ever pushed to it here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the service told when the push token changes.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

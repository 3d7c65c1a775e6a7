/*
 * Firebase calls onTokenRefresh when the registration token changes. The service reads the new
 * token and, if it is not null, passes it to the application's shared AdobeCampaignManager for
 * registration. The application context must be an IAGApplication for the cast to succeed.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.PushNotifications

import au.com.ellemex.iag_loyalty_android.IAGApplication
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService

class NeoTripFirebaseInstanceIDService : FirebaseInstanceIdService() {
  override fun onTokenRefresh() {
    val firebaseInstanceIdService = FirebaseInstanceId.getInstance()
    val registrationToken = firebaseInstanceIdService?.getToken()

    val firebaseInstanceToken = FirebaseInstanceId.getInstance().id

    if (null != registrationToken) {
      var iagApplication = applicationContext as IAGApplication
      val adobeCampaignManager = iagApplication.adobeCampaignManagerInstance
      adobeCampaignManager.onRefreshRegistrationToken(registrationToken)
    }
  }

}

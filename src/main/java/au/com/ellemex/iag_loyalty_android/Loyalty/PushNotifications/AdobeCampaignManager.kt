/*
 * Registers the device's Firebase push token with Adobe Campaign through the Neolane SDK, tagging
 * it with the user's SSC user number. The static configAdobeCampaign sets the integration key and
 * the hosts on the Neolane singleton, which registerFcmToken later uses. Two entry points lead to
 * the same registration: onRefreshRegistrationToken runs when Firebase issues a new token, and
 * onRefreshUser runs when the user changes. unRegisterUser deletes the Firebase instance ID.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.PushNotifications

import android.content.Context
import android.util.Log
import au.com.ellemex.iag_loyalty_android.IAGApplication
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.User
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException
import com.google.firebase.iid.FirebaseInstanceId
import com.neolane.android.v1.Neolane
import com.neolane.android.v1.NeolaneAsyncRunner
import com.neolane.android.v1.NeolaneException
import java.io.IOException

class AdobeCampaignManager(private val iagApplication: IAGApplication) {

  companion object {
    /**
     * These values are applied to the Neolane singleton only when configAdobeCampaign is called.
     */
    private var apiEnvironmentAdobeCampaignIntegrationKey: String = "YOUR_ADOBE_CAMPAIGN_INTEGRATION_KEY"
    private var apiEnvironmentAdobeCampaignMarketingHost: String = "https://api.example/services/consumer/ac/push"
    private var apiEnvironmentAdobeCampaignTrackingHost: String = "http://campaign-tracking.example"

    fun configAdobeCampaign() {
      // Integration Key
      Neolane.getInstance().setIntegrationKey(apiEnvironmentAdobeCampaignIntegrationKey)
      // Marketing Host
      Neolane.getInstance().setMarketingHost(apiEnvironmentAdobeCampaignMarketingHost)
      // Tracking Host
      Neolane.getInstance().setTrackingHost(apiEnvironmentAdobeCampaignTrackingHost)
    }
  }

  /**
   * Looks up the stored user's details. If the user has no SSC user number, registration is
   * skipped. An InvalidUserException thrown by the lookup is caught, so no registration is made.
   */
  fun onRefreshRegistrationToken(registrationToken: String) {
    Log.e("PushNotification", "onRefreshRegistrationToken")
    try {
      val userManager = iagApplication.userManagerInstance
      val userDetails = userManager.getUserDetails()
      val userId = userDetails.getSscUserNumber()
      if (null != userId) {
        registerFcmToken(iagApplication.applicationContext, registrationToken, userId)
      }
    } catch (e: InvalidUserException) {
      e.stackTrace
    }
  }

  /**
   * Without a current Firebase token nothing is sent. A null user number is passed on and becomes
   * an empty user key.
   */
  fun onRefreshUser(user: User) {
    Log.e("PushNotification", "onRefreshUser")
    val firebaseInstanceId = FirebaseInstanceId.getInstance()
    val registrationToken = firebaseInstanceId.token
    val firebaseInstanceToken = firebaseInstanceId.id
    if (null != registrationToken) {
      val userDetails = user.getUserDetails()
      val userId = userDetails.getSscUserNumber()
      registerFcmToken(iagApplication.applicationContext, registrationToken, userId)
    }
  }

  /**
   * deleteInstanceId is a blocking call, so it runs on a new thread. Any failure is only logged.
   */
  fun unRegisterUser() {
    val firebaseInstanceId = FirebaseInstanceId.getInstance()
    val registrationToken = firebaseInstanceId.token
    val thread = Thread(Runnable {
      try {
        FirebaseInstanceId.getInstance().deleteInstanceId()
      } catch (e: Exception) {
        Log.e("ERROR", Log.getStackTraceString(e))
      }
    })

    thread.start()
  }

  /**
   * Registers the token asynchronously with an empty parameter map and an empty string when
   * userKey is null. The response is ignored, and errors are only printed.
   */
  private fun registerFcmToken(context: Context, registrationToken: String, userKey: String?) {
    val asyncRequestRunner = NeolaneAsyncRunner(Neolane.getInstance())
    asyncRequestRunner.registerDevice(registrationToken, userKey ?: "", HashMap(), context, object : NeolaneAsyncRunner.RequestListener {
      override fun onComplete(response: String?, state: Any?) {
      }

      override fun onIOException(e: IOException?, state: Any?) {
        e?.printStackTrace()
      }

      override fun onNeolaneException(e: NeolaneException?, state: Any?) {
        e?.printStackTrace()
      }
    })
  }
}

package au.com.ellemex.iag_loyalty_android.Loyalty.PushNotifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import au.com.ellemex.iag_loyalty_android.IAGApplication
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginActivity
import au.com.ellemex.iag_loyalty_android.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.neolane.android.v1.Neolane
import com.neolane.android.v1.NeolaneAsyncRunner
import com.neolane.android.v1.NeolaneException
import java.io.IOException

class NeoTripFirebaseMessagingService : FirebaseMessagingService() {

  override fun onMessageReceived(remoteMessage: RemoteMessage?) {
    if (remoteMessage == null) return

    val notificationBundle = remoteMessage.data

    val body = notificationBundle["_msg"]
    val mId = notificationBundle["_mId"]
    val dId = notificationBundle["_dId"]

    // mId should be a decimal integer string. Without one the receipt cannot be reported, and the
    // notification is still shown, under id 0.
    val messageId = mId?.toIntOrNull()
    if (messageId != null) NeolaneAsyncRunner(Neolane.getInstance()).notifyReceive(messageId, dId, object : NeolaneAsyncRunner.RequestListener {
      override fun onComplete(response: String?, state: Any?) {

      }

      override fun onNeolaneException(e: NeolaneException?, state: Any?) {

      }

      override fun onIOException(e: IOException?, state: Any?) {

      }

    }, "dummy state")


    val openMessageIntent = Intent(applicationContext, LoginActivity::class.java)
    openMessageIntent.putExtra("_dId", dId)
    openMessageIntent.putExtra("_mId", mId)
    openMessageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    var payloadData = HashMap<String, String>()
    // The data map is copied into a HashMap because Intent extras need a Serializable, so the
    // whole payload travels under PUSH_PAYLOAD.
    payloadData.putAll(notificationBundle)

    openMessageIntent.putExtra(PUSH_PAYLOAD, payloadData)

    // The request code follows mId, so FLAG_UPDATE_CURRENT only refreshes the extras of a
    // notification for the same message.
    val contentIntent = PendingIntent.getActivity(this, mId.hashCode(), openMessageIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    val builder = NotificationCompat.Builder(this, "nrma")
        .setSmallIcon(R.drawable.safetyhub_icon_notification2)
        .setColor(resources.getColor(R.color.nrmaBlue))
        .setContentTitle("Example Trip Alerts")
        .setContentText(body)
        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        .setTicker(body)
        .setWhen(System.currentTimeMillis())
        .setContentIntent(contentIntent)
        .setSound(alarmSound)

    val notification = builder.build()
    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

    val notificationManager = NotificationManagerCompat.from(this)
    val app = application as IAGApplication
    // Receipt (given a numeric mId) was reported above regardless of this flag. Using mId as the
    // notification id replaces any shown notification with the same mId.
    if (app.TaskStatusNotification()) {
      notificationManager.notify(messageId ?: 0, notification)
    }
  }

  companion object {
    const val PUSH_PAYLOAD = "pushPayload"
  }
}

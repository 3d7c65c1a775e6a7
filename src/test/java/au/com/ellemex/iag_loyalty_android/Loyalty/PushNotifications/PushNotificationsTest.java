package au.com.ellemex.iag_loyalty_android.Loyalty.PushNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginActivity;
import au.com.ellemex.iag_loyalty_android.R;
import au.com.ellemex.iag_loyalty_android.StubEnvironment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.neolane.android.v1.NeolaneAsyncRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Push notifications through the services as the manifest registers them: registration with the
 * Campaign stand-in on a token refresh, receipt of a message, the notification and its tap.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * JUnit applies a rule only from a public field; this one runs before and after every test.
     */
    @Rule
    public final StubEnvironment env = new StubEnvironment();

    @Test
    public void messageWhileNotificationsOnPostsOneThatOpensLogin() throws Exception {
        IAGApplication app = env.app();
        // Switching task-status notifications on is what lets a notification be posted; the off
        // test shows the receipt alone.
        app.saveTaskStatusNotificationState(true);
        NeoTripFirebaseMessagingService service = registeredService("com.google.firebase.MESSAGING_EVENT");

        // The message id "41" is parsed to a number, which is why the runner reports Integer 41
        // and the notification is found under id 41 below.
        service.onMessageReceived(new RemoteMessage(message("Your gutter clean is booked.", "41", "delivery-on")));

        assertEquals(Integer.valueOf(41), NeolaneAsyncRunner.getLastReceivedMessageId());
        assertEquals("delivery-on", NeolaneAsyncRunner.getLastReceivedDeliveryId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = shadowOf(manager).getNotification(41);
        assertNotNull(manager.getNotificationChannel("nrma"));
        assertEquals("nrma", notification.getChannelId());
        assertEquals("Your gutter clean is booked.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.safetyhub_icon_notification2, notification.getSmallIcon().getResId());
        assertEquals(app.getResources().getColor(R.color.nrmaBlue), notification.color);

        // The saved intent is the one the notification's tap would send, so building LoginActivity
        // from it repeats the tap without a UI.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        assertEquals("delivery-on", field(login, "deliveryId"));
        assertEquals("41", field(login, "messageId"));
        // The payload is compared by its entries with a freshly built map of the same three keys.
        assertEquals(message("Your gutter clean is booked.", "41", "delivery-on"), field(login, "pushPayload"));
    }

    @Test
    public void messageWithoutANumericIdIsStillShown() throws Exception {
        IAGApplication app = env.app();
        app.saveTaskStatusNotificationState(true);
        NeoTripFirebaseMessagingService service = registeredService("com.google.firebase.MESSAGING_EVENT");
        // "x" cannot be read as a number, so this message reaches the service without a usable id.
        Map<String, String> data = message("Storm season tips are in.", "x", "delivery-x");

        service.onMessageReceived(new RemoteMessage(data));
        data.remove("_mId");
        // The same map, now with no message id at all, is delivered a second time.
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Both deliveries together leave exactly one notification, and it shows the message text.
        assertEquals(1, posted.size());
        assertEquals("Storm season tips are in.", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void messageWhileNotificationsOffPostsNone() throws Exception {
        IAGApplication app = env.app();
        app.saveTaskStatusNotificationState(false);
        NeoTripFirebaseMessagingService service = registeredService("com.google.firebase.MESSAGING_EVENT");

        service.onMessageReceived(new RemoteMessage(message("Task updated.", "42", "delivery-off")));

        // The receipt is reported whether or not a notification is shown.
        assertEquals("delivery-off", NeolaneAsyncRunner.getLastReceivedDeliveryId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the setting off, nothing is posted although the receipt was recorded.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void tokenRefreshRegistersTheDeviceWithTheUsersSscNumber() throws Exception {
        NeoTripFirebaseInstanceIDService service = registeredService("com.google.firebase.INSTANCE_ID_EVENT");

        // No user is logged in: nothing is registered.
        FirebaseInstanceId.getInstance().deleteInstanceId();
        service.onTokenRefresh();
        // Deleting the instance id first gives a new token, so equality here could only come from
        // this refresh.
        assertNotEquals(FirebaseInstanceId.getInstance().getToken(), NeolaneAsyncRunner.getLastRegisteredToken());

        env.logIn("alice@example.com", "Sunshine12");
        FirebaseInstanceId.getInstance().deleteInstanceId();
        service.onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), NeolaneAsyncRunner.getLastRegisteredToken());
        // The device is registered under the SSC number expected for the logged-in user.
        assertEquals("SSC100001", NeolaneAsyncRunner.getLastRegisteredUserKey());
    }

    /** Starts the service the manifest registers for the action, as the system would. */
    @SuppressWarnings("unchecked")
    private <T extends Service> T registeredService(String action) throws Exception {
        // The query is limited to the app's own package.
        Intent intent = new Intent(action).setPackage(env.app().getPackageName());
        List<ResolveInfo> found = env.app().getPackageManager().queryIntentServices(intent, 0);
        // Exactly one service must answer the action, or the test fails here rather than picking
        // one.
        assertEquals(1, found.size());
        // The cast is unchecked, so a service of another type would fail with ClassCastException
        // at the caller's assignment.
        Class<T> type = (Class<T>) Class.forName(found.get(0).serviceInfo.name);
        // create() runs the service's onCreate, as the system does before it delivers any event.
        return Robolectric.buildService(type, intent).create().get();
    }

    private static Map<String, String> message(String text, String messageId, String deliveryId) {
        // The map is mutable, which the numeric-id test relies on when it removes "_mId".
        Map<String, String> data = new HashMap<>();
        data.put("_msg", text);
        data.put("_mId", messageId);
        data.put("_dId", deliveryId);
        return data;
    }

    /** The login page keeps the push extras in private fields. */
    private static Object field(LoginActivity activity, String name) throws Exception {
        // getDeclaredField sees only fields declared in LoginActivity itself, not inherited ones;
        // setAccessible is needed because they are private.
        Field field = LoginActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }
}

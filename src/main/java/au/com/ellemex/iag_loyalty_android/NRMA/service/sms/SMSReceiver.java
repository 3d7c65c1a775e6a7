/*
 * Broadcast receiver that rebuilds an incoming SMS from its PDUs and hands the sender and joined
 * body to a single SMSReceiverCallback, set through the constructor or setCallback.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

public class SMSReceiver extends BroadcastReceiver {
    private SMSReceiverCallback callback;

    /**
     * With this constructor the callback is null until setCallback is called; a message arriving
     * before then throws at the callback call and is caught below.
     */
    public SMSReceiver() {
    }

    public SMSReceiver(SMSReceiverCallback callback) {
        this.callback = callback;
    }

    final SmsManager sms = SmsManager.getDefault();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        String msg_from = null;
        String msgBody = null;

        if (bundle != null) {
            //---retrieve the SMS message received---
            try {
                // "pdus" holds one byte array per message part; the parts are joined in order
                // and passed to the callback once.
                Object[] pdus = (Object[]) bundle.get("pdus");
                StringBuilder body = new StringBuilder();

                for (int i = 0; i < pdus.length; i++) {
                    SmsMessage msg = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    // Reassigned for each part, so the sender passed on is that of the last part.
                    msg_from = msg.getDisplayOriginatingAddress();
                    body.append(msg.getDisplayMessageBody());
                }
                if (pdus.length > 0) {
                    msgBody = body.toString();
                    callback.onSMSReceived(msg_from, msgBody);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCallback(SMSReceiverCallback callback) {
        this.callback = callback;
    }

    public interface SMSReceiverCallback {
        void onSMSReceived(String sender, String message);
    }
}

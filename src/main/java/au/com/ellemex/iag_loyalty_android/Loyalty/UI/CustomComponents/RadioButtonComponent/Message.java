package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RadioButtonComponent;

/**
 * The title and message of a radio button condition; the message is shown under the group.
 */
public class Message extends au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Message {

    public Message(String title, String message) {
        super(title, message);
    }
}

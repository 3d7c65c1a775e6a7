package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RadioButtonComponent;

/**
 * The title and message of a radio button condition; the message is shown under the group.
 */
public class Message {

    private String title;
    private String message;

    public Message(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}

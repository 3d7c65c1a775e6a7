package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RadioButtonComponent;

/**
 * Ties an option text of a radio group to the message shown when that option is picked.
 */
public class RadioButtonCondition {

    private String value;
    private Message message;

    public RadioButtonCondition(String value, Message message) {
        this.value = value;
        this.message = message;
    }

    public String getValue() {
        return value;
    }

    public Message getMessage() {
        return message;
    }
}

package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DropDownList.DataModel;

/**
 * The warning title and message a drop-down shows when its condition's value is selected.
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

package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DropDownList.DataModel;

/**
 * The warning title and message a drop-down shows when its condition's value is selected.
 */
public class Message extends au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Message {

    public Message(String title, String message) {
        super(title, message);
    }
}

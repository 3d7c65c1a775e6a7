package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ActionComponent.DataModel;

/**
 * The title and message an action button keeps for its confirmation.
 */
public class ConfirmationMessage {

    private String title;
    private String message;

    public ConfirmationMessage(String title, String message) {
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

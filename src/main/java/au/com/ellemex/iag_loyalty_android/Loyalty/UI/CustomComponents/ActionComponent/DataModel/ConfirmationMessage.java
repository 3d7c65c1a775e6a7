package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ActionComponent.DataModel;

/**
 * The title and message an action button keeps for its confirmation.
 */
public class ConfirmationMessage extends au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Message {

    public ConfirmationMessage(String title, String message) {
        super(title, message);
    }
}

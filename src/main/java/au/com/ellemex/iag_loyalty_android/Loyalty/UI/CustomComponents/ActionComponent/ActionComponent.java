/*
 * A custom button view for the task details screen. It inflates its layout, and on a click it
 * sends an analytics action and passes itself to the hosting TaskDetailsActivity, which can read
 * the stored description, action type, status, step and confirmation text back from it. The
 * setters only store values or style the button; nothing in this class acts on the stored values.
 * The context given to either constructor must be a TaskDetailsActivity, because it is cast to
 * one.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ActionComponent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ActionComponent.DataModel.ConfirmationMessage;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.BaseCustomComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivity;
import au.com.ellemex.iag_loyalty_android.R;

public class ActionComponent extends BaseCustomComponent{
    private TaskDetailsActivity parent;
    private Context cm;
    private Button actionBtn;
    private String actionDescription;
    private int refferingStep;
    private String actionType;
    private String statusForUpdate;
    private ConfirmationMessage confirmationMessage;
    public ActionComponent(Context context) {
        super(context);
        this.cm=context;
        parent=(TaskDetailsActivity)context;
        init();
    }

    public ActionComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cm=context;
        parent=(TaskDetailsActivity)context;
        init();
    }

    public void setRefferingStep(int refferingStep) {
        this.refferingStep = refferingStep;
    }

    public int getRefferingStep() {
        return refferingStep;
    }

    /**
     * Inflates the layout into this view and attaches the click listener once for each instance.
     * Both constructors call it, so the button exists before any setter runs.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.action_component_layout,this);
        actionBtn=findViewById(R.id.action_component_button);
        actionBtn.setOnClickListener(view -> {
            // Always reports metadata entry 0, whatever refferingStep holds, so setMetaData must
            // have been given at least one entry before the first click. Analytics are sent before
            // the activity is notified.
            submitAnalytics(0);
            parent.ActionComponentButtonClicked(this);
        });
    }
    public void setActionButtonText(String actionDescription){
        this.actionDescription=actionDescription;
        actionBtn.setText(this.actionDescription);
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public void setActionButtonLayout(Drawable drawabl){
        actionBtn.setBackground(drawabl);
    }

    public void setActionType(String actionType){
        this.actionType=actionType;

    }

    public String getActionType() {
        return actionType;
    }
    /**
     * The listener in init calls this method on the TaskDetailsActivity field directly, not
     * through this interface type.
     */
    public interface ActionComponentCallback{
        public void ActionComponentButtonClicked(ActionComponent view);
    }

    public void setStatusForUpdate(String statusForUpdate) {
        this.statusForUpdate = statusForUpdate;
    }

    public String getStatusForUpdate() {
        return statusForUpdate;
    }

    /**
     * Setting a message makes isConformationMessageAvailable return true. Nothing here clears it
     * afterwards.
     */
    public void setConfirmationMessage(String confirmationTitle,String message){
        confirmationMessage=new ConfirmationMessage(confirmationTitle,message);
    }
    /**
     * Call this only when isConformationMessageAvailable is true. Before setConfirmationMessage
     * runs the message is null, and this getter and the next throw NullPointerException.
     */
    public String getConfirmationTitle(){
        return confirmationMessage.getTitle();
    }
    public String getConfirmationMessage(){
        return confirmationMessage.getMessage();
    }

    public boolean isConformationMessageAvailable(){
        if (confirmationMessage != null) {
            return true;
        }
        else {
            return false;
        }
    }
    public void setTextColor(int color){
        actionBtn.setTextColor(color);
    }
}

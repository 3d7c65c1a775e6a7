package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ChecklistComponent.DataModel;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Message;

/**
 * Data model class for Checkbox conditions
 *
 */
public class CheckboxConditions {
    /**
     * If the checkbox is check or not
     */
    private Boolean checked;
    /**
     * Next step index
     */
    private Integer next_step;
    /**
     * Checkbox message
     */
    private Message message;

    /**
     * Initializes checkbox condition
     *
     * @param next_step integer value
     * @param checked   boolean value
     * @param message   Message object
     */
    public CheckboxConditions(Integer next_step, Boolean checked, Message message) {
        // The arguments come in the order next_step, checked, message, which differs from the
        // order the fields are declared in.
        this.next_step = next_step;
        this.checked = checked;
        this.message = message;
    }

    /**
     * Gets next step index value
     *
     * @return int value
     */
    public Integer getNext_step() {
        // Fields are boxed types and may be null, so unboxing a value from any getter can throw a
        // NullPointerException.
        return next_step;
    }

    /**
     * Sets next step index value
     *
     * @param next_step int value
     */
    public void setNext_step(Integer next_step) {
        this.next_step = next_step;
    }

    /**
     * Gets boolean value if checkbox is check or not
     *
     * @return boolean
     */
    public Boolean getChecked() {
        return checked;
    }

    /**
     * Sets if checkbox is checked
     *
     * @param checked is selected value
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /**
     * Gets a message for checkbox conditions
     *
     * @return Message object
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Sets a message for checkbox conditions
     *
     * @param message is object value
     */
    public void setMessage(Message message) {
        this.message = message;
    }
}

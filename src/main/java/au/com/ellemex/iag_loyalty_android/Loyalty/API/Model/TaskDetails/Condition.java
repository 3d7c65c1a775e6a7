package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A rule attached to a checklist, radio or drop-down component: the value it matches or the
 * checked state it needs, the step it leads to and the message it shows.
 */
public class Condition {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("message")
    @Expose
    private Message message;
    @SerializedName("next_step")
    @Expose
    private Integer next_step;
    @SerializedName("checked")
    @Expose
    private Boolean checked;

    public String getValue() {
        return value;
    }

    public Message getMessage() {
        return message;
    }

    public Integer getNext_step() {
        return next_step;
    }

    public Boolean getChecked() {
        return checked;
    }

}

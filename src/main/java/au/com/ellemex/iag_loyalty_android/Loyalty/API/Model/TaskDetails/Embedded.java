package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "_embedded" object of TaskDetailsResponse, holding the task's steps in drawing order.
 */
public class Embedded {

    @SerializedName("steps")
    @Expose
    private List<Step> steps = null;

    public List<Step> getSteps() {
        return steps;
    }

}

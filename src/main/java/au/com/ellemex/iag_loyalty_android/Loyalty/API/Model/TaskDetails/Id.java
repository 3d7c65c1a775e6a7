/*
 * Gson-mapped pair of a step number and a task id, read from the JSON keys "step" and "task_id".
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Id {

    @SerializedName("step")
    @Expose
    private Integer step;
    /**
     * Boxed Integer, so a missing key leaves null rather than zero.
     */
    @SerializedName("task_id")
    @Expose
    private Integer taskId;

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

}

package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's progress on a task: "NotStarted", "InProgress", "Completed" or "RewardPending", the
 * reward earned, and the rating given (null while unrated).
 */
public class Status {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("reward")
    @Expose
    private int reward;

    @SerializedName("rate")
    @Expose
    private Integer rate;

    public String getStatus() {
        return status;
    }

    public int getReward() {
        return reward;
    }

    public Integer getRate() {
        return rate;
    }
}

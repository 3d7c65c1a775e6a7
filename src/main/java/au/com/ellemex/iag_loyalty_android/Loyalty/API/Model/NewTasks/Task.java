/*
 * Gson model for one task of a policy group. Primitive id and duration read 0 when the JSON omits
 * them, while name, description, badge and completion stay null. The rewards list and the nested
 * image and status objects are null when absent, so callers must check before they read them; each
 * Reward in the list is Parcelable and can be passed on as it is.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One task of a policy group in the task list response. The presenter turns it into a
 * TaskListModel row.
 */
public class Task {

    /**
     * Primitive int, so a missing "id" is indistinguishable from id 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("duration")
    @Expose
    private int duration;

    @SerializedName("badge")
    @Expose
    private String badge;

    @SerializedName("image")
    @Expose
    private TaskImage image;

    @SerializedName("completion")
    @Expose
    private String completion;

    /**
     * Explicitly null, and left null by Gson when "rewards" is absent, not replaced with an empty
     * list.
     */
    @SerializedName("rewards")
    @Expose
    private List<Reward> rewards = null;

    /**
     * Nested Status object holding progress, reward and rating; null when the JSON has no
     * "status".
     */
    @SerializedName("status")
    @Expose
    private Status status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getBadge() {
        return badge;
    }

    public TaskImage getImage() {
        return image;
    }

    public String getCompletion() {
        return completion;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public Status getStatus() {
        return status;
    }
}

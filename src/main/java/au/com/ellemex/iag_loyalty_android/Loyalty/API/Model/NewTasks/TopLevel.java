package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the task list GET: whether the tasks carry rewards, and the task groups, one per
 * policy.
 */
public class TopLevel {

    @SerializedName("rewards")
    @Expose
    private boolean rewards;

    @SerializedName("groups")
    @Expose
    private List<Group> groups = null;

    public boolean getRewards() {
        return rewards;
    }

    public List<Group> getGroups() {
        return groups;
    }
}

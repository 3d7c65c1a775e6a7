package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One policy in the task list response: its id, the insured (risk) address and its tasks.
 */
public class Group {

    @SerializedName("policy_id")
    @Expose
    private String policyId;

    @SerializedName("risk_address")
    @Expose
    private RiskAddress riskAddress;

    @SerializedName("tasks")
    @Expose
    private List<Task> tasks = null;

    public String getPolicyId() {
        return policyId;
    }

    public RiskAddress getRiskAddress() {
        return riskAddress;
    }

    public List<Task> getTasks() {
        return tasks;
    }
}

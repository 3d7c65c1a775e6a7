/*
 * Pairs a policy id with a count of tasks for that policy in a mutable holder with getters and
 * setters. Nothing checks that the count is non-negative or matches any list.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty;

public class GroupIdentifier {

    String policy_id;
    int numberOfTasksforPolicy;

    public GroupIdentifier(String policy_id, int numberOfTasksforPolicy) {
        this.policy_id = policy_id;
        this.numberOfTasksforPolicy = numberOfTasksforPolicy;
    }

    public String getPolicy_id() {
        return policy_id;
    }

    public void setPolicy_id(String policy_id) {
        this.policy_id = policy_id;
    }

    public int getNumberOfTasksforPolicy() {
        return numberOfTasksforPolicy;
    }

    public void setNumberOfTasksforPolicy(int numberOfTasksforPolicy) {
        this.numberOfTasksforPolicy = numberOfTasksforPolicy;
    }
}

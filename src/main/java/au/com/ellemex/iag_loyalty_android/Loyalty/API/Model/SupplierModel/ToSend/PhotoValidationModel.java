/*
 * Mutable holder pairing a policy id with a long task id, with matching getters and setters.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.SupplierModel.ToSend;

public class PhotoValidationModel
{
    /**
     * Package-private fields, so same-package code can also set them directly.
     */
    String policy_id;

    long task_id;

    public PhotoValidationModel(String policy_id, long task_id)
    {
        this.policy_id = policy_id;
        this.task_id = task_id;
    }

    public String getPolicy_id() {
        return policy_id;
    }

    public void setPolicy_id(String policy_id) {
        this.policy_id = policy_id;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

}

/*
 * Request body grouping a policy id and int task id with the list of FieldsModel key/value entries
 * for that task.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.SupplierModel.ToSend;

import java.util.List;

public class FormModel {

    String policy_id ;
    int task_id ;
    List<FieldsModel> fields ;

    public FormModel(String policy_id, int task_id, List<FieldsModel> fields) {
        this.policy_id = policy_id;
        this.task_id = task_id;
        // Keeps the caller's list reference, so later changes to that list show up here.
        this.fields = fields;
    }

    public String getPolicy_id() {

        return policy_id;
    }

    public void setPolicy_id(String policy_id) {
        this.policy_id = policy_id;
    }

    /**
     * Returns the int field widened to long, matching the long task ids of the other models.
     */
    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public List<FieldsModel> getFields() {
        return fields;
    }

    public void setFields(List<FieldsModel> fields) {
        this.fields = fields;
    }
}

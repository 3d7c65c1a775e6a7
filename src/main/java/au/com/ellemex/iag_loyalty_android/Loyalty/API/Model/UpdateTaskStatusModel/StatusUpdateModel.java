/*
 * Request body for the task status PUT in taskServiceClients, holding a policy id, task id, step
 * and status. It is Parcelable, so it can be passed between Android components. The Parcel
 * constructor and writeToParcel must read and write the four fields in the same order and types
 * (string, long, long, string), or values land in the wrong fields.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusUpdateModel implements Parcelable {

    String policy_id;

    long task_id;

    long    step;

    String status;

    public StatusUpdateModel(String policy_id, long task_id, long step, String status) {
        this.policy_id = policy_id;
        this.task_id = task_id;
        this.step = step;
        this.status = status;
    }

    protected StatusUpdateModel(Parcel in) {
        policy_id = in.readString();
        task_id = in.readLong();
        step = in.readLong();
        status = in.readString();
    }

    /**
     * Required by Parcelable, Android calls it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<StatusUpdateModel> CREATOR = new Creator<StatusUpdateModel>() {
        @Override
        public StatusUpdateModel createFromParcel(Parcel in) {
            return new StatusUpdateModel(in);
        }

        @Override
        public StatusUpdateModel[] newArray(int size) {
            return new StatusUpdateModel[size];
        }
    };

    public String getPolicy_id() {
        return policy_id;
    }

    public long getTask_id() {
        return task_id;
    }

    public long getStep() {
        return step;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(policy_id);
        dest.writeLong(task_id);
        dest.writeLong(step);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are held.
        return 0;
    }
}

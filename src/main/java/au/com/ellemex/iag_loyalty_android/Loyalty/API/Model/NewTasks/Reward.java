/*
 * Gson model for one reward (an int amount and a name) that can also travel through a Parcel. Gson
 * fills the fields from the JSON; the Parcel constructor and writeToParcel must write and read the
 * same fields in the same order, first the int and then the string.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reward a task can earn. Parcelable so that a TaskListModel can carry its list of rewards to
 * the task details screen.
 */
public class Reward implements Parcelable {

    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Reads in writeToParcel's order, int then string; swapping or adding a field on only one side
     * shifts every value read after it.
     */
    protected Reward(Parcel in) {
        amount = in.readInt();
        name = in.readString();
    }

    /**
     * The platform finds this field by the exact name CREATOR when it rebuilds Reward objects or
     * arrays from a Parcel.
     */
    public static final Creator<Reward> CREATOR = new Creator<Reward>() {
        @Override
        public Reward createFromParcel(Parcel in) {
            return new Reward(in);
        }

        @Override
        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };

    public int getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amount);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0 because a Reward holds no file descriptors.
        return 0;
    }
}

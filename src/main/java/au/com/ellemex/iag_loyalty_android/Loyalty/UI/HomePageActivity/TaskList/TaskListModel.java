/*
 * Holds the display data of one home page list row and flattens it into a Parcel field by field.
 * The Parcel constructor reads the fields back in the same order writeToParcel writes them, so the
 * two must change together. The Drawable is left out, so a row rebuilt from a parcel has a null
 * image. Alert rows leave every task field at its default.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks.Reward;

import java.util.List;

/**
 * One row of the home page task list: a task (type 0) or an alert (type 1). Parcelable so a task
 * row can be handed to TaskDetailsActivity as the "Task" extra; the drawable is not parcelled.
 */
public class TaskListModel implements Parcelable {

    private int type;
    /**
     * Kept only in memory: writeToParcel skips it, so getTaskImage returns null on any instance
     * rebuilt from a Parcel.
     */
    private Drawable taskImage;
    private String taskNumber;
    private String taskTime;
    private String taskDescription;
    private String taskMotto;
    private String taskBadge;
    private boolean taskCompleted;
    private String imageUrl;
    private int reward;
    private String completion;
    private boolean hasBeenRated;
    /**
     * Boxed so a row can have no rating yet; writeValue and readValue keep a null here through
     * parcelling.
     */
    private Integer rate;
    private boolean rewarded;
    private List<Reward> rewardList;
    private String alertTitle;
    private String alertDescription;

    /**
     * Builds a task row; the alert title and description stay null, and type is stored as given
     * without any check.
     */
    public TaskListModel(int type, Drawable taskImage, String taskNumber, String taskTime,
                         String taskDescription, String taskMotto, String taskBadge,
                         boolean taskCompleted, String imageUrl, int reward, String completion,
                         boolean hasBeenRated, Integer rate, boolean rewarded,
                         List<Reward> rewardList) {
        this.type = type;
        this.taskImage = taskImage;
        this.taskNumber = taskNumber;
        this.taskTime = taskTime;
        this.taskDescription = taskDescription;
        this.taskMotto = taskMotto;
        this.taskBadge = taskBadge;
        this.taskCompleted = taskCompleted;
        this.imageUrl = imageUrl;
        this.reward = reward;
        this.completion = completion;
        this.hasBeenRated = hasBeenRated;
        this.rate = rate;
        this.rewarded = rewarded;
        this.rewardList = rewardList;
    }

    /**
     * An alert row (type 1), shown as a warning card with a title and a description.
     */
    public TaskListModel(String alertTitle, String alertDescription) {
        // All task fields keep their Java defaults here: the strings, taskImage, rate and
        // rewardList are null, reward is 0 and the flags are false.
        this.type = 1;
        this.alertTitle = alertTitle;
        this.alertDescription = alertDescription;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side makes every later read land on the wrong bytes.
     */
    protected TaskListModel(Parcel in) {
        type = in.readInt();
        taskNumber = in.readString();
        taskTime = in.readString();
        taskDescription = in.readString();
        taskMotto = in.readString();
        taskBadge = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        taskCompleted = in.readByte() != 0;
        imageUrl = in.readString();
        reward = in.readInt();
        completion = in.readString();
        hasBeenRated = in.readByte() != 0;
        rate = (Integer) in.readValue(Integer.class.getClassLoader());
        rewarded = in.readByte() != 0;
        // A null rewardList is written as a count of -1 and comes back as null, so alert rows
        // survive the round trip.
        rewardList = in.createTypedArrayList(Reward.CREATOR);
        alertTitle = in.readString();
        alertDescription = in.readString();
    }

    /**
     * The Android framework finds this static CREATOR field by name when it rebuilds rows from a
     * Parcel, for example from an Intent extra.
     */
    public static final Creator<TaskListModel> CREATOR = new Creator<TaskListModel>() {
        @Override
        public TaskListModel createFromParcel(Parcel in) {
            return new TaskListModel(in);
        }

        @Override
        public TaskListModel[] newArray(int size) {
            return new TaskListModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(taskNumber);
        dest.writeString(taskTime);
        dest.writeString(taskDescription);
        dest.writeString(taskMotto);
        dest.writeString(taskBadge);
        dest.writeByte((byte) (taskCompleted ? 1 : 0));
        dest.writeString(imageUrl);
        dest.writeInt(reward);
        dest.writeString(completion);
        dest.writeByte((byte) (hasBeenRated ? 1 : 0));
        // writeValue stores a type tag before the number, so a null rate is written and read back
        // as null instead of failing on unboxing.
        dest.writeValue(rate);
        dest.writeByte((byte) (rewarded ? 1 : 0));
        dest.writeTypedList(rewardList);
        dest.writeString(alertTitle);
        dest.writeString(alertDescription);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are set.
        return 0;
    }

    public int getType() {
        return type;
    }

    public Drawable getTaskImage() {
        return taskImage;
    }

    public String getTaskNumber() {
        return taskNumber;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public String getTaskMotto() {
        return taskMotto;
    }

    public String getTaskBadge() {
        return taskBadge;
    }

    public boolean isTaskCompleted() {
        return taskCompleted;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getReward() {
        return reward;
    }

    public String getCompletion() {
        return completion;
    }

    public boolean isHasBeenRated() {
        return hasBeenRated;
    }

    /**
     * Changes only this instance; a copy already passed through a Parcel keeps its old value.
     */
    public void setHasBeenRated(boolean hasBeenRated) {
        this.hasBeenRated = hasBeenRated;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public List<Reward> getRewardList() {
        return rewardList;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getAlertDescription() {
        return alertDescription;
    }
}

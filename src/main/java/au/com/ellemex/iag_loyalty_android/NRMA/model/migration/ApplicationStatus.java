/*
 * Carries the status the server reports for the app, a message title and body, an action with an
 * optional URL, and feature switches. Gson reads it from JSON, and it passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. Enums travel as ordinals and featureStatus as a JSON string. A round trip is
 * not exact, because a null title or body comes back as an empty string.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.migration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationStatus implements Parcelable {

    @Expose
    @SerializedName("status")
    private MigrationStatus status = MigrationStatus.OK;

    @Expose
    @SerializedName("message_title")
    private String messageTitle;

    @Expose
    @SerializedName("message_body")
    private String messageBody;

    @Expose
    @SerializedName("action")
    private MigrationAction action = MigrationAction.NONE;

    @Expose
    @SerializedName("action_url")
    private String actionUrl;

    @Expose
    @SerializedName("feature_status")
    private FeatureStatus featureStatus;

    /**
     * Must be declared explicitly, because declaring the Parcel constructor removes the implicit
     * default one that Gson relies on.
     */
    public ApplicationStatus() {
    }

    public MigrationStatus getStatus() {
        return status;
    }

    public void setStatus(MigrationStatus status) {
        this.status = status;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public MigrationAction getAction() {
        return action;
    }

    public void setAction(MigrationAction action) {
        this.action = action;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public FeatureStatus getFeatureStatus() {
        return featureStatus;
    }

    public void setFeatureStatus(FeatureStatus featureStatus) {
        this.featureStatus = featureStatus;
    }

    @Override
    public String toString() {
        // featureStatus is not included in this text.
        return "ApplicationStatus{" +
                "status=" + status +
                ", messageTitle='" + messageTitle + '\'' +
                ", messageBody='" + messageBody + '\'' +
                ", action=" + action +
                ", actionUrl='" + actionUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: status, title, body, action, actionUrl,
     * featureStatus. featureStatus is written as JSON text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the enum's position, with -1 for null; for example WARN is written as 2 and read
        // back through values()[2], so reordering the constants of MigrationStatus or
        // MigrationAction changes what a stored number means.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        // Null title and body are written as empty strings, so the reader gets "" rather than
        // null; actionUrl has no such step and comes back null.
        if (messageTitle == null)
            dest.writeString("");
        else
            dest.writeString(this.messageTitle);
        if (this.messageBody == null)
            dest.writeString("");
        else
            dest.writeString(this.messageBody);
        dest.writeInt(this.action == null ? -1 : this.action.ordinal());
        dest.writeString(this.actionUrl);
        // Gson writes a null featureStatus as the text null, which fromJson turns back into null.
        dest.writeString(new Gson().toJson(this.featureStatus));
    }

    protected ApplicationStatus(Parcel in) {
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : MigrationStatus.values()[tmpStatus];
        this.messageTitle = in.readString();
        this.messageBody = in.readString();
        int tmpAction = in.readInt();
        this.action = tmpAction == -1 ? null : MigrationAction.values()[tmpAction];
        this.actionUrl = in.readString();
        this.featureStatus = new Gson().fromJson(in.readString(), FeatureStatus.class);
    }

    /**
     * Android rebuilds instances from a Parcel through this static field, which must be named
     * CREATOR.
     */
    public static final Parcelable.Creator<ApplicationStatus> CREATOR = new Parcelable.Creator<ApplicationStatus>() {
        @Override
        public ApplicationStatus createFromParcel(Parcel source) {
            return new ApplicationStatus(source);
        }

        @Override
        public ApplicationStatus[] newArray(int size) {
            return new ApplicationStatus[size];
        }
    };

}

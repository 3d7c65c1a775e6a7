package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The image of a task: the address Picasso loads it from.
 */
public class TaskImage {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}

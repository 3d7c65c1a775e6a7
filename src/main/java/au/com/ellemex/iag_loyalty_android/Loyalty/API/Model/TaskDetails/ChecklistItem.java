package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One box of a CHECKLIST component: the text shown and the key sent back when it is ticked.
 */
public class ChecklistItem {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("key")
    @Expose
    private String key;

    public String getDescription() {
        return description;
    }

    public String getKey() {
        return key;
    }

}

package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a task: its id, its type (DEFAULT, FORM, SUPPLIER, REWARD or END) and the
 * components drawn on it in list order.
 */
public class Step {

    @SerializedName("id")
    @Expose
    private Id id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("components")
    @Expose
    private List<Component> components = null;

    public Id getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public List<Component> getComponents() {
        return components;
    }

}

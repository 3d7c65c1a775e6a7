/*
 * Holds one message to show: a title, text, icon, a view name for tracking and a list of actions,
 * all read from JSON, plus three fields without JSON annotations for dismissing and login
 * preference. It is Serializable, so it can be passed whole between components. That also requires
 * each ServiceIcon and Action it holds, and the list object itself, to be serializable, or Java
 * serialization throws NotSerializableException.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.messages;

import au.com.ellemex.iag_loyalty_android.NRMA.model.common.Action;
import au.com.ellemex.iag_loyalty_android.NRMA.model.common.ServiceIcon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Message implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("icon")
    @Expose
    private ServiceIcon icon;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("tracking_view")
    @Expose
    private String trackingView;

    @SerializedName("actions")
    @Expose
    private List<Action> actions = new ArrayList<Action>();

    private boolean isDismissable = false;
    private String dismissMessage;
    private boolean isLoginPreferenceMessage = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ServiceIcon getIcon() {
        return icon;
    }

    public void setIcon(ServiceIcon icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public String getTrackingView() {
        return trackingView;
    }

    public void setTrackingView(String trackingView) {
        this.trackingView = trackingView;
    }

    public boolean isDismissable() {
        return isDismissable;
    }

    public void setDismissable(boolean dismissable) {
        this.isDismissable = dismissable;
    }

    public String getDismissMessage() {
        return dismissMessage;
    }

    public void setDismissMessage(String dismissMessage) {
        this.dismissMessage = dismissMessage;
    }

    public boolean isLoginPreferenceMessage() {
        return isLoginPreferenceMessage;
    }

    public void setLoginPreferenceMessage(boolean loginPreferenceMessage) {
        isLoginPreferenceMessage = loginPreferenceMessage;
    }
}

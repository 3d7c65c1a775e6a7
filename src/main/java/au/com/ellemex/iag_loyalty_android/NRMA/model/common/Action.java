package au.com.ellemex.iag_loyalty_android.NRMA.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An action offered with a server message: its kind (an ActionTypes code), the link it opens,
 * its title and the colour theme of its button.
 */
public class Action implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("theme")
    @Expose
    private Theme theme;

    public ActionTypes getType() {
        return ActionTypes.getByCode(type);
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Theme getTheme() {
        return theme;
    }
}

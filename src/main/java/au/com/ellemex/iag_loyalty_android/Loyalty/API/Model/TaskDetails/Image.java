/*
 * Gson model of one gallery picture: the "resource" JSON object is read into a Resource, whose url
 * names the image to show.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One picture of an IMAGES gallery component.
 */
public class Image {

    @SerializedName("resource")
    @Expose
    private Resource resource;

    public Resource getResource() {
        return resource;
    }

}

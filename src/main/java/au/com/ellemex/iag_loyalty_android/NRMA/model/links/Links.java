/*
 * Wraps the JSON object whose "links" key holds the list of web links.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.links;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Links {

    @SerializedName("links")
    @Expose
    private WebLinks links = new WebLinks();

    public WebLinks getLinks() {
        return links;
    }

}

package au.com.ellemex.iag_loyalty_android.NRMA.model.links;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A web link from the server's link list. Authenticated links need the self-service web session
 * and open in SscWebViewActivity; the others open in a browser.
 */
public class Link {

    @SerializedName("type")
    @Expose
    private LinkType type;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("authenticated")
    @Expose
    private boolean authenticated;

    public Link(LinkType type, String url, boolean authenticated) {
        this.type = type;
        this.url = url;
        this.authenticated = authenticated;
    }

    public Link(Link link) {
        this(link.type, link.url, link.authenticated);
    }

    public LinkType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}

/*
 * Holds server-supplied links as a list and resolves a LinkType to a Link whose URL carries an
 * extra mid=android-nrma query parameter. get scans the list first and falls back to getStatic,
 * which builds links from built-in URLs for five types. Both paths add the parameter through
 * addTrackingParam, except the MY_NRMA fallback, whose URL is used unchanged.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.links;

import java.util.ArrayList;

import okhttp3.HttpUrl;

public class WebLinks extends ArrayList<Link> {

    private static final String MY_NRMA_URL = "https://www.members.example";
    private static final String REGISTER_URL = "https://online.insurer.example/oss/GTConnect/UnifiedAcceptor/SelfServiceCentre.Main/brandId/insurer?register";
    private static final String FORGOT_PASSWORD_URL = "https://online.insurer.example/oss/GTConnect/UnifiedAcceptor/SelfServiceCentre.ForgottenPassword/brandId/insurer";
    private static final String FORGOT_USERNAME_URL = "https://online.insurer.example/oss/GTConnect/UnifiedAcceptor/SelfServiceCentre.ForgottenUsername/brandId/insurer";
    private static final String CONTACT_US_URL = "https://www.insurer.example/contact-us";

    /**
     * Returns null for any type outside the five cases, since result keeps its initial null when
     * no case matches.
     */
    public static Link getStatic(LinkType type) {
        Link result = null;
        switch (type) {
            case MY_NRMA:
                result = new Link(type, MY_NRMA_URL, false);
                break;
            case REGISTER:
                // REGISTER_URL already has the query "register", so the parameter is appended
                // after it, giving ...?register&mid=android-nrma.
                result = new Link(type, addTrackingParam(REGISTER_URL), false);
                break;
            case FORGOT_PASSWORD:
                result = new Link(type, addTrackingParam(FORGOT_PASSWORD_URL), false);
                break;
            case FORGOT_USERNAME:
                result = new Link(type, addTrackingParam(FORGOT_USERNAME_URL), false);
                break;
            case CONTACT_US:
                result = new Link(type, addTrackingParam(CONTACT_US_URL), false);
                break;
        }
        return result;
    }

    public Link get(LinkType type) {

        Link result = null;

        // Takes the first entry with a matching type; later entries of the same type are ignored.
        for (int i = 0; i < size(); i++) {
            Link item = get(i);
            if (item.getType() == type) {
                // The URL is set on this new Link, which is what the caller gets, rather than on
                // the stored entry.
                result = new Link(item);
                result.setUrl(addTrackingParam(result.getUrl()));
                break;
            }
        }
        return result == null ? getStatic(type) : result;
    }

    // Returns null when the url can't be parsed
    private static String addTrackingParam(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        return httpUrl
                .newBuilder()
                .addQueryParameter("mid", "android-nrma")
                .build().toString();
    }
}

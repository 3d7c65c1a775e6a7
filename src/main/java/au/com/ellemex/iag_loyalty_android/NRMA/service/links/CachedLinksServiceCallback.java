/*
 * Callback that serves links from the application's cache manager and ignores both completion
 * events.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.links;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Links;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

public class CachedLinksServiceCallback implements LinksService.LinksServiceCallback {
    private IAGApplication application;

    public CachedLinksServiceCallback(IAGApplication ai) {
        application = ai;
    }

    @Override
    public Links retrieveLinksFromCache() {
        // Returns null rather than an empty Links, so a caller can test for null to tell that the
        // cache holds no links.
        Links links = application.getCacheManagerInstance().getLinks();
        return links.getLinks().size() > 0 ? links : null;
    }

    @Override
    public void onRetrievedLinks(Links links) {
    }

    @Override
    public void onGetLinksFailed(ServiceErrorType serviceError) {
    }
}

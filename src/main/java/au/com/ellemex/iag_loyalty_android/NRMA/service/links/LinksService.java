package au.com.ellemex.iag_loyalty_android.NRMA.service.links;

import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Links;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

/**
 * Contract for loading links asynchronously. getLinks reports through a LinksServiceCallback, and
 * cancelLinksJob stops the request in flight.
 */
public interface LinksService {

    void getLinks(LinksServiceCallback callBack);

    void cancelLinksJob();

    interface LinksServiceCallback {
        Links retrieveLinksFromCache();
        void onRetrievedLinks(Links links);
        void onGetLinksFailed(ServiceErrorType serviceError);
    }
}

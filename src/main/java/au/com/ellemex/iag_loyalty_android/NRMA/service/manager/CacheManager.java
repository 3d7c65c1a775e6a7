package au.com.ellemex.iag_loyalty_android.NRMA.service.manager;

import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Links;

/**
 * Keeps server data that does not change during a run, so it is fetched once. getLinks never
 * returns null: it starts with an empty list.
 */
public class CacheManager {

    private Links links = new Links();

    public Links getLinks() {
        return links;
    }

    /**
     * A null value (an empty response body) leaves an empty list, so the links are fetched again.
     */
    public void setLinks(Links links) {
        this.links = links == null ? new Links() : links;
    }
}

// Stand-in for the Neolane (Adobe Campaign) SDK's Neolane settings holder (not served here): keeps
// the integration key and the marketing and tracking hosts in memory.
package com.neolane.android.v1;

/**
 * The shared Campaign settings that NeolaneAsyncRunner requests are made with.
 */
public class Neolane {

    private static final Neolane INSTANCE = new Neolane();

    private String integrationKey;
    private String marketingHost;
    private String trackingHost;

    public static Neolane getInstance() {
        return INSTANCE;
    }

    public String getIntegrationKey() {
        return integrationKey;
    }

    public void setIntegrationKey(String integrationKey) {
        this.integrationKey = integrationKey;
    }

    public String getMarketingHost() {
        return marketingHost;
    }

    public void setMarketingHost(String marketingHost) {
        this.marketingHost = marketingHost;
    }

    public String getTrackingHost() {
        return trackingHost;
    }

    public void setTrackingHost(String trackingHost) {
        this.trackingHost = trackingHost;
    }
}

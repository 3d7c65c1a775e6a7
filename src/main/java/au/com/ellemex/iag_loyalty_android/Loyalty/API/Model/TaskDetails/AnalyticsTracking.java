/*
 * Names an analytics event type and holds its list of AnalyticsMetaData entries. The constructor
 * and setter store the given list itself, so a caller's later changes remain visible.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ActionComponent.AnalyticsMetaData;

import java.util.List;

public class AnalyticsTracking {


    private String event_type;

    /**
     * Null if null was passed, since nothing checks it.
     */
    private List<AnalyticsMetaData> metadata;



    public AnalyticsTracking(String event_type, List<AnalyticsMetaData> metadata) {
        this.event_type = event_type;
        this.metadata = metadata;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public List<AnalyticsMetaData> getMetadata() {
        return metadata;
    }

    public void setMetadata(List<AnalyticsMetaData> metadata) {
        this.metadata = metadata;
    }


}

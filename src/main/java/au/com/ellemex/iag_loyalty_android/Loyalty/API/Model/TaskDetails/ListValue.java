package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a LIST component: its text, an optional link and optional analytics tracking.
 */
public class ListValue {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("tracking_value")
    @Expose
    private AnalyticsTracking trackingValue;

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public AnalyticsTracking getTrackingValue() {
        return trackingValue;
    }

}

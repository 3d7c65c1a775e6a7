/*
 * A base layout for the custom task components that sends Adobe Mobile analytics actions. Callers
 * store a CRODS id and a list of tracking entries. submitAnalytics(step) then builds a context map
 * from a fixed auth state, that id and the chosen entry's key-value metadata, and tracks the
 * entry's event type with that map.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.AnalyticsTracking;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ActionComponent.AnalyticsMetaData;

import com.adobe.mobile.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseCustomComponent extends ConstraintLayout {
    private String crodsID="";
    private String analyticsActionType="";
    /**
     * Rebuilt on each submit, so keys put by an earlier submit are not carried into later
     * submits.
     */
    private HashMap<String, Object> analyticsContext = new HashMap<String, Object>();
    private List<AnalyticsTracking> metaDataList=new ArrayList<>();

    public BaseCustomComponent(Context context) {
        super(context);
    }

    public BaseCustomComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCrodsID(String crodsID) {
        this.crodsID = crodsID;
    }

    public void setAnalyticsActionType(String analyticsActionType) {
        this.analyticsActionType = analyticsActionType;
    }
    /**
     * Appends rather than replaces, so a second call keeps the earlier entries and their indexes
     * stay valid.
     */
    public void setMetaData(List<AnalyticsTracking> metaDataList){
        this.metaDataList.addAll(metaDataList);
    }

    public AnalyticsTracking getMetaData(int refferingStep){
        return metaDataList.get(refferingStep);
    }
    /**
     * refferingStep indexes metaDataList, so it must be from 0 to size minus 1, or get throws
     * IndexOutOfBoundsException. Metadata keys are put after the two fixed keys, so a metadata
     * entry with the same key overrides them.
     */
    public void submitAnalytics( int refferingStep){
        analyticsContext = new HashMap<String, Object>();
        analyticsContext.put("appdata.authState", "authenticated");
        analyticsContext.put("appdata.primaryCRODSId", crodsID);
        for (AnalyticsMetaData data :
           metaDataList.get(refferingStep).getMetadata()) {
            analyticsContext.put(data.getKey(),data.getValue());
        }
        Analytics.trackAction(metaDataList.get(refferingStep).getEvent_type(), analyticsContext);
    }
}

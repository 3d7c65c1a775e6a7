package au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of one contact history record: the actions and outcomes of the session, in the order they
 * were added.
 */
public class CHPayload {

    @Expose
    @SerializedName("actions")
    private final List<CHAction> actions = new ArrayList<>();

    @Expose
    @SerializedName("outcomes")
    private final List<CHOutcome> outcomes = new ArrayList<>();

    public void addAction(CHAction action) {
        actions.add(action.stampedNow());
    }

    public void addOutcome(CHOutcome outcome) {
        outcomes.add(outcome);
    }
}

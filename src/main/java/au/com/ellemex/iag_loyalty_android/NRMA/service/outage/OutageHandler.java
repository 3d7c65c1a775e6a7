/*
 * Sends the user to the outage screen by starting OutageActivity from whichever activity the
 * application reports as current, passing no extras.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.outage;

import android.content.Intent;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.OutageActivity;

public class OutageHandler {
    private IAGApplication iagApplication;

    public OutageHandler(final IAGApplication application) {
        this.iagApplication = application;
    }

    public void handleOutage() {
        Intent intent = new Intent(iagApplication.getCurrentActivity(), OutageActivity.class);
        iagApplication.getCurrentActivity().startActivity(intent);
    }
}

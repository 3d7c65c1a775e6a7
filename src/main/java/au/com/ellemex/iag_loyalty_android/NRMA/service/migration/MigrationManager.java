/*
 * Reacts to the server's verdict on the installed app: when the status says an upgrade is
 * required, it flags the application and opens the migration screen. In every case it then passes
 * the returned feature status on to the application. It serves as the callback given to
 * MigrationService.validateApplication.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.migration;

import android.content.Intent;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.migration.ApplicationStatus;
import au.com.ellemex.iag_loyalty_android.NRMA.model.migration.MigrationStatus;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.MigrationActivity;

public class MigrationManager implements MigrationService.MigrationCallBack {
    private IAGApplication iagApplication;
    public MigrationManager(IAGApplication iagApplication) {
        this.iagApplication = iagApplication;
    }

    @Override
    public void onApplicationValidated(final ApplicationStatus applicationStatus) {
        // Only UPGRADE opens the migration screen; any other status goes straight to applying the
        // feature status.
        if(applicationStatus.getStatus() == MigrationStatus.UPGRADE) {
            iagApplication.setUpdateNeeded(true);

            Intent intent = new Intent(iagApplication.getCurrentActivity(), MigrationActivity.class);
            // The whole status object travels as the "status" extra.
            intent.putExtra("status", applicationStatus);
            iagApplication.getCurrentActivity().startActivity(intent);
        }

        iagApplication.setFeatureStatus(applicationStatus.getFeatureStatus());
    }

    @Override
    public void onErrorValidatingApplication(ServiceErrorType error) {

    }
}

/*
 * Contract for checking the installed app against a server: validateApplication starts an
 * asynchronous check whose outcome arrives on the given callback, and cancelMigrationJob stops a
 * check in progress.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.migration;

import au.com.ellemex.iag_loyalty_android.NRMA.model.migration.ApplicationInfo;
import au.com.ellemex.iag_loyalty_android.NRMA.model.migration.ApplicationStatus;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

public interface MigrationService {
    void cancelMigrationJob();
    void validateApplication(ApplicationInfo applicationInfo, MigrationCallBack migrationCallBack);

    interface MigrationCallBack {
        void onApplicationValidated(ApplicationStatus applicationStatus);
        void onErrorValidatingApplication(ServiceErrorType error);
    }
}

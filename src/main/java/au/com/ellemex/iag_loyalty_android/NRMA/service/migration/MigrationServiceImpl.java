/*
 * Sends the app's details to a remote status endpoint through Retrofit and reports the outcome on
 * a MigrationCallBack. Only one request is tracked at a time: the call field holds the latest one,
 * and starting a new check cancels the previous one first. The Retrofit callback maps success,
 * cancellation, HTTP errors and network failures to either a returned status or a
 * ServiceErrorType.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.migration;

import au.com.ellemex.iag_loyalty_android.NRMA.model.migration.ApplicationInfo;
import au.com.ellemex.iag_loyalty_android.NRMA.model.migration.ApplicationStatus;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.MigrationClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ServiceUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MigrationServiceImpl implements MigrationService {
    /**
     * Latest request; replaced by each validateApplication and read by cancelMigrationJob.
     */
    private Call<ApplicationStatus> call;
    private MigrationClient migrationC;
    private ServiceErrorTranslator serviceErrorTranslator = new ServiceErrorTranslator();
    private String apiK;

    public MigrationServiceImpl(final MigrationClient migrationC, final String apiK) {
        this.migrationC = migrationC;
        this.apiK = apiK;
    }

    @Override
    public void cancelMigrationJob() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public void validateApplication(final ApplicationInfo applicationInfo, final MigrationCallBack migrationCallBack) {
        // Cancelling first means an earlier check that is still running ends with SERVICE_CANCELED
        // rather than delivering a stale status after the new one.
        cancelMigrationJob();
        call = migrationC.getStatus(apiK, ServiceUtils.buildJSONBody(applicationInfo));

        doValidate(call, migrationCallBack);
    }

    private void doValidate(final Call<ApplicationStatus> call, final MigrationCallBack migrationCallBack) {
        call.enqueue(new Callback<ApplicationStatus>() {
            @Override
            public void onResponse(Call<ApplicationStatus> call, Response<ApplicationStatus> response) {
                // Cancellation is checked first, so a response that arrives after cancel is still
                // reported as SERVICE_CANCELED rather than as a result.
                if(call.isCanceled()) {
                    migrationCallBack.onErrorValidatingApplication(ServiceErrorType.SERVICE_CANCELED);
                } else if(response.isSuccessful()) {
                    migrationCallBack.onApplicationValidated(response.body());
                } else {
                    migrationCallBack.onErrorValidatingApplication(serviceErrorTranslator.getOauthServiceErrorType(response));
                }
            }

            @Override
            public void onFailure(Call<ApplicationStatus> call, Throwable t) {
                if(call.isCanceled()) {
                    migrationCallBack.onErrorValidatingApplication(ServiceErrorType.SERVICE_CANCELED);
                } else if(t instanceof IOException) {
                    migrationCallBack.onErrorValidatingApplication(ServiceErrorType.TIMEOUT);
                } else {
                    migrationCallBack.onErrorValidatingApplication(ServiceErrorType.UNKNOWN_ERROR);
                }
            }
        });

    }
}

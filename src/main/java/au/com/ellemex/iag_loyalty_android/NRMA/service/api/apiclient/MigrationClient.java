/*
 * Declares one POST that sends a caller-built RequestBody to the status path and returns the
 * application status. A null apiKey makes Retrofit leave the api_key query out.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import au.com.ellemex.iag_loyalty_android.NRMA.model.migration.ApplicationStatus;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MigrationClient {

    String ENDPOINT = "https://%s/services/consumer/mobile/application/v1/";

    @POST("status")
    Call<ApplicationStatus> getStatus(@Query("api_key") @Nullable String apiKey, @Body @NonNull RequestBody jsonBody);
}

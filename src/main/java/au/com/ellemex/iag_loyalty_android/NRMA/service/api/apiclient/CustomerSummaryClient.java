/*
 * Declares Retrofit calls to the customer service, each taking the caller's Authorization header
 * value unchanged. The contact-history services use createContactHistory to obtain a contact id
 * and logContactHistory to send entries under it.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient;

import android.support.annotation.NonNull;

import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.ContactId;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.RecordContactResponse;
import au.com.ellemex.iag_loyalty_android.NRMA.model.messages.Messages;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface CustomerSummaryClient {

    String ENDPOINT = "https://%s/services/consumer/mobile/customer/v2/";

    @GET("messages")
    Call<Messages> getMessages(@Header("Authorization") String authorization);

    /**
     * There is no fixed path here: the caller supplies the URL, which Retrofit uses in place of a
     * path relative to the base.
     */
    @GET
    Call<UserDetails> getUserDetails(@Url String url, @Header("Authorization") String authorization);

    @Headers("Content-Type: application/json")
    @PATCH("details")
    Call<UserDetails> updateUserDetails(@Header("Authorization") String authorization, @Body UserDetails userDetails);

    /**
     * This takes a prebuilt RequestBody, so the body's content type comes from the caller rather
     * than from a fixed header.
     */
    @POST("contact")
    Call<ContactId> createContactHistory(@Header("Authorization") @NonNull String authorization, @Body @NonNull RequestBody jsonBody);

    @Headers("Content-Type: application/json")
    @PUT("contact")
    Call<RecordContactResponse> logContactHistory(@Header("Authorization") String authorization, @Body Object chPayload);
}

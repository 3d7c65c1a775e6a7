/*
 * Declares form-encoded Retrofit calls for signing in and keeping a session. The password and
 * refresh-token grants both post to the token path and differ only in the fields they send. An OTP
 * request returns a state id, which validateOTP sends back together with the pin. The remaining
 * calls take an Authorization value obtained from an earlier token, and Retrofit drops null
 * api_key fields from the form.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import au.com.ellemex.iag_loyalty_android.NRMA.model.otp.OTPState;
import au.com.ellemex.iag_loyalty_android.NRMA.model.session.SessionCreation;
import au.com.ellemex.iag_loyalty_android.NRMA.model.session.SessionValidation;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.AccessToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface OauthClient {

    String ENDPOINT = " https://%s/services/consumer/mobile/auth/v1/";

    /**
     * grantType is whatever the caller passes, since the interface fixes no value for it.
     */
    @FormUrlEncoded
    @POST("token")
    Call<AccessToken> postToken(@Field("username") @NonNull String username,
                                @Field("password") @NonNull String password,
                                @Field("grant_type") @NonNull String grantType,
                                @Field("api_key") @Nullable String apiKey);

    @FormUrlEncoded
    @POST("token")
    Call<AccessToken> postRefreshToken(@Field("refresh_token") @NonNull String refreshToken,
                                       @Field("grant_type") @NonNull String grantType,
                                       @Field("api_key") @Nullable String apiKey);

    /**
     * dateOfBirthEpoch is sent as a string, so the caller formats the epoch value.
     */
    @FormUrlEncoded
    @POST("otp")
    Call<OTPState> requestOTP(@Field("mobile_number") @NonNull String mobileNumber,
                              @Field("date_of_birth") @NonNull String dateOfBirthEpoch,
                              @Field("api_key") @Nullable String apiKey);

    @FormUrlEncoded
    @POST("otp/token")
    Call<AccessToken> validateOTP(@Field("state_id") @NonNull String stateId,
                                  @Field("one_time_pin") @NonNull String oneTimePin,
                                  @Field("api_key") @Nullable String apiKey);

    @FormUrlEncoded
    @PUT("password")
    Call<Void> updatePassword(@Header("Authorization") String authorization, @Field("new_password") @NonNull String newPassword);

    @GET("session/create")
    Call<SessionCreation> createWebSession(@Header("Authorization") String authorization);

    /**
     * The session value goes out unchanged as the whole Cookie header, alongside the Authorization
     * value.
     */
    @GET("session/validate")
    Call<SessionValidation> validateWebSession(@Header("Authorization") String authorization, @Header("Cookie") String session);

}

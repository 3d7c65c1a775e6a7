/*
 * Retrofit interface declaring the task service HTTP calls. Each call returns an RxJava Observable
 * and takes the Authorization header value as a parameter. Paths begin with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any base path. Multipart calls send a
 * "data" RequestBody part, and the supplier and photo uploads add a file part.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.TaskApiClient;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.Locality;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.PartialSuburb;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks.TopLevel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Rating.RatingModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.TaskDetailsResponse;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Terms.TermsResponse;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel.StatusUpdateModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface taskServiceClients {

     /**
      * Shared path constants, which are implicitly public static final as interface fields.
      */
     String url = "/services/consumer/mobile/task/v1/tasks";
     /**
      * Same path as url plus a trailing slash, and the status update PUT targets this form.
      */
     String taskStatusUpdateEndpoint = "/services/consumer/mobile/task/v1/tasks/";
     String localityEndpoint = "/services/consumer/mobile/task/v1/address/locality";
     String urlSupplier = "/services/consumer/mobile/task/v2/supplier";
     String photoUploadEndpoint = "/services/consumer/mobile/task/v2/photo";
     String formDataEndpoint = "/services/consumer/mobile/task/v2/data";
     String termsEndpoint = "/services/consumer/mobile/task/v1/terms";
     String rewardEndpoint = "/services/consumer/mobile/task/v1/customer";


    @GET(url)
    io.reactivex.Observable<TopLevel> getTaskListsAvailable(@Header("Authorization") String authToken);


    /**
     * Retrofit substitutes the taskID argument, URL-encoded, for {taskID}.
     */
    @GET("/services/consumer/mobile/task/v1/tasks/{taskID}/steps")
    io.reactivex.Observable<TaskDetailsResponse> getStepsForTask(@Path("taskID") String taskID, @Header("Authorization") String authToken);

    /**
     * The configured converter serializes StatusUpdateModel as the request body.
     */
    @PUT(taskStatusUpdateEndpoint)
    io.reactivex.Observable<ResponseBody> updateTaskStatus(@Header("Authorization") String authToken, @Body StatusUpdateModel response);

    @POST(localityEndpoint)
    io.reactivex.Observable<Locality> getSuburbInfo(@Header("Authorization") String authToken, @Body PartialSuburb partialSuburbName);




    /**
     * The "data" part carries the form payload. The unnamed part must be a MultipartBody.Part that
     * supplies its own name and content headers.
     */
    @Multipart
    @POST(urlSupplier)
    io.reactivex.Observable<ResponseBody> sendSupplierDataToServer(@Header("Authorization") String authToken,  @Part("data") RequestBody files, @Part MultipartBody.Part file);


    /**
     * Sends only the "data" part, with no file.
     */
    @Multipart
    @POST(formDataEndpoint)
    io.reactivex.Observable<ResponseBody> sendFromDataToServer(@Header("Authorization") String authToken,  @Part("data") RequestBody files);


    @Multipart
    @POST(photoUploadEndpoint)
    io.reactivex.Observable<ResponseBody> sendPhotoToServer(@Header("Authorization") String authToken,  @Part("data") RequestBody files, @Part MultipartBody.Part file);

    @GET(termsEndpoint)
    io.reactivex.Observable<TermsResponse> getTermsAndCondition(@Header("Authorization") String authToken);

    /**
     * Shares its path with getBankAccountInfo, where PUT writes reward data and GET reads it back
     * as RewardData.
     */
    @PUT(taskServiceClients.rewardEndpoint)
    io.reactivex.Observable<ResponseBody> sendRewardDataToServer(@Body RewardData data, @Header("Authorization") String authToken);


    @GET( taskServiceClients.rewardEndpoint)
    io.reactivex.Observable<RewardData> getBankAccountInfo(@Header("Authorization") String authToken);

    /**
     * The rating goes to a fixed "rate" path under tasks.
     */
    @PUT("/services/consumer/mobile/task/v1/tasks/rate")
    io.reactivex.Observable<ResponseBody> sendTaskRating(@Header("Authorization") String authToken, @Body RatingModel response);



}

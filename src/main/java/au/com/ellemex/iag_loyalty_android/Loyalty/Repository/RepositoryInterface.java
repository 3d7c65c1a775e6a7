/*
 * Declares the data operations the loyalty screens depend on: fetching tasks, task steps, terms,
 * suburb details and bank account details, and sending form data, photos, ratings, supplier data,
 * status updates and reward data. Every call except provideUserDetails returns an RxJava
 * Observable, so callers subscribe to get the result or the error. The nested interface repeats
 * only the photo upload signature, so one implementation can serve both interfaces.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.Repository;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.Locality;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.PartialSuburb;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Rating.RatingModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.TaskDetailsResponse;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Terms.TermsResponse;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel.StatusUpdateModel;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface RepositoryInterface {
    public interface uploadComponentInterface{
        Observable<ResponseBody> SendPhotoForValidation(RequestBody guid_body,MultipartBody.Part body);
    }
    /**
     * Emits plain Object items. The implementation flattens the server response into single task
     * items rather than returning one list.
     */
    Observable<Object> returnAvailableTaskListFromServer();
    Observable<TaskDetailsResponse> returnAvialableStepsForTask(String number);
    UserDetails provideUserDetails();
    Observable<ResponseBody> SendFormDataToServer(RequestBody requestBody);

    Observable<ResponseBody> SendPhotoForValidation(RequestBody requestBody,MultipartBody.Part body);

    Observable<ResponseBody> sendTaskRating(RatingModel ratingModel);

    Observable<Locality> getSuburbInfo(PartialSuburb suburb);

    Observable<ResponseBody> sendSupplierFormData(RequestBody productDetails, MultipartBody.Part price_list);

    Observable<TermsResponse> getTermsAndConditions();

    Observable<ResponseBody> updateTaskStatus(StatusUpdateModel model);

    Observable<ResponseBody> sendRewardData(RewardData data);

    Observable<RewardData> getBankAccountInfoFromRepo();
}

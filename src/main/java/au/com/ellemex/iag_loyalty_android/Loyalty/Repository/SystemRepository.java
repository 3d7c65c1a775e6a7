/*
 * Implements the repository by reading the current access token from the application's user
 * manager and passing it, with the caller's arguments, to the task service client that the
 * application holds. Each network method follows the same pattern: read the token, return
 * Observable.error if there is no valid user, and otherwise return the client's Observable
 * unchanged. The fields accessToken and taskClients are reassigned on every call, so they only
 * hold the values from the most recent call. The task list call also flattens the response into
 * single tasks. As each group passes, it records the rewards flag, the risk address and per-policy
 * task counts on the application.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.Repository;

import android.app.Application;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.Locality;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.PartialSuburb;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks.TopLevel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Rating.RatingModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.TaskDetailsResponse;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Terms.TermsResponse;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel.StatusUpdateModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.TaskApiClient.taskServiceClients;
import au.com.ellemex.iag_loyalty_android.Loyalty.GroupIdentifier;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SystemRepository implements RepositoryInterface, RepositoryInterface.uploadComponentInterface  {
    private taskServiceClients taskClients;
    private IAGApplication appContext;
    private String accessToken;



    /**
     * The cast throws ClassCastException unless the given Application is an IAGApplication, and
     * every method depends on that subclass.
     */
    public SystemRepository(Application application) {
        appContext = (IAGApplication)application;
    }

    @Override
    public Observable<ResponseBody> sendRewardData(RewardData data) {
        // If no valid user exists the request is not sent and the returned Observable signals
        // the error.
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();
        // Unlike most client calls here, the payload comes first and the token last.
        return taskClients.sendRewardDataToServer(data,accessToken);
    }

    @Override
    public Observable<RewardData> getBankAccountInfoFromRepo() {
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();
        return taskClients.getBankAccountInfo(accessToken);
    }

    @Override
    public Observable<ResponseBody> updateTaskStatus(StatusUpdateModel model) {
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();
        return taskClients.updateTaskStatus(accessToken,model);
    }

    @Override
    public Observable<ResponseBody> sendSupplierFormData(RequestBody productDetails, MultipartBody.Part price_list) {
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();
        // The token, the product details part and the price list file part are passed in that
        // order. The multipart body is assembled by the client.
        return taskClients.sendSupplierDataToServer(accessToken,productDetails,price_list);
    }

    @Override
    public Observable<ResponseBody> SendPhotoForValidation(RequestBody guid_body, MultipartBody.Part body) {
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();
        return taskClients.sendPhotoToServer(accessToken,guid_body,body);

    }

    /**
     * Returns null when there is no valid user, because the exception is caught and only printed.
     * Callers must handle a null result.
     */
    @Override
    public UserDetails provideUserDetails() {
        UserDetails user_data = null;
        try {
            user_data = appContext.getUserManagerInstance().getUserDetails();
            // Runs only after getUserDetails returns. It stores the customer id on the application
            // as the user's CRODS value.
            appContext.setUserCRODS(user_data.getCustomerId());
        } catch (InvalidUserException e) {
            e.printStackTrace();
        }
        return user_data;
    }

    @Override
    public Observable<ResponseBody> sendTaskRating(RatingModel ratingModel) {
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();
        return taskClients.sendTaskRating(accessToken,ratingModel);
    }

    @Override
    public Observable<Locality> getSuburbInfo(PartialSuburb suburb) {
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();
        return taskClients.getSuburbInfo(accessToken,suburb);
    }

    @Override
    public Observable<ResponseBody> SendFormDataToServer(RequestBody requestBody) {
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();


        // The client method name differs from this one (sendFromDataToServer), so search for that
        // spelling when tracing the call.
        return  taskClients.sendFromDataToServer(accessToken,requestBody);

    }

    /**
     * Private helper used only by returnAvailableTaskListFromServer, which adds the flattening and
     * side effects on top of it.
     */
    private Observable<TopLevel> getAvailableTaskListFromServer() {
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();

        return taskClients.getTaskListsAvailable(accessToken);
    }

    private Observable<TaskDetailsResponse> getTaskStepsForTaskNumber(String number) {
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();
        // The client takes the task number first and the token second, the reverse of most calls
        // here.
        return taskClients.getStepsForTask(number,accessToken);
    }



    @Override
    public Observable<TermsResponse> getTermsAndConditions() {
        try {
            accessToken=appContext.getUserManagerInstance().getAccessToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            return Observable.error(e);
        }
        taskClients=appContext.getTaskServiceClientsInstance();


        return taskClients.getTermsAndCondition(accessToken);
    }

    @Override
    public Observable<Object> returnAvailableTaskListFromServer() {

        return getAvailableTaskListFromServer()
                .concatMap(list -> {
                    // Set once per response, before any of its groups are processed.
                    appContext.setAreTasksRewarded(list.getRewards());
                    return  Observable.fromIterable(list.getGroups());
                })
                .concatMap(group -> {
                    String address;
                    // Joins the six risk-address parts with single spaces. This runs for every
                    // group, so when the stream ends the application holds the last group's
                    // address.
                    address=group.getRiskAddress().getStreet_number()+" "+
                            group.getRiskAddress().getStreet_name()+" "+
                            group.getRiskAddress().getStreet_type()+" "+
                            group.getRiskAddress().getSuburb()+" "+
                            group.getRiskAddress().getState()+" "+
                            group.getRiskAddress().getPostCode();
                    //risk address
                    appContext.setRiskAddress(address);
                    //groups: register the policy once if it is not known yet
                    List<GroupIdentifier> list=appContext.getGroupIdentifierList();
                    // If the list is empty, the policy is added directly. Otherwise a linear scan
                    // by policy id adds it only if absent. Example: groups with policies P1 (3
                    // tasks), P2 (2 tasks), then P1 (4 tasks) leave the list as (P1,3),(P2,2). The
                    // later P1 is skipped and its count stays 3.
                    if(list.size()==0){
                        appContext.addGroupIdentifierToList(
                                new GroupIdentifier(
                                        group.getPolicyId(),
                                        group.getTasks().size()
                                )
                        );
                    }
                    else {
                        boolean found=false;
                        for(int a=0;a<list.size();a++){
                            if(list.get(a).getPolicy_id().equals(group.getPolicyId())){
                                found=true;
                                break;
                            }
                        }
                        if(!found){
                            appContext.addGroupIdentifierToList(
                                    new GroupIdentifier(
                                            group.getPolicyId(),
                                            group.getTasks().size()
                                    )
                            );
                        }
                    }

                    // The registration above completes before any of this group's tasks are
                    // emitted downstream.
                    return Observable.fromIterable(group.getTasks());
                })
                .concatMap(group -> {
                    // Each item arriving here is a task from the previous step. It is re-emitted
                    // unchanged.
                    return Observable.just(group);
                });
    }

    @Override
    public Observable<TaskDetailsResponse> returnAvialableStepsForTask(String number) {
        // Adds nothing to the private helper; the token handling and the error on an invalid user
        // are the same.
        return getTaskStepsForTaskNumber(number);
    }
}

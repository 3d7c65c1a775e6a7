/*
 * Declares the contract for a task details screen, split into three nested roles. The Model
 * returns RxJava Observables for server calls. The View builds the screen one step component at a
 * time and takes results back through callbacks such as AutoCompleteDataReceived,
 * PhotoValidationComplete and RewardDataSendToServer. The Presenter sits between the two. The View
 * hands out its Presenter through getConnectedPresenter, and the Presenter is given its View
 * through setConnectedView, so each side reaches the other only through these interfaces.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity;

import android.content.Context;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.Locality;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.PartialSuburb;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.Suburb;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.SupplierModel.ToSend.FormModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Component;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.TaskDetailsResponse;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel.StatusUpdateModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ChecklistComponent.CheckBoxComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RadioButtonComponent.RadioButtonComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * In this class are all the method that the View, Model and Presenter will have in order to comunicate with
 * each other.
 **/

public interface TaskDetailsActivityMVP {

    /**
     * Data access role. Network calls return Observables of okhttp ResponseBody or of parsed
     * models, and the model class in this package forwards most of them unchanged to a repository.
     */
    interface Model{

        Observable<TaskDetailsResponse> getTaskSteps(String taskId);

        Observable<ResponseBody> updateTaskStatus(StatusUpdateModel updateModel);

        Observable<Locality> getSuburbInfo(PartialSuburb partialSuburb);

        Observable<ResponseBody> sendSupplierForm(RequestBody multipartBody, MultipartBody.Part file);

        Observable<ResponseBody> sendPhotoForValidation(RequestBody fileName, MultipartBody.Part body);

        /**
         * In the model class in this package, createRequest flips a Boolean flag and getRequest
         * reads it, so two calls to createRequest restore the starting value.
         */
        void createRequest();

        Boolean getRequest();

        /**
         * Takes a file or folder path and returns a path string. The model class in this package
         * returns an empty path when zipping fails, so callers should check the result before
         * using it.
         */
        String zipFile(String pathOfFile);

        Observable<ResponseBody> SendFormDataToServer(RequestBody formToSend);

        Observable<ResponseBody> SendRewardDataToServer(RewardData rewardData);

    }

    /**
     * Screen role. Besides layout, progress and dialog control, it has one
     * AddSingle...ComponentToView method for each component kind, and each takes the step number
     * and the Component to draw.
     */
    interface View{

        Presenter getConnectedPresenter();

        void setActivityLayout(int layoutId);

        Context provideViewContext();

        void setHeaderContent(TaskListModel taskModel);

        void reDrawLayout();

        void AddSingleVideoComponentToView(int stepNumber, Component mediaComponent);

        void AddSingleImageComponentToView(int stepNumber, Component imageComponent);

        void AddSingleTermsComponentToView(int stepNumber, Component mediaComponent);

        void AddSingleAutoCompleteComponentToView(int stepNumber, Component addressComponent);

        void AddSingleGalleryComponentToView(int stepNumber, Component imageGallery);

        /**
         * Description, action and field components also take a length string, which is passed
         * alongside the component.
         */
        void AddSingleDescriptionComponentToView(int stepNumber, Component descriptionComponent, String length);

        void AddSingleListComponentToView(int stepNumber, Component listComponent);

        void clearDynamicLayout();

        void AddSingleActionComponentToView(int stepNumber, Component actionComponent, String length);

        void AddSingleUploadComponentToView(int stepNumber, Component uploadComponent);

        void AddSingleRadioButtonComponentToView(int stepNumber, Component radioButtons);

        void AddSingleChecklistComponentToView(int stepNumber, Component checkListComponent);

        void AddSingleFieldComponentToView(int stepNumber, Component fieldComponent, String length);

        void AddSingleDatePickerComponentToView(int stepNumber, Component datePickerComponent);

        void AddSingleDropDownComponentToView(int stepNumber, Component component);

        void AddSingleWarningComponentToView(int stepNumber, Component warningComponent);

        void AddSingleRewardComponentToView(int stepNumber, Component mediaComponent);

        /**
         * Takes the form data as a single String rather than as a parsed model.
         */
        void preFillForm(String formDataResponse);

        int provideNumberOfChildsInLayout();

        void notifyUserOfConnectionError();

        void showDialogToUser(String title, String message, int option);

        void updateProgressPertentage(int progress);

        void startPaymentInfoActivity(String taskId, int taskStatus, StatusUpdateModel statusUpdateModel, int stepNumber);

        void AutoCompleteDataReceived(ArrayList<Suburb> listOfSuburbs);

        void PhotoValidationComplete(FormModel formToSend, int stepNumber, StatusUpdateModel statusUpdateModel);

        void dissmissProgressBar();

        void createMessage(String message);

        void setValidationStatusForActivity(boolean status);

        void RewardDataSendToServer(int stepNumber, StatusUpdateModel statusUpdateModel);

        void setButtonStyle();

        void setNumberOfViewsInScreen();
    }

    /**
     * Coordinating role. It gets its View after creation through setConnectedView and moves data
     * between the View and the Model.
     */
    interface Presenter{

        void setConnectedView(View connectedView);

        void buttonClicked();

        /**
         * android.view.View is written out in full because, inside this interface, the simple name
         * View means the nested screen interface.
         */
        FormModel submitFormInfo(List<android.view.View> formInfoFromUser, int stepNumber);

        void setTaskModelReceived(TaskListModel taskModelReceived);

        void UpdateTaskStatus(StatusUpdateModel statusUpdateModel);

        void updateTaskStatusToInProgress(StatusUpdateModel model);

        void setSubmitZip(boolean shouldSubmitZip);

        void sendSupplierDataToServer(List<String> formFilePath, StatusUpdateModel newUpdateModel);

        void getRequest();

        /**
         * The two form senders differ only in the case of their first letter and in their
         * parameters. This one also carries a status update and a step number, while the next one
         * takes only the form.
         */
        void SendFormDataToServer(FormModel formToSend, StatusUpdateModel statusUpdateModel, int stepNumber);

        void sendFormDataToServer(FormModel form);

        void setUpNextStepInLayout(int nextStepIndex, StatusUpdateModel statusUpdateModel);

        void setTaskCompletedStatus(boolean currentStepIsTheLast);

        void updateListOfInterActiveComponents(List<CheckBoxComponent> checkBoxComponents, List<RadioButtonComponent> radioButtonComponents);

        String getCurrentStepType();

        boolean getGoingToNextStep();

        /**
         * It has the same parameter and return types as Model.sendPhotoForValidation, so a
         * presenter can hand back the model's Observable unchanged.
         */
        Observable<ResponseBody> validatePhoto(RequestBody imageName, MultipartBody.Part filePart);

        void SendPhotosForValidation(List<MultipartBody.Part> files, FormModel newFormModel, StatusUpdateModel statusUpdateModel, List<String> filePathStrings);

        void SendRewardDataToServer(StatusUpdateModel statusUpdateModel, int noNeedToSubmit);

        void setRewardDataForSending(RewardData rewardData);

        void goingToNextStep(Boolean goingToTheNext);

        void getSuburbInfo(PartialSuburb partialSuburb);
    }
}

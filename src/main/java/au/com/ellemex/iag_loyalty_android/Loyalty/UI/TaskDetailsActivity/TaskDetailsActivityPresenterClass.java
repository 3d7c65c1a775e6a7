/*
 * Presenter for the task details screen: it loads a task's ordered steps from the model and draws
 * one step at a time in the view, turning each component's type string into a view call. It also
 * sends the form, photo, supplier and reward data each step needs. setUpNextStepInLayout handles
 * step changes: it records each drawn index on a stack and is called again from the completion
 * observers of the form and supplier requests. Fields such as nextStepForForm, statusModelForForm,
 * listOfFieldsToSend and zipFilePath carry state from a submit call to the observer that finishes
 * it, so they must be set before that request is subscribed. Photo validation runs one image at a
 * time: each completed upload starts the next, and after the last one the presenter either sends a
 * zipped supplier form or calls back into the view.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.Locality;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.PartialSuburb;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.Suburb;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.SupplierModel.ToSend.FieldsModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.SupplierModel.ToSend.FormModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.SupplierModel.ToSend.PhotoValidationModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Component;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Step;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.TaskDetailsResponse;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel.StatusUpdateModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.ProgressRequestBody.ProgressRequestBody;
import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.compressClass;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.AutoCompleteComponent.AutoCompleteComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ChecklistComponent.CheckBoxComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DatePickerComponent.DatePickerComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DropDownList.DropDownComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.FieldComponent.FieldComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RadioButtonComponent.RadioButtonComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;

import com.adobe.mobile.Analytics;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Presenter side of the MVP contract. setConnectedView must be called before any method that
 * touches the view, and setTaskModelReceived starts the step flow.
 */
public class TaskDetailsActivityPresenterClass implements TaskDetailsActivityMVP.Presenter {

    /**
     * Layout codes passed to the view's setActivityLayout. The END step reuses code 2, the same
     * one REWARD uses.
     */
    private static final int ACTIVITY_LAYOUT_TYPE_DEFAULT = 0;
    private static final int ACTIVITY_LAYOUT_TYPE_FORM = 1;
    private static final int ACTIVITY_LAYOUT_TYPE_REWARD = 2;

    /**
     * A Handler built with no arguments is bound to the Looper of the thread that builds the
     * presenter. buttonClicked uses it to run getRequest one second later.
     */
    private final Handler myHandler = new Handler();

    /**
     * Step most recently looked up. After a DEFAULT, FORM, SUPPLIER or REWARD step is drawn, it
     * moves to the next entry in stepsRetrievedForTask. An END step leaves it on the drawn step.
     */
    Step currentStep;

    /**
     * Flags the view sets and reads. isFromStepForward is also set to true when the presenter
     * sends the user to the payment details screen.
     */
    boolean currentTaskcompleted = false;
    boolean isFromStepForward = false;

    /**
     * Last value read from the model by getRequest. Its toString appears in the view message, so
     * it must not be null.
     */
    private Boolean requestFromModel = false;
    IAGApplication application;
    private TaskDetailsActivityMVP.Model connectedModel;
    private TaskDetailsActivityMVP.View connectedView;

    /**
     * Collects suburbs from every lookup. It is never cleared, so results from earlier queries
     * stay in what the view receives.
     */
    private ArrayList<Suburb> listOfSearchedSuburbs;
    /**
     * Key/value pairs built by submitFormInfo. The supplier paths reuse them to build the
     * FormModel they upload with the zip.
     */
    private ArrayList<FieldsModel> listOfFieldsToSend;
    /**
     * Form last passed to SendFormDataToServer or SendPhotosForValidation. It is handed back to
     * the view when validation ends without a zip.
     */
    private FormModel formToSend;

    /**
     * Type string of the step on screen. It starts as "DEFAULT" until the first step with
     * components is drawn.
     */
    private String typeOfStepInCurrentStep = "DEFAULT";

    List<Component> currentStepComponents;
    /**
     * Multipart images sent for validation one per request. numberOfImageSent indexes into this
     * list.
     */
    List<MultipartBody.Part> listOimagesToValidate = new ArrayList<>();
    List<Step> stepsRetrievedForTask;
    List<CheckBoxComponent> listOfCheckBoxComponentsInView;
    List<RadioButtonComponent> listOfRadioButtonComponentsInView;

    /**
     * Path returned by the model's last zipFile call in zipPhotoTaken. prepareFilePart uploads it,
     * and sendFormObserver deletes it after a successful send.
     */
    String zipFilePath;
    PhotoValidationModel policyInfoModel;
    StatusUpdateModel statusModelForForm;

    private List<String> listOgimagesToZip = new ArrayList<>();
    /**
     * Remaining upload budget in megabytes. It starts at 6.5, and zipPhotoTaken subtracts each
     * produced zip's size. Nothing in this class resets it, so the budget shrinks over the
     * presenter's lifetime: a 2 MB zip leaves 4.5 for later submissions.
     */
    float payloadLimit = 6.5F;
    /**
     * Step number for after a submission. The observers subtract one before using it as a list
     * index, so a value of 3 draws stepsRetrievedForTask.get(2).
     */
    int nextStepForForm;
    private TaskListModel taskListModel;



    /**
     * Position in listOimagesToValidate of the image being validated. SendPhotosForValidation
     * resets it to 0.
     */
    private int numberOfImageSent;

    /**
     * Every step index drawn, pushed on each setUpNextStepInLayout call. The REWARD branch with no
     * bank details pops it twice to find where to return.
     */
    private Stack<Integer> stepSequenceStack = new Stack<>();


    /**
     * The Application must be an IAGApplication; the cast throws ClassCastException for any other
     * type.
     */
    public TaskDetailsActivityPresenterClass(TaskDetailsActivityMVP.Model passedModel, Application application) {
        connectedModel = passedModel;
        this.application = (IAGApplication) application;
        listOfSearchedSuburbs = new ArrayList<>();
    }




    /**
     * Does nothing until a view is attached. The one-second delay gives the model time after
     * createRequest before getRequest reads the result.
     */
    @Override
    public void buttonClicked() {
        if (connectedView != null){
            connectedModel.createRequest();
            myHandler.postDelayed(() -> this.getRequest(), 1000);
        }
    }

    @Override
    public void getRequest() {
        // Only the model is null-checked. Both branches call the view, so setConnectedView must
        // have been called first.
        if (connectedModel != null){
            requestFromModel = connectedModel.getRequest();
            connectedView.createMessage("Request Retrieved from second activity model ,value is " + requestFromModel.toString());
        }else {
            connectedView.createMessage("Error - No Model linked to presenter");
        }
    }

    @Override
    public void setUpNextStepInLayout(int nextStepIndexToDraw, StatusUpdateModel statusUpdateForCurrentStep) {
        // The index is pushed before the step is validated or drawn, so every call adds one entry,
        // even a REWARD step that is immediately redirected.
        stepSequenceStack.push(nextStepIndexToDraw);
        if (statusUpdateForCurrentStep != null){
            // The status request runs in the background while the new step is drawn;
            // updateTaskStatusObserver only logs its outcome.
            UpdateTaskStatus(statusUpdateForCurrentStep);
        }
        currentStep = stepsRetrievedForTask.get(nextStepIndexToDraw);


        // The task id is stored on the application because submitFormInfo, SendPhotosForValidation
        // and the supplier paths read getSelectedTaskNumber. Drawing a step must therefore come
        // before those submissions.
        int taskNumber  = currentStep.getId().getTaskId();
        application.setSelectedTaskNumber(taskNumber);




        currentStepComponents = currentStep.getComponents();

        // A null component list draws nothing and leaves typeOfStepInCurrentStep as it was. A
        // non-empty list is required, because get(0) is read next.
        if (currentStepComponents != null) {
            String classTypeFirstElement = currentStepComponents.get(0).getType();
            String typeOfActionFirstElement = currentStepComponents.get(0).getActionType();

            String currentStepType = currentStep.getType();
            typeOfStepInCurrentStep = currentStepType;

            // A DEFAULT step clears and redraws the dynamic area without calling
            // setActivityLayout, so whatever layout is showing stays.
            if (currentStepType.equals("DEFAULT")) {
                connectedView.clearDynamicLayout();
                connectedView.reDrawLayout();
                AddViewsToLayout(currentStepComponents,currentStepType);
                connectedView.setNumberOfViewsInScreen();
                //compute index for the next step

                int indexOfCurrentStep = stepsRetrievedForTask.indexOf(currentStep);
                // Moves currentStep to the following list entry. A DEFAULT, FORM, SUPPLIER or
                // drawn REWARD step therefore must not be last in the list, or get throws
                // IndexOutOfBoundsException.
                currentStep = stepsRetrievedForTask.get(indexOfCurrentStep+1);


            } else if (currentStepType.equals("FORM") || currentStepType.equals("SUPPLIER")) {
                connectedView.setActivityLayout(ACTIVITY_LAYOUT_TYPE_FORM);
                connectedView.clearDynamicLayout();
                AddViewsToLayout(currentStepComponents,currentStepType);
                connectedView.setNumberOfViewsInScreen();
                // preFillForm runs after AddViewsToLayout because it fills views that must already
                // be in the layout.
                connectedView.preFillForm(currentStepType);
                int indexOfCurrentStep = stepsRetrievedForTask.indexOf(currentStep);
                currentStep = stepsRetrievedForTask.get(indexOfCurrentStep+1);


            } else if (currentStepType.equals("REWARD")) {
                // A REWARD step is drawn only when the application already holds bank account
                // data. Otherwise the user is sent to the payment info screen.
                if (application.getBankAccountInfo() != null){
                    connectedView.setActivityLayout(ACTIVITY_LAYOUT_TYPE_REWARD);
                    connectedView.clearDynamicLayout();
                    AddViewsToLayout(currentStepComponents,currentStepType);
                    connectedView.setNumberOfViewsInScreen();
                    int indexOfCurrentStep = stepsRetrievedForTask.indexOf(currentStep);
                    currentStep = stepsRetrievedForTask.get(indexOfCurrentStep+1);

                }else {
                    //banking details were not provided yet, ask the user for them
                    String bankDescriptionMessage = "";
                    // Stays -1 if the step has no ACTION component. It is then passed to the
                    // payment screen as is.
                    int stepToSetAfterBankSetup = -1;
                    StatusUpdateModel statusUpdateAfterBankSetup = null;

                    // Scans every component. If several REWARD or ACTION components exist, the
                    // last of each type sets the message and the follow-up step.
                    for (int i = 0; i < currentStepComponents.size(); i++){
                        if (currentStepComponents.get(i).getType().equals("REWARD")) {
                            bankDescriptionMessage = currentStepComponents.get(i).getDescription_bank_details();
                        }
                        if (currentStepComponents.get(i).getType().equals("ACTION")){
                            stepToSetAfterBankSetup = currentStepComponents.get(i).getStep();
                            // Takes the policy and task ids from the incoming status update, so
                            // this branch needs a non-null statusUpdateForCurrentStep whenever the
                            // step has an ACTION component.
                            statusUpdateAfterBankSetup = new StatusUpdateModel(statusUpdateForCurrentStep.getPolicy_id(),
                                    statusUpdateForCurrentStep.getTask_id(),
                                    currentStepComponents.get(i).getStep(),
                                    currentStepComponents.get(i).getStatus());
                        }
                    }
                    //drop the reward step itself, then return to the step before it
                    stepSequenceStack.pop();
                    // Example: the stack [0, 1, 3] has 3 pushed for this reward step. The first
                    // pop removes 3, and this pop returns 1, the step to redraw after bank setup.
                    // At least two entries are needed, or Stack throws EmptyStackException.
                    int indexToReturnToAfterBankSetup= stepSequenceStack.pop();
                    connectedView.startPaymentInfoActivity(bankDescriptionMessage, stepToSetAfterBankSetup, statusUpdateAfterBankSetup, indexToReturnToAfterBankSetup);
                    // Marks this exit as forward navigation so the view can tell the payment
                    // redirect apart from a back move.
                    goingToNextStep(true);
                }
            }else if (currentStepType.equals("END")) {
                // END uses the reward layout. currentStep stays on the END step itself, so no next
                // index is read and it may safely be the last entry.
                connectedView.setActivityLayout(ACTIVITY_LAYOUT_TYPE_REWARD);
                connectedView.clearDynamicLayout();
                AddViewsToLayout(currentStepComponents,currentStepType);
                connectedView.setNumberOfViewsInScreen();
                int indexOfCurrentStep = stepsRetrievedForTask.indexOf(currentStep);
                currentStep = stepsRetrievedForTask.get(indexOfCurrentStep);
            }
        }
    }



    @Override
    public void updateListOfInterActiveComponents(List<CheckBoxComponent> listOfCheckboxes, List<RadioButtonComponent> listOfRadioComponents) {
        listOfCheckBoxComponentsInView = listOfCheckboxes;
        listOfRadioButtonComponentsInView = listOfRadioComponents;
    }

    @Override
    public void setTaskCompletedStatus(boolean completed) {
        currentTaskcompleted = completed;
    }

    @Override
    public void updateTaskStatusToInProgress(StatusUpdateModel statusUpdateModel) {

        connectedModel.updateTaskStatus(statusUpdateModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateTaskStatusObserver);
    }

    @Override
    public void goingToNextStep(Boolean nextStep) {
        isFromStepForward = nextStep;
    }

    @Override
    public boolean getGoingToNextStep() {
        return isFromStepForward;
    }

    @Override
    public void getSuburbInfo(PartialSuburb partialSuburb) {

        connectedModel.getSuburbInfo(partialSuburb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(suburnInfoObserver);
    }

    @Override
    public String getCurrentStepType() {
        return typeOfStepInCurrentStep;
    }

    @Override
    public FormModel submitFormInfo(List<View> listOfViews, int nextStep) {
        nextStepForForm = nextStep;
        listOfFieldsToSend =  new ArrayList<>();
        // This local hides the formToSend field, so building a form here never changes the field
        // that the validation observer hands back.
        FormModel formToSend = null;

        if (listOfViews != null) {


            // Removes the first view from the caller's own list, so that view never becomes a
            // field. Calling this twice with the same list drops one more view each time.
            listOfViews.remove(0);

            // Each view is matched against the component classes in order. Views of any other
            // class add no field.
            for (int i = 0; i < listOfViews.size();i++){

                if (listOfViews.get(i) instanceof FieldComponent){
                    FieldsModel fieldsModel = new FieldsModel(((FieldComponent) listOfViews.get(i)).getKeyValue(), ((FieldComponent) listOfViews.get(i)).getEnteredValue());
                    listOfFieldsToSend.add(fieldsModel);

                }else if (listOfViews.get(i) instanceof DropDownComponent){
                    FieldsModel fieldsModel = new FieldsModel(((DropDownComponent) listOfViews.get(i)).getKeyValue(), ((DropDownComponent) listOfViews.get(i)).getValueSelected());
                    listOfFieldsToSend.add(fieldsModel);
                }else if (listOfViews.get(i) instanceof AutoCompleteComponent){
                    FieldsModel fieldsModel = new FieldsModel(((AutoCompleteComponent) listOfViews.get(i)).getKeyValue(), ((AutoCompleteComponent) listOfViews.get(i)).getSelectedItem());
                    listOfFieldsToSend.add(fieldsModel);
                }else if (listOfViews.get(i) instanceof DatePickerComponent){
                    FieldsModel fieldsModel = new FieldsModel(((DatePickerComponent) listOfViews.get(i)).getKeyValue(), ((DatePickerComponent) listOfViews.get(i)).getSelectedDate());
                    listOfFieldsToSend.add(fieldsModel);
                }else if (listOfViews.get(i) instanceof RadioButtonComponent){
                    FieldsModel fieldsModel = new FieldsModel(((RadioButtonComponent) listOfViews.get(i)).getKeyValue(), ((RadioButtonComponent) listOfViews.get(i)).getSelectedValue());
                    listOfFieldsToSend.add(fieldsModel);
                }else if (listOfViews.get(i) instanceof CheckBoxComponent){

                    // A checkbox group adds one field per ticked box, each with value "1";
                    // unticked boxes are left out. Example: [true, false, true] adds the keys for
                    // boxes 0 and 2.
                    boolean[] selectedValues = ((CheckBoxComponent) listOfViews.get(i)).getSelectedValues();
                    for (int j = 0; j < selectedValues.length; j++ ){
                        if (selectedValues[j] == true){
                            FieldsModel fieldsModel = new FieldsModel(((CheckBoxComponent) listOfViews.get(i)).getCheckboxKey(j), "1");
                            listOfFieldsToSend.add(fieldsModel);
                        }
                    }
                }
            }
            // Policy and task numbers come from the application. The task number is the one
            // setUpNextStepInLayout stored when the step was drawn.
            formToSend = new FormModel(application.getSelectedPolicyIDInTaskList(), application.getSelectedTaskNumber(), listOfFieldsToSend);
        }
        return formToSend;
    }

    @Override
    public void SendFormDataToServer(FormModel formModel, StatusUpdateModel statusUpdateModelForFormTask, int nextStep) {
        formToSend = formModel;
        statusModelForForm = statusUpdateModelForFormTask;
        nextStepForForm= nextStep;

        Gson gson = new Gson();
        String jsonFormModel = gson.toJson(formToSend);

        // The form travels as JSON in a request body with the multipart form media type.
        RequestBody fieldDataPart =
                RequestBody.create(MultipartBody.FORM, jsonFormModel);

        connectedModel.SendFormDataToServer(fieldDataPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FormDataToServerObserver);
    }

    /**
     * Chooses what happens after the last photo is validated: true zips and uploads the images
     * with the form, false returns control to the view.
     */
    private boolean submitZip = false;

    @Override
    public void setSubmitZip(boolean zip) {
        submitZip = zip;
    }

    @Override
    public void SendPhotosForValidation(List<MultipartBody.Part> listToValidate, FormModel formModel, StatusUpdateModel statusUpdateModelForFormTask, List<String> pathList) {
        formToSend = formModel;

        statusModelForForm = statusUpdateModelForFormTask;
        listOimagesToValidate = listToValidate;
        listOgimagesToZip = pathList;
        policyInfoModel = new PhotoValidationModel(application.getSelectedPolicyIDInTaskList(), application.getSelectedTaskNumber());
        numberOfImageSent = 0;
        sendPhotoForValidation(0,policyInfoModel);
    }

    @Override
    public Observable<ResponseBody> validatePhoto(RequestBody validationRequest, MultipartBody.Part image) {
        return connectedModel.sendPhotoForValidation(validationRequest,image);

    }

    /**
     * Set by zipPhotoTaken when the files exceed the remaining payloadLimit. Callers check it to
     * abort the upload.
     */
    private boolean limitReached;

    @Override
    public void sendSupplierDataToServer(List<String> listOfimagesToZip, StatusUpdateModel statusUpdateModelFormTask) {

        statusModelForForm = statusUpdateModelFormTask;

        List<File> listOfFilesToZip = new ArrayList<>();

        for (int i = 0; i < listOfimagesToZip.size(); i++){
            File file = new File(listOfimagesToZip.get(i));
            Log.e("MainActivity","File created size is: " + file.length());
            listOfFilesToZip.add(file);
        }
        // compressClass.decodeFile returns a path that zipPhotoTaken treats as a directory whose
        // files are zipped one by one.
        String zipPath = compressClass.decodeFile(listOfFilesToZip);
        if (zipPath != null) {
            zipPhotoTaken(zipPath);
        }
        // Aborts with only the progress bar dismissed when there is no path or the size budget is
        // exceeded. The view gets no error message.
        if (zipPath == null || limitReached) {
            connectedView.dissmissProgressBar();
            return;
        }


        // Uploads the field zipFilePath that zipPhotoTaken set, not the directory path from
        // decodeFile.
        MultipartBody.Part image = prepareFilePart(zipFilePath);
        // Uses the fields from the last submitFormInfo call, so the form must have been collected
        // first.
        FormModel formModel = new FormModel(application.getSelectedPolicyIDInTaskList(), application.getSelectedTaskNumber(), listOfFieldsToSend);

        Gson gson = new Gson();
        String jsonFormModel = gson.toJson(formModel);

        RequestBody fieldDataPart =
                RequestBody.create(MultipartBody.FORM, jsonFormModel);


        connectedModel.sendSupplierForm(fieldDataPart, image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendFormObserver);



    }

    @Override
    public void setRewardDataForSending(RewardData data) {
    }

    @Override
    public void UpdateTaskStatus(StatusUpdateModel statusUpdateModel) {
        connectedModel.updateTaskStatus(statusUpdateModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateTaskStatusObserver);
    }

    @Override
    public void sendFormDataToServer(FormModel formToSend) {

        Gson gson = new Gson();
        String jsonFormModel = gson.toJson(formToSend);

        RequestBody fieldDataPart =
                RequestBody.create(MultipartBody.FORM, jsonFormModel);

        connectedModel.SendFormDataToServer(fieldDataPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FormDataToServerObserver);

    }

    @Override
    public void SendRewardDataToServer(StatusUpdateModel statusModel, int nextStepIndexToDraw) {

        statusModelForForm = statusModel;
        nextStepForForm= nextStepIndexToDraw;
        RewardData rewardData = application.getBankAccountInfo();

        connectedModel.SendRewardDataToServer(rewardData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rewardDataSubmitionObserver);

    }

    @Override
    public void setConnectedView(TaskDetailsActivityMVP.View passedView) {
        connectedView = passedView;
    }

    @Override
    public void setTaskModelReceived(TaskListModel taskListModel) {
        this.taskListModel = taskListModel;

        String taskId = taskListModel.getTaskNumber();

        connectedModel.getTaskSteps(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskStepObserver);
        connectedView.setHeaderContent(this.taskListModel);
    }

    /**
     * Adds one view per component in list order. Before each add, the layout's child count is read
     * and passed as the insertion position, so each view goes after those already drawn.
     * DESCRIPTION is tested on its own and the other types through two chains; distinct type
     * strings mean each component matches once, and unknown types are skipped.
     */
    private void AddViewsToLayout(List<Component> componentsListToDraw, String type){
        for (int i = 0; i < componentsListToDraw.size(); i++) {
            int layoutChildCount = connectedView.provideNumberOfChildsInLayout();

            if (componentsListToDraw.get(i).getType().equals("DESCRIPTION")) {
                connectedView.AddSingleDescriptionComponentToView(layoutChildCount, componentsListToDraw.get(i), type);
                Log.e("Description", "Called");
            }

            if (componentsListToDraw.get(i).getType().equals("IMAGE")) {
                connectedView.AddSingleImageComponentToView(layoutChildCount, componentsListToDraw.get(i));
                Log.e("Image", "Called");
            }else if (componentsListToDraw.get(i).getType().equals("CHECKLIST")) {
                Log.e("CheckList", "Called");
                connectedView.AddSingleChecklistComponentToView(layoutChildCount, componentsListToDraw.get(i));
            }

            if (componentsListToDraw.get(i).getType().equals("IMAGES")) {
                connectedView.AddSingleGalleryComponentToView(layoutChildCount, componentsListToDraw.get(i));
                Log.e("Images", "Called");
            }else if (componentsListToDraw.get(i).getType().equals("VIDEO")) {
                connectedView.AddSingleVideoComponentToView(layoutChildCount, componentsListToDraw.get(i));
                Log.e("Video", "Called");
            } else if (componentsListToDraw.get(i).getType().equals("ACTION")) {
                connectedView.AddSingleActionComponentToView(layoutChildCount, componentsListToDraw.get(i), type);
                Log.e("Action", "Called");
            } else if (componentsListToDraw.get(i).getType().equals("LIST")) {
                connectedView.AddSingleListComponentToView(layoutChildCount, componentsListToDraw.get(i));
                Log.e("List", "Called");
            } else if (componentsListToDraw.get(i).getType().equals("LIST_SELECTOR")) {
                connectedView.AddSingleDropDownComponentToView(layoutChildCount, componentsListToDraw.get(i));
            } else if (componentsListToDraw.get(i).getType().equals("FIELD")) {
                connectedView.AddSingleFieldComponentToView(layoutChildCount, componentsListToDraw.get(i), type);
            } else if (componentsListToDraw.get(i).getType().equals("DATE_SELECTOR")) {
                connectedView.AddSingleDatePickerComponentToView(layoutChildCount, componentsListToDraw.get(i));
            }else if (componentsListToDraw.get(i).getType().equals("UPLOAD")) {
                connectedView.AddSingleUploadComponentToView(layoutChildCount, componentsListToDraw.get(i));
            }else if (componentsListToDraw.get(i).getType().equals("TERMS")) {
                connectedView.AddSingleTermsComponentToView(layoutChildCount, componentsListToDraw.get(i));
            }else  if (componentsListToDraw.get(i).getType().equals("REWARD")) {
                connectedView.AddSingleRewardComponentToView(layoutChildCount, componentsListToDraw.get(i));
            }else  if (componentsListToDraw.get(i).getType().equals("RADIO_SELECTOR")) {
                connectedView.AddSingleRadioButtonComponentToView(layoutChildCount, componentsListToDraw.get(i));
            }else  if (componentsListToDraw.get(i).getType().equals("SUBURB_AUTOCOMPLETE")) {
                connectedView.AddSingleAutoCompleteComponentToView(layoutChildCount, componentsListToDraw.get(i));
            }else  if (componentsListToDraw.get(i).getType().equals("ALERT")) {
                connectedView.AddSingleWarningComponentToView(layoutChildCount, componentsListToDraw.get(i));
            }
        }

        //Styling the buttons of the drawn step
        connectedView.setButtonStyle();
    }

    //sends a single image of the list to the server for validation
    private void sendPhotoForValidation(int photoOrder, PhotoValidationModel model){

            // Builds a new JSON part from the model for each image, because the server receives
            // the policy and task ids with every upload.
            Gson gson = new Gson();
            String jsonFormModel = gson.toJson(model);

            RequestBody fieldDataPart =
                    RequestBody.create(MultipartBody.FORM, jsonFormModel);

            // photoOrder must be below the list size; the observer keeps it in range.
            MultipartBody.Part partToSend = listOimagesToValidate.get(photoOrder);

            connectedModel.sendPhotoForValidation(fieldDataPart,partToSend)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sendPhotoForValidationObserver);
    }

    /**
     * Wraps the file in a ProgressRequestBody so upload progress reaches the view. The part is
     * sent under the name "images" with the file's own name.
     */
    private MultipartBody.Part prepareFilePart(String filePath) {

        Uri passedUri = Uri.parse(filePath);
        File file = new File(filePath);

        // create RequestBody instance from file, reporting upload progress to the view
        ProgressRequestBody requestBody = new ProgressRequestBody(connectedView.provideViewContext(),
                passedUri, new ProgressRequestBody.ProgressListener() {

            int previousPercent = 0;

            @Override
            public void onUploadProgress(int percentage,long bytesUploaded) {
                previousPercent = percentage;
                Log.e("Supplier Activity", "Progressing: " + percentage);
                Log.e("Supplier Activity", "previous Progressing: " + previousPercent);
                if (percentage >= previousPercent ){
                    connectedView.updateProgressPertentage(percentage);

                }
            }
        });
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData("images", file.getName(), requestBody);
    }



    // Methods relating to the zip file
    private void zipPhotoTaken(String zipFilePath) {
        // The parameter hides the zipFilePath field, which is written only through
        // this.zipFilePath. limitReached is reset so an earlier refusal does not carry over.
        File zipFile = new File(zipFilePath);
        limitReached = false;
        // An archive left by an upload that failed would keep its old entries.
        new File(Environment.getExternalStorageDirectory(), "ImagesZipped.zip").delete();
        // Adds up the size in megabytes of every file in the directory. Example: three 1.5 MB
        // files give 4.5, which fits a budget of 6.5.
        float sizeToSend = 0;
        File[] filesList = null;
        if( zipFile.isDirectory() ){
            filesList = zipFile.listFiles();
            for (int i = 0; i < filesList.length; i++ ){
                sizeToSend += filesList[i].length()/(1024*1024f);

            }
        }

        // Zips only when the total fits the budget; otherwise limitReached makes the caller abort.
        // After each zipFile call, the size of the returned file is subtracted: returned files of
        // 2.0 MB and 3.0 MB bring 6.5 down to 1.5.
        if (payloadLimit >= sizeToSend){
            for (int i = 0; i < filesList.length; i++){

                String zipPath = connectedModel.zipFile(filesList[i].getPath());
                File file2 = new File(zipPath);
                float zipFileSize = file2.length()/(1024*1024f);
                payloadLimit = payloadLimit - zipFileSize;

                // Keeps the last returned path, which the caller uploads through prepareFilePart.
                this.zipFilePath = zipPath;
            }
        }else{
            limitReached = true;
        }
    }




    /**
     * Network Observers
     */
    Observer<Locality> suburnInfoObserver = new Observer<Locality>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Locality locality) {
            // Appends rather than replaces, then passes the whole list to the view's autocomplete.
            listOfSearchedSuburbs.addAll(locality.getAddresses());
            connectedView.AutoCompleteDataReceived(listOfSearchedSuburbs);
        }

        @Override
        public void onError(Throwable e) {
            // Lookup failures are only logged; the view is not told.
            Log.e("Suburb Complete", "Suburb lookup error: " + e.getMessage());
        }

        @Override
        public void onComplete() {
            
        }
    };

    /**
     * Completes a plain form submission. The step only advances in onComplete, so a failed request
     * leaves the current step on screen.
     */
    Observer<ResponseBody> FormDataToServerObserver = new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            Log.e("TaskDetailsActivity", "Form Data Sent Successfully");
        }

        @Override
        public void onError(Throwable e) {
            Log.e("TaskDetailsActivity", "Error in Sending form data: " + e.getMessage());
            // Dismisses progress and tells the user; the stored step and status stay for a retry.
            connectedView.dissmissProgressBar();
            connectedView.notifyUserOfConnectionError();
        }

        @Override
        public void onComplete() {
            Log.e("TaskDetailsActivity", "Form Data Sent Completelly ");
            //set next step to draw for layout
            setUpNextStepInLayout(nextStepForForm - 1, statusModelForForm);
            // Dismissed after the next step is set up, so the progress bar covers the redraw.
            connectedView.dissmissProgressBar();
        }
    };

    /**
     * Holds the response from onNext in the field step until onComplete, which uses it to draw the
     * first step.
     */
    Observer<TaskDetailsResponse> taskStepObserver = new Observer<TaskDetailsResponse>() {
        TaskDetailsResponse step;
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(TaskDetailsResponse component) {
            Log.e("TaskDetailsActivity","Step retrieved from server - In Progress");
            step = component;
        }

        @Override
        public void onError(Throwable e) {
            Log.e("TaskDetailsActivity","Error in Retrieving step from server");
            connectedView.notifyUserOfConnectionError();

            Map<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("au.com.iaglimited.mobile.safetyhub.nrma", "Error in retrieving task details from server for task " + taskListModel.getTaskNumber());
            contextData.put("au.com.iaglimited.mobile.safetyhub.eventType", "safetyhub.event.serverError");
            contextData.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", application.getUserCRODS());

            contextData.put("appdata.eventType", "event.serverError");
            contextData.put("appdata.errorMessage", "Error in retrieving task details from server for task " + taskListModel.getTaskNumber());
            contextData.put("appdata.errorCode", e.getMessage());
            contextData.put("appdata.primaryCRODSId", application.getUserCRODS());

            Analytics.trackAction("event.serverError", contextData);
        }

        @Override
        public void onComplete() {
            Log.e("TaskDetailsActivity","Step retrieved from server - Completed");

            // Replaces the step list and draws index 0 with no status update. This needs onNext to
            // have delivered a response; otherwise step is null.
            stepsRetrievedForTask = step.getEmbedded().getSteps();
            setUpNextStepInLayout(0,null);

        }
    };

    /**
     * Shared by UpdateTaskStatus and updateTaskStatusToInProgress; every outcome is only logged.
     */
    Observer<ResponseBody> updateTaskStatusObserver = new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            Log.e("TaskDetailsPresenter","Status Updated Successfully");
        }

        @Override
        public void onError(Throwable e) {
            Log.e("TaskDetailsPresenter","Status Update Error: " + e.getMessage());
        }

        @Override
        public void onComplete() {
            Log.e("TaskDetailsPresenter","Status Update Completed");
        }
    };

    /**
     * Same logging as updateTaskStatusObserver, but onComplete also dismisses the progress bar.
     */
    Observer<ResponseBody> updateTaskStatusForSupplierForm = new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            Log.e("TaskDetailsPresenter","Status Updated Successfully");
        }

        @Override
        public void onError(Throwable e) {
            Log.e("TaskDetailsPresenter","Status Update Error: " + e.getMessage());
        }

        @Override
        public void onComplete() {
            Log.e("TaskDetailsPresenter","Status Update Completed");

            connectedView.dissmissProgressBar();
        }
    };

    /**
     * Drives sequential photo validation. Each completed upload triggers the next, and after the
     * last one it either zips and sends the supplier form or reports back to the view.
     */
    Observer<ResponseBody> sendPhotoForValidationObserver = new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            Log.e("SupplierActivity", "Sending supplier Form in progress");
        }

        @Override
        public void onError(Throwable e) {
            Log.e("SupplierActivity", "Sending supplier Form error: " + e.getMessage());
            FormModel formToSend1 = formToSend;
            connectedView.dissmissProgressBar();
            connectedView.notifyUserOfConnectionError();

        }

        @Override
        public void onComplete() {
            Log.e("SupplierActivity", "Sending supplier Form complete");

            //if not all images have been validated yet, send the next one; otherwise
            //either submit the zipped images with the form or notify the View.
            if (numberOfImageSent < listOimagesToValidate.size()-1){
                numberOfImageSent++;
                sendPhotoForValidation(numberOfImageSent, new PhotoValidationModel(application.getSelectedPolicyIDInTaskList(), application.getSelectedTaskNumber()));
            }else{
                Log.e("TaskDetailsActivity", "Images Validated successfully");
                // Same zip, budget check and upload steps as sendSupplierDataToServer, using the
                // paths saved by SendPhotosForValidation.
                if (submitZip){


                    List<File> listOfFilesToZip = new ArrayList<>();

                    for (int i = 0; i < listOgimagesToZip.size(); i++){
                        File file = new File(listOgimagesToZip.get(i));
                        Log.e("MainActivity","File created size is: " + file.length());
                        listOfFilesToZip.add(file);
                    }
                    String zipPath = compressClass.decodeFile(listOfFilesToZip);
                    if (zipPath != null) {
                        zipPhotoTaken(zipPath);
                    }
                    if (zipPath == null || limitReached) {
                        connectedView.dissmissProgressBar();
                        return;
                    }
                    MultipartBody.Part image = prepareFilePart(zipFilePath);

                    FormModel formModel = new FormModel(application.getSelectedPolicyIDInTaskList(), application.getSelectedTaskNumber(), listOfFieldsToSend);
                    Gson gson = new Gson();
                    String jsonFormModel = gson.toJson(formModel);

                    RequestBody fieldDataPart =
                            RequestBody.create(MultipartBody.FORM, jsonFormModel);

                    connectedModel.sendSupplierForm(fieldDataPart, image)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(sendFormObserver);

                }else{
                    // Without a zip, the view gets the form, next step and status to continue on
                    // its own.
                    connectedView.PhotoValidationComplete(formToSend, nextStepForForm, statusModelForForm);
                }
            }

        }
    };

    /**
     * Completes the zipped supplier upload. On success it records an analytics event, moves to the
     * next step and deletes the uploaded zip.
     */
    Observer<ResponseBody> sendFormObserver = new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            Log.e("SupplierActivity", "Sending supplier Form in progress");
        }

        @Override
        public void onError(Throwable e) {
            Log.e("SupplierActivity", "Sending supplier Form error: " + e.getMessage());
            connectedView.dissmissProgressBar();

            connectedView.notifyUserOfConnectionError();

            Map<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("au.com.iaglimited.mobile.safetyhub.nrma", "Error in retrieving task details from server for task ");
            contextData.put("au.com.iaglimited.mobile.safetyhub.eventType", "safetyhub.event.serverError");
            contextData.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", application.getUserCRODS());

            contextData.put("appdata.eventType", "event.serverError");
            contextData.put("appdata.errorMessage", "Error in sending supplier form");
            contextData.put("appdata.errorCode", e.getMessage());
            contextData.put("appdata.primaryCRODSId", application.getUserCRODS());

            Analytics.trackAction("event.serverError", contextData);
        }

        @Override
        public void onComplete() {
            Log.e("SupplierActivity", "Sending supplier Form complete");


            Map<String, Object> contextData = new HashMap<String, Object>();
            // Pending-fulfilment analytics event, recorded only after the upload succeeds.
            contextData.put("appdata.eventDescription", "Task Flexihose fulfillment requested");
            contextData.put("appdata.eventType", "event.pendingFulfilment");
            contextData.put("appdata.featureName", "Flexihose");
            contextData.put("appdata.primaryCRODSId", application.getUserCRODS());

            Analytics.trackAction("event.pendingFulfilment", contextData);

            // The File is captured before setUpNextStepInLayout runs, so the path uploaded is the
            // one deleted.
            File photoTakenOrder = new File(zipFilePath);

            connectedView.dissmissProgressBar();
            //set next step to draw for layout
            setUpNextStepInLayout(nextStepForForm-1, statusModelForForm);
            // Removes the uploaded zip from storage once the next step is drawn.
            photoTakenOrder.delete();

        }
    };




    /**
     * Handles the reward data upload. On success the view is told to carry on with the stored next
     * step and status update.
     */
    Observer<ResponseBody> rewardDataSubmitionObserver = new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            Log.e("RewardActivityPresenter", "Reward Data Sending in progress - response received");

        }

        @Override
        public void onError(Throwable e) {
            // On failure the error and its first stack frame are logged, the user is told, and an
            // analytics server-error event is recorded.
            Log.e("RewardActivityPresenter", "Reward Data Sending error - error received in response: " + e.getMessage());


            Log.e("RewardActivityPresenter", e.getStackTrace()[0].toString());

            connectedView.dissmissProgressBar();
            connectedView.notifyUserOfConnectionError();


            Map<String, Object> contextData = new HashMap<String, Object>();
            contextData.put("au.com.iaglimited.mobile.safetyhub.nrma", "Error in retrieving task details from server for task ");
            contextData.put("au.com.iaglimited.mobile.safetyhub.eventType", "safetyhub.event.serverError");
            contextData.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", application.getUserCRODS());

            contextData.put("appdata.eventType", "event.serverError");
            contextData.put("appdata.errorMessage", "Error in sending reward data to server ");
            contextData.put("appdata.errorCode", e.getMessage());
            contextData.put("appdata.primaryCRODSId", application.getUserCRODS());

            Analytics.trackAction("event.serverError", contextData);

        }

        @Override
        public void onComplete() {
            Log.e("RewardActivityPresenter", "Reward Data Sending complete - starting status update");

            // The presenter does not advance here; the view receives the step number and status
            // and decides what to draw.
            connectedView.RewardDataSendToServer(nextStepForForm, statusModelForForm);
        }
    };


}

/*
 * Shows the steps of one task as a column of custom components that the connected presenter asks
 * for, one AddSingle...ToView call per component. Each add method anchors its component to the
 * container or to the previous child. It records the component in views and, for input types, in a
 * per-type list. A button click enters ActionComponentButtonClicked, which branches on the
 * presenter's current step type, validates the recorded components, and passes form data, photos,
 * reward or status updates back to the presenter, which then lays out the next step. Between steps
 * ClearListOfElementsInView drops the references, while clearDynamicLayout also removes the views
 * and releases video players. The activity also turns the screen for full screen video, prefills
 * supplier forms from the user's details, and routes payment and image picker results.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.PartialSuburb;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.Suburb;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.SupplierModel.ToSend.FormModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Component;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel.StatusUpdateModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ActionComponent.ActionComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.AutoCompleteComponent.AutoCompleteComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ChecklistComponent.CheckBoxComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ChecklistComponent.DataModel.CheckboxConditions;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DatePickerComponent.DatePickerComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DescriptionComponent.DescriptionComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DropDownList.DropDownComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.FieldComponent.FieldComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.GalleryComponent.GalleryComponentContainer;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ImageComponent.ImageComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ListComponent.ListComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RadioButtonComponent.RadioButtonComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RewardComponent.RewardComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.TermsComponent.TermsComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.UploadImageComponent.UploadComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent.VideoComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.WarningComponent.WarningComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity.PaymentInfoActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.ProgressBarDialog;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

    /*This activity renders the steps of a task dynamically, adding the component views
    //that the connected presenter asks for*/

    //All the changes to the layout are declared within the switch statement of the setActivityLayout() method

    //The activity follows the model-view-presenter(MVP) pattern, communicating with
    //its presenter through the TaskDetailsActivityMVP interfaces

public class TaskDetailsActivity extends BaseActivity implements TaskDetailsActivityMVP.View ,VideoComponent.VideoComponentComands ,
        AutoCompleteComponent.requestSuburbInfo,ActionComponent.ActionComponentCallback,UploadComponent.UploadImageInterface{

    /*<---------------------field Injectors------------------------------->*/

    @Inject
    TaskDetailsActivityMVP.Presenter connectedPresenter;

    /*<-------------------Android UI Elements etc.-------------------------------->*/

      // 1. Picasso ImageView, for displaying images :
       ImageView taskImageHeader;

      // 2. TextViews, for displaying texts :
       TextView taskNumberHeader , taskMottoHeader , taskTimeHeader;

    // 3. Layout containers for displaying the view :

        //3.1 Main Activity Container.Holding all of the content of the activity
          ConstraintLayout taskDetailsContainerView;

        // 3.2 Header Layout with its collapsing transitions
         CollapsingToolbarLayout headerLayout;

        // 3.3 Activity Root Layout
         CoordinatorLayout activityLayout;

    // 4. Dismiss button for going back on the landing page
         ImageButton dissmissButton;


    // 5. Progress bar dialog which will be used to indicate activity /network progress
        private ProgressBarDialog progressBarDialog;

    /*<-----------------------Reward components extras and instances------------------------------>*/

    ConstraintLayout rewardAmountContainer,rewardGreenLayout;

    /*<------------Lists that hold all types of components inside the activity------------------->*/

        //All components are added on the basis of the JSON values they receive.
        //The components are drawn dynamically on the UI, so these lists keep
        //references to them for validation and submission.

        //All of these lists are initialized in the onCreate() method
        List <ActionComponent> listOfButtonComponentsInView;
        List <CheckBoxComponent> listOfCheckBoxComponentsInView;
        List <RadioButtonComponent> listOfRadioButtonComponentsInView;
        List<DropDownComponent> listOfDropDownComponentsInView;
        List<ListComponent> listOfListComponentsInView;
        List <FieldComponent> listOfFieldComponents;
        List<DatePickerComponent> listOfDatePickerComponents;
        List<UploadComponent> listOfUploadComponents;
        List<TermsComponent> listOfTermsComponents;
        List<AutoCompleteComponent> listOfAutoCompleteComponents;

        //All the added component views, also the header view
        private List<View> views;

        /**
         * App bar holding the collapsing header; its offset listener swaps title and motto, and
         * the video commands hide it for landscape and show it again for portrait.
         */
        AppBarLayout appBarHeader;
        ViewGroup.LayoutParams testLayoutParams;
        /**
         * Scroll view around the component container; its CoordinatorLayout behavior is removed
         * for landscape video and restored for portrait, and reDrawLayout scrolls it back to the
         * top.
         */
        NestedScrollView taskDetailsRootLayoutParent;
        /**
         * Height from the video component's layout params, saved by the landscape command and put
         * back by the portrait command.
         */
        int initialHeight;

        //Margins of the video component, saved while it is shown in landscape
        int[] Margins = new int[4];

        //Left and right anchors of the video component, saved while it is shown in landscape
        int[] Anchors = new int[2];

        //A list of errors that is used for storing the error messages
        ArrayList<String> listOfErrors = new ArrayList<>();

        //This list will be storing all the errors that are produced by the views
        //not containing any values
        ArrayList<Boolean> numberOfErrors = new ArrayList<>();

        //The last video component added to the layout
        public VideoComponent videoComponentInstance;
        //Earlier video components of the current step, released with the current one
        private List<VideoComponent> earlierVideoComponents = new ArrayList<>();
        private static final String TAG = "TaskDetailsActivity";


    /*to indicate the next step in case of checklist activation*/
    int nextStep;

    //set when the "I found a problem" broadcast is received
    boolean isButtonIfoundAProblem=false;

    /*Id of the upload component that requested to open the image gallery*/
    private Integer uploadImageComponentId;


    /**
     * Title of the form layout; only bound when setActivityLayout gets type 1, so it stays null
     * otherwise.
     */
    private TextView dynamicFormTitle;

    /**
     * Back button of the form layout; it goes through onBackPressed so a full screen video is left
     * before the activity finishes.
     */
    ImageButton formBackButton;

    /**
     * Starts false; while true, AddSingleChecklistComponentToView restores checkbox states from
     * the bundle kept by the application object.
     */
    boolean goingToNextPage =false;


    /**
     * Request code for PaymentInfoActivity, matched first in onActivityResult so the payment
     * branch there only reacts to results of that launch.
     */
    private static final int PAYMENT_ACTIVITY_CALLING=1001;

    /**
     * Private preferences file opened in onCreate.
     */
    SharedPreferences sharedPref;
    /**
     * statusModelInProgress is built once in onCreate with step 0 and status "InProgress" and sent
     * from onResume for tasks not yet completed; model is rebuilt on every button click and reused
     * by the confirmation dialog, so the dialog acts on the model of the last clicked button.
     */
    StatusUpdateModel statusModelInProgress,model;
    TextView rewardText;
    /**
     * policy_id comes from the "policy_id" intent extra; task_id is parsed from the task number of
     * the "Task" extra with Long.valueOf, so a number that is not numeric throws
     * NumberFormatException during onCreate.
     */
    String  policy_id;
    long task_id;

    /**
     * Set only by setHeaderContent; onCreate declares a local of the same name that hides this
     * field, so code reading the field, such as setActivityLayout type 1, needs setHeaderContent
     * to have run first.
     */
    private TaskListModel taskListModel;

    /**
     * Same "Task" extra as the local read in onCreate, kept for onResume, the completed check on
     * clicks and the analytics task name.
     */
    private TaskListModel receivedTask;

    /**
     * Position in listOfAutoCompleteComponents of the component that made the latest suburb
     * request; only one request is tracked, so the reply goes to whichever component asked last.
     */
    int indexOfServingAutoCompleteComponent;


    /**
     * One receiver instance registered for two actions in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver br1=null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        videoComponentInstance.DismissMenuFromVideoComponent();
    }

    @Override
    public void onBackPressed() {
        // Leaving full screen first lets the video component put the layout and orientation back;
        // the activity then finishes in every case, without calling super.onBackPressed.
        if(videoComponentInstance!=null&&videoComponentInstance.isVideoComponentFullScreen()){
            videoComponentInstance.ExitFullScreenVideoComponent();
        }
        finish();
    }

    @Override
    public void onPause() {
        // Pauses the analytics library's lifecycle collection, the counterpart of
        // collectLifecycleData in onResume.
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout; setActivityLayout may later replace it.
        setContentView(R.layout.task_details_activity_with_collapsable_header);

        rewardText=findViewById(R.id.incomplete_task_layout_reward_text);
        // Opens a private preferences file for this screen.
        sharedPref=TaskDetailsActivity.this.getSharedPreferences("au.com.ellemex.iag_loyalty_android.taskDetailsActivity", Context.MODE_PRIVATE);

        br1= new MyBroadcastReciever();

        IntentFilter filter1= new IntentFilter("CheckListClicked");
        IntentFilter filter3 = new IntentFilter("I found a problem");

        registerReceiver(br1,filter1);
        registerReceiver(br1,filter3);

        // retrieves the IAGApplications injected Task Detail Component
        ((IAGApplication)getApplication()).getTaskDetailsActivityComponents().inject(this);

        /*initializing all the lists*/
        listOfButtonComponentsInView=new ArrayList<>();
        // Lists must exist before the presenter calls any add method, since each one appends to
        // them.
        listOfCheckBoxComponentsInView = new ArrayList<>();
        listOfRadioButtonComponentsInView=new ArrayList<>();
        listOfListComponentsInView= new ArrayList<>();
        listOfDropDownComponentsInView= new ArrayList<>();
        listOfFieldComponents= new ArrayList<>();
        listOfDatePickerComponents=new ArrayList<>();
        listOfUploadComponents=new ArrayList<>();
        listOfTermsComponents=new ArrayList<>();
        listOfAutoCompleteComponents = new ArrayList<>();

        //initializing the dismiss button and adding functionality
        dissmissButton=findViewById(R.id.TaskDetailsDissmissButton);
        // The dismiss button finishes directly, without the full screen check that onBackPressed
        // makes.
        dissmissButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //the policy_id of the policy for which this task is associated under
            policy_id=getIntent().getStringExtra("policy_id");

            ((IAGApplication)getApplication()).setSelectedPolicyIDInTaskList(policy_id);

            // This local hides the taskListModel field for the rest of onCreate, including the
            // anonymous listeners below, which therefore capture the intent's task.
            TaskListModel taskListModel=getIntent().getParcelableExtra("Task");


            // getTaskNumber returns text; Long.valueOf parses it, so for example "3" gives 3L.
            task_id=Long.valueOf(taskListModel.getTaskNumber());

            // Step 0 and "InProgress" mark the task as started; onResume sends this only when the
            // task is not completed.
            statusModelInProgress  = new StatusUpdateModel(policy_id,task_id,0L,"InProgress");

        //receivedTask is given its value from the intent
        receivedTask = getIntent().getParcelableExtra("Task");


        // The user's id is put under two keys so both analytics naming schemes receive it.
        Map<String,Object> analyticsEvent= new HashMap<>();
        analyticsEvent.put("appdata.primaryCRODSId",((IAGApplication)getApplication()).getUserCRODS());
        analyticsEvent.put("au.com.iaglimited.mobile.safteyhub.primaryCRODSId",((IAGApplication)getApplication()).getUserCRODS());
        analyticsEvent.put("appdata.authState","authenticated");

        // Task numbers 1 to 6 each get their own page name and tracked state; any other number
        // sends nothing; each branch parses the number again with Integer.valueOf.
        if(Integer.valueOf(receivedTask.getTaskNumber())==1){
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.nrma","Flexihose task details entered");
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.pageName","Flexihose");
            analyticsEvent.put("appdata.pageName","Flexihose");


            Analytics.trackState("Flexihose",analyticsEvent);
        }else if(Integer.valueOf(receivedTask.getTaskNumber())==2){
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.nrma","Neighbour task details entered");
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.pageName","Neighbour");
            analyticsEvent.put("appdata.pageName","Neighbour");
            Analytics.trackState("Neighbour",analyticsEvent);
        }else if(Integer.valueOf(receivedTask.getTaskNumber())==3){
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.nrma","Fireblanket task details entered");
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.pageName","Fireblanket");
            analyticsEvent.put("appdata.pageName","Fireblanket");
            Analytics.trackState("Fireblanket",analyticsEvent);
        }else if(Integer.valueOf(receivedTask.getTaskNumber())==4){
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.nrma","Gutters  task details entered");
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.pageName","Gutters");
            analyticsEvent.put("appdata.pageName","Gutters");
            Analytics.trackState("Gutters",analyticsEvent);
        }else if(Integer.valueOf(receivedTask.getTaskNumber())==5){
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.nrma","SmokeAlarm  task details entered");
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.pageName","SmokeAlarm");
            analyticsEvent.put("appdata.pageName","SmokeAlarm");
            Analytics.trackState("SmokeAlarm",analyticsEvent);
        }else if(Integer.valueOf(receivedTask.getTaskNumber())==6){
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.nrma","Powerboard  task details entered");
            analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.pageName","Powerboard");
            analyticsEvent.put("appdata.pageName","Powerboard");
            Analytics.trackState("Powerboard",analyticsEvent);
        }

        /*initializing all main UI elements*/
        views = new ArrayList<>();
        //initializing the layouts for the activity
        taskDetailsContainerView = findViewById(R.id.TaskDetailsRootLayout);

        activityLayout = findViewById(R.id.rootView);
        headerLayout = findViewById(R.id.TaskDetailsHeader);
        //This view is the view container for a reward component
        rewardGreenLayout=findViewById(R.id.greenLayout);

        // The header is the first entry of views until the first ClearListOfElementsInView.
        views.add(headerLayout);

        //initializing the views inside the header
        taskImageHeader = findViewById(R.id.DetailsTaskImageView);
        taskMottoHeader = findViewById(R.id.TaskMottoTextView);
        taskNumberHeader = findViewById(R.id.TaskNumberTextView);
        taskTimeHeader = findViewById(R.id.TimeRemainingTextView);

        //This statement determines whether or not the reward text is shown, on the basis of
        //the JSON value received
        if(taskListModel.isRewarded()){
            // More than one reward shows a generic label, exactly one shows the amount as "$" +
            // getReward() + " Reward" in capitals, so a reward printing as 25 becomes "$25
            // REWARD", and zero rewards or an unrewarded task hides both the text and its green
            // container.
            if(taskListModel.getRewardList().size()>1){
                rewardText.setText(("reward").toUpperCase());
                rewardText.setTextColor(getResources().getColor(R.color.nrmaBlue));
            }else if(taskListModel.getRewardList().size()==1){
                String toSetRewardText= "$"+String.valueOf(taskListModel.getReward())+" Reward";
                rewardText.setText((toSetRewardText).toUpperCase());
                rewardText.setTextColor(getResources().getColor(R.color.nrmaBlue));
            }else if(taskListModel.getRewardList().size()==0){
                rewardGreenLayout.setVisibility(View.GONE);
                rewardText.setVisibility(View.GONE);
            }
        }else{
            rewardGreenLayout.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
        }


        //progress bar dialog is initialized
        progressBarDialog = new ProgressBarDialog(this);

        progressBarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

        //the scrolling layout is intialized;
        taskDetailsRootLayoutParent = findViewById(R.id.TaskDetailsRootLayoutParent );
        testLayoutParams =  taskDetailsRootLayoutParent.getLayoutParams();


        rewardAmountContainer =findViewById(R.id.rewardLayoutContainer);

        //setting header colors
        headerLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        headerLayout.setExpandedTitleColor(getResources().getColor(R.color.white));

        appBarHeader=findViewById(R.id.taskDetailsAppBar);

        int appbarHeight = appBarHeader.getHeight();
        int appBarWidth = appBarHeader.getWidth();


        //shows the title in the toolbar when the header is collapsed and the motto when it is expanded
        appBarHeader.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            CollapsibleToolbarState state;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and falls to minus getTotalScrollRange
                // when collapsed; with a range of 400, offset 0 is EXPANDED, -400 is COLLAPSED and
                // -150 is IDLE. state remembers the last case so views only change on a
                // transition, and COLLAPSED and IDLE change them the same way; mScrollRangeTemp is
                // only logged.
                int mScrollRangeTemp = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();

                if (verticalOffset == 0) {
                    if (state != CollapsibleToolbarState.EXPANDED) {
                        Log.e(TAG,"Expanded");
                        headerLayout.setTitle("");
                        taskMottoHeader.setVisibility(View.VISIBLE);
                        rewardAmountContainer.setVisibility(View.VISIBLE);
                    }
                    state = CollapsibleToolbarState.EXPANDED;
                }
                else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsibleToolbarState.COLLAPSED) {
                        Log.e(TAG,"Collapsed: "+verticalOffset+"and other value: "+appBarLayout.getTotalScrollRange());

                        // taskListModel here is the onCreate local from the intent, not the field.
                        headerLayout.setTitle(taskListModel.getTaskMotto());
                        taskMottoHeader.setVisibility(View.GONE);
                        rewardAmountContainer.setVisibility(View.GONE);
                    }
                    state = CollapsibleToolbarState.COLLAPSED;
                }
                else {
                    if (state != CollapsibleToolbarState.IDLE) {
                        Log.e(TAG,"Idle: "+verticalOffset+" and value is :"+mScrollRangeTemp);
                        headerLayout.setTitle(taskListModel.getTaskMotto());
                        taskMottoHeader.setVisibility(View.GONE);
                        rewardAmountContainer.setVisibility(View.GONE);
                    }
                    state = CollapsibleToolbarState.IDLE;
                }
            }
                });

        //requests focus for the first button once it becomes visible while scrolling
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            taskDetailsRootLayoutParent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // getHitRect gives the scroll view's bounds in its parent, and
                    // getLocalVisibleRect is true when any part of the first button lies inside,
                    // so focus is requested again on every scroll event while it stays visible.
                    Rect scrollBounds = new Rect();
                    v.getHitRect(scrollBounds);
                    if (listOfButtonComponentsInView.size()>0&&listOfButtonComponentsInView.get(0).getLocalVisibleRect(scrollBounds)) {
                        listOfButtonComponentsInView.get(0).requestFocus();
                        Log.e("Activity", "Focus requested for button");
                    }
                }
            });
        }

    }

    @Override
    public void setNumberOfViewsInScreen(){

        // The header is put first in views before the list is handed to the video component, so
        // submitFormInfo can drop it. Without a video component only the header is added.
        views.add(0, headerLayout);

        Log.e(TAG,"view added to list header");

        if(videoComponentInstance!=null){

        videoComponentInstance.setListOfViewsInHoldingActivity(views);

        Log.e(TAG,"view given to the video component");

        }

    }

    @Override
    public void setActivityLayout(int typeOfActivityLayout) {

        switch (typeOfActivityLayout){
            case 0:
                      //the default layout with the collapsing header
                      setContentView(R.layout.task_details_activity_with_collapsable_header);
                      taskDetailsContainerView = findViewById(R.id.TaskDetailsRootLayout);

                      break;

            case 1:
                    //loading dynamic view layout for normal forms...
                    setContentView(R.layout.dynamic_form_layout);
                    taskDetailsContainerView = findViewById(R.id.dynamic_form_root_layout);

                    dynamicFormTitle = findViewById(R.id.LoginWelcomeTextView);
                    // Reads the field, so setHeaderContent must have been called before type 1 is
                    // requested.
                    dynamicFormTitle.setText(taskListModel.getTaskMotto());


                    formBackButton=findViewById(R.id.dynamic_form_back_button);

                    formBackButton.setOnClickListener(v->{
                        TaskDetailsActivity.this.onBackPressed();
                    });

                    break;

            case 2:

                    //layout for the reward component
                    setContentView(R.layout.dynamic_reward_form);
                    taskDetailsContainerView = findViewById(R.id.dynamic_reward_root_layout);
                    break;

        }
    }

    @Override
    public void startPaymentInfoActivity(String paymentDescription, int toStep, StatusUpdateModel updateModel, int currentStep) {

        Intent intent = new Intent(this, PaymentInfoActivity.class);
        intent.putExtra("payment_description", paymentDescription);
        intent.putExtra("next_step", toStep);
        intent.putExtra("update_model", updateModel);
        intent.putExtra("current_step", currentStep);
        startActivityForResult(intent, PAYMENT_ACTIVITY_CALLING);

    }

    @Override
    public void updateProgressPertentage(int value) {

        // Progress may come from background work, so the dialog update is posted to the UI thread;
        // value is captured as an effectively final parameter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBarDialog.setPercentageProgressValue(value);
            }
        });

    }




    //**************************Activity life and calls to presenter will be implemented here************************************

    @Override
    public void clearDynamicLayout() {

        // Players are released before their views leave the container. videoComponentInstance
        // keeps pointing at the released component, but since its parent is no longer the
        // container, AddSingleVideoComponentToView will not queue it in earlierVideoComponents
        // again.
        if(videoComponentInstance!=null){
            videoComponentInstance.ReleaseVideoComponent();
        }
        releaseEarlierVideoComponents();

        // Removing the views first and then the references leaves neither the screen nor the lists
        // holding components of the old step.
        taskDetailsContainerView.removeAllViews();
        ClearListOfElementsInView();

    }

    @Override
    public void setButtonStyle() {

        // Buttons are styled by position: even indexes get the filled style, odd ones the stroked
        // style, so with three buttons index 0 and 2 are filled and index 1 stroked.
        for(int i=0;i<listOfButtonComponentsInView.size();i++){

            ActionComponent button=listOfButtonComponentsInView.get(i);

            if(i%2==0){

                if(isButtonIfoundAProblem){
                    button.setActionButtonLayout(getResources().getDrawable(R.drawable.filled_button_disabled));
                    button.setTextColor(getResources().getColor(R.color.black));
                    button.setEnabled(false);
                }else{
                    button.setActionButtonLayout(getResources().getDrawable(R.drawable.details_activity_button_component_blue_filled_style));
                    button.setTextColor(getResources().getColor(R.color.white));
                    button.setEnabled(true);
                }

            }else{
                button.setActionButtonLayout(getResources().getDrawable(R.drawable.details_activity_button_component_blue_stroked_style));
                button.setTextColor(getResources().getColor(R.color.mediumBlue));
            }
        }
    }

    @Override
    public void showDialogToUser(String title, String messageToShow , int type) {

        // Type 0 shows a plain dialog, type 1 a CONFIRM/CANCEL dialog that moves to nextStep; any
        // other type shows nothing.
        switch (type){
            case 0:
                //a normal alert Dialog
                showDialog(title , messageToShow);
                break;
            case 1:
                //a dialog asking for confirmation
                showVerificationDialog(title , messageToShow);
                break;
        }

    }

    @Override
    public void setHeaderContent(TaskListModel taskList) {

        // Storing the model here is what setActivityLayout type 1 relies on for the form title.
        this.taskListModel=taskList;

        // Picasso loads the image asynchronously into the header view.
        Picasso.get().load(taskList.getImageUrl()).into(taskImageHeader);
        taskMottoHeader.setText(taskList.getTaskMotto());
        taskTimeHeader.setText(taskList.getTaskTime()+" mins");

    }


    @Override
    public int provideNumberOfChildsInLayout() {
        // The add methods anchor a component to the child at currentStep - 1, so passing this
        // count as currentStep anchors the new component below the last child.
        return taskDetailsContainerView.getChildCount();
    }

    @Override
    public void AddSingleDescriptionComponentToView(int currentStep , Component componentToAdd, String styleType) {

        // currentStep 0 anchors the new component to the container itself, a positive value
        // anchors it to the child at currentStep - 1 (currentStep 3 uses child index 2), and a
        // negative value leaves parent null. ViewGroup.getChildAt returns null for an index past
        // the last child. The same choice is made in every AddSingle...ToView method below.
        View parent= null;

        //the new view is placed relative to the container or to the previous child

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {
            parent=taskDetailsContainerView.getChildAt(currentStep-1);
        }

        DescriptionComponent descriptionViewContainer= AddSingleDescriptionComponent(taskDetailsContainerView,componentToAdd,parent,this , styleType);

        // Adding to views lets submitFormInfo and the video component see this description among
        // the step's views.
        views.add(descriptionViewContainer);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleWarningComponentToView(int currentStep, Component componentToAdd) {
        View parent= null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {
            parent=taskDetailsContainerView.getChildAt(currentStep-1);
        }

        WarningComponent warningComponent=AddSingleWarningComponent(taskDetailsContainerView,componentToAdd,parent,this);

        this.views.add(warningComponent);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleImageComponentToView(int currentStep, Component componentToAdd) {

        View parent= null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {
            parent=taskDetailsContainerView.getChildAt(currentStep-1);
        }

        ImageComponent imageComponent=AddSingleImageComponent(taskDetailsContainerView,componentToAdd,parent,this);

        views.add(imageComponent);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleChecklistComponentToView(int currentStep, Component componentToAdd) {

        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

        CheckBoxComponent checkBoxComponent=AddSingleCheckBoxComponent(taskDetailsContainerView,componentToAdd,parent,this,listOfCheckBoxComponentsInView);


        //Restoring the checkbox states of the last added checklist component

        if(goingToNextPage){
            Bundle bundle=((IAGApplication)getApplication()).getTaskDetailsActiivtyState();
            // States are stored per checklist position, so the second checklist of the step reads
            // "CheckboxStates1"; the bundle from the application object must hold that key.
            boolean arrayOfBoolean[]=bundle.getBooleanArray("CheckboxStates"+(listOfCheckBoxComponentsInView.size()-1));
            listOfCheckBoxComponentsInView.get(listOfCheckBoxComponentsInView.size()-1).setCheckBoxStates(arrayOfBoolean);

        }


        views.add(checkBoxComponent);

        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleListComponentToView(int currentStep, Component componentToAdd) {

        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

        ListComponent listComponent=AddSingleListComponent(taskDetailsContainerView,componentToAdd,parent,this,listOfListComponentsInView);

        views.add(listComponent);
    }

    @Override
    public void AddSingleDropDownComponentToView(int currentStep, Component componentToAdd) {
        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

        DropDownComponent dropDownComponent=AddSingleDropDownComponent(taskDetailsContainerView,componentToAdd,parent,this,listOfDropDownComponentsInView);

        views.add(dropDownComponent);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleUploadComponentToView(int currentStep, Component componentToAdd) {

        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

        UploadComponent uploadComponent=AddSingleUploadComponent(taskDetailsContainerView,componentToAdd,parent,this,listOfUploadComponents);

        views.add(uploadComponent);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleTermsComponentToView(int currentStep, Component componentToAdd) {

        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

         TermsComponent termsComponent=AddSingleTermsComponent(taskDetailsContainerView,componentToAdd,parent,this,listOfTermsComponents);

        views.add(termsComponent);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleRewardComponentToView(int currentStep, Component componentToAdd) {
        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

        RewardComponent rewardComponent= AddSingleRewardComponent(taskDetailsContainerView,componentToAdd,parent,this);

        views.add(rewardComponent);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleAutoCompleteComponentToView(int currentStep, Component componentToAdd) {
        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

        /*The auto complete component requests the suburb details through this activity*/

        AutoCompleteComponent autoCompleteComponent=AddSingleAutoCompleteComponent(taskDetailsContainerView,componentToAdd,parent,this,listOfAutoCompleteComponents);

        views.add(autoCompleteComponent);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleFieldComponentToView(int currentStep, Component componentToAdd, String styleType) {

        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

       FieldComponent fieldComponent = AddSingleFieldComponent(taskDetailsContainerView,componentToAdd,parent,this,listOfFieldComponents);

        views.add(fieldComponent);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleDatePickerComponentToView(int currentStep, Component componentToAdd) {
        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

        DatePickerComponent datePickerComponent=AddSingleDatePickerComponent(taskDetailsContainerView,componentToAdd,parent,this,listOfDatePickerComponents);

        views.add(datePickerComponent);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleRadioButtonComponentToView(int currentStep, Component componentToAdd) {
        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

        RadioButtonComponent radioButtonComponent = AddSingleRadioButtonComponent(taskDetailsContainerView,componentToAdd,parent,this,listOfRadioButtonComponentsInView);

        views.add(radioButtonComponent);
        Log.e(TAG,"view added to list");
    }

    @Override
    public void AddSingleGalleryComponentToView(int currentStep, Component componentToAdd) {
        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }

        GalleryComponentContainer galleryComponentContainer =AddSingleGalleryComponent(taskDetailsContainerView,componentToAdd,parent,this);

        views.add(galleryComponentContainer);
        Log.e(TAG,"view added to list");

    }

    @Override
    public void AddSingleVideoComponentToView(int currentStep, Component componentToAdd) {
        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {

            parent = taskDetailsContainerView.getChildAt(currentStep - 1);
        }
        // Only the most recent video component is kept and it is not added to views. An earlier
        // one in the same step is kept in earlierVideoComponents for release.
        if(videoComponentInstance!=null&&videoComponentInstance.getParent()==taskDetailsContainerView){
            earlierVideoComponents.add(videoComponentInstance);
        }
        videoComponentInstance = AddSingleVideoComponent(taskDetailsContainerView,componentToAdd,parent,this);

        // Routes the component's landscape and portrait requests to VideoComponentCommands.
        videoComponentInstance.setVideoComponentsComandCallback(this);

        //The video player depends on the lifecycle state of the holding activity
        videoComponentInstance.setHoldingActivityLifeCycle(Lifecycle.State.RESUMED);

    }

    @Override
    public void AddSingleActionComponentToView(int currentStep, Component componentToAdd, String styleType) {

        View parent = null;

        if (currentStep == 0) {
            parent = taskDetailsContainerView;
        } else if (currentStep > 0) {
            parent=taskDetailsContainerView.getChildAt(currentStep -1);
        }

        ActionComponent actionComponent = AddSingleAction(taskDetailsContainerView,componentToAdd,parent,this,listOfButtonComponentsInView,styleType);

        views.add(actionComponent);
        Log.e(TAG,"view added to list");
    }



    //************************************************************
    //connected presenter will be set here///
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the analytics library's lifecycle collection, paired with the pause in onPause.
        Config.collectLifecycleData(this);

        if(connectedPresenter!=null) {

            // The presenter is attached again on every resume because the view may have been
            // recreated.
            connectedPresenter.setConnectedView(this);

            if(receivedTask==null){

                Log.e(TAG,"TaskList is null!!!1");
            }else{

                // Only the first resume of a task hands over the task model, its completed status
                // and the in-progress update; the presenter's flag is then set so later resumes,
                // such as returns from the image picker or payment screen, do not restart the
                // task.
                if(!connectedPresenter.getGoingToNextStep()){
                connectedPresenter.setTaskModelReceived(receivedTask);
                connectedPresenter.setTaskCompletedStatus(receivedTask.isTaskCompleted());

                    if(!receivedTask.isTaskCompleted()){
                        connectedPresenter.updateTaskStatusToInProgress(statusModelInProgress);
                    }
                    connectedPresenter.goingToNextStep(true);
                }


            }

            if(videoComponentInstance!=null){
                // The player is told again that the holding activity is resumed.
                videoComponentInstance.setHoldingActivityLifeCycle(Lifecycle.State.RESUMED);
            }
        }

          if(goingToNextPage){
              Bundle bundle=((IAGApplication)getApplication()).getTaskDetailsActiivtyState();
          }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(br1);
        if(videoComponentInstance!=null) {
            videoComponentInstance.ReleaseVideoComponent();
        }
        releaseEarlierVideoComponents();
    }

    private void releaseEarlierVideoComponents() {
        // Each earlier video component is released once and the list emptied, so a later clear or
        // destroy does not release it again.
        for (VideoComponent earlier : earlierVideoComponents) {
            earlier.ReleaseVideoComponent();
        }
        earlierVideoComponents.clear();
    }


    //handles the callback by the video component, switching between portrait and landscape mode in this activity
    @Override
    public void VideoComponentCommands(String communicationCommand) {

        // Only "Request_Landscape_screen" and "Request_Portrait_screen" do anything; other
        // commands are ignored.
        if(communicationCommand.equals("Request_Landscape_screen")){

            appBarHeader.setVisibility(View.GONE);
            // Without system window fitting and with the app bar gone, the content can reach the
            // screen edges.
            activityLayout.setFitsSystemWindows(false);

            int heightTemp = appBarHeader.getHeight();
            int widthTemp = appBarHeader.getWidth();

            Log.e(TAG, heightTemp +" and "+widthTemp);

            Log.e(TAG, heightTemp +" and "+widthTemp);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            //removing the scrolling behavior so the video can take the whole screen
            ((CoordinatorLayout.LayoutParams)taskDetailsRootLayoutParent.getLayoutParams()).setBehavior(null);
            taskDetailsRootLayoutParent.requestLayout();
            // Both casts fix the layout types: the video sits in a ConstraintLayout and the
            // container in a FrameLayout.
            ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) videoComponentInstance.getLayoutParams();
            FrameLayout.LayoutParams childViewParams = (FrameLayout.LayoutParams)   taskDetailsContainerView.getLayoutParams();

            //saving the margins to restore them when going back to portrait
            Margins[0]= layoutParams.topMargin;
            Margins[1]= layoutParams.leftMargin;
            Margins[2]= layoutParams.rightMargin;
            Margins[3]= layoutParams.bottomMargin;

            layoutParams.topMargin =0;
            layoutParams.leftMargin =0;
            layoutParams.rightMargin =0;
            layoutParams.bottomMargin =0;

            //the components the video's sides follow are hidden, so its sides follow the container
            Anchors[0]= layoutParams.leftToLeft;
            Anchors[1]= layoutParams.rightToRight;
            layoutParams.leftToLeft = layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

            //setting the bottom margin of the container to zero as well
            childViewParams.bottomMargin=0;

            int fullWidth = activityLayout.getWidth();
            initialHeight= layoutParams.height;
            // The activity width before the turn becomes the video's height, e.g. a portrait width
            // of 1080 px gives a 1080 px tall video, matching the landscape screen's short side.
            layoutParams.height=fullWidth;

            Log.e("Testing",String.valueOf(views.size()));
            DisplayMetrics metrics = new DisplayMetrics();
            Display display =getWindowManager().getDefaultDisplay();
            // The real metrics include the system bar areas. They are passed below as height then
            // width of the landscape screen: read before the turn, so the short side is its height.
            display.getRealMetrics(metrics);

            int width = metrics.widthPixels;
            int height= metrics.heightPixels;

            // Math.min and Math.max give, e.g., 1080 and 2340 whatever order the metrics report
            // them in.
            videoComponentInstance.setScreenDimensions(Math.min(height,width),Math.max(height,width));
            videoComponentInstance.setLayoutParams(layoutParams);

            taskDetailsContainerView.setLayoutParams(childViewParams);

            Log.e(TAG, heightTemp +" and "+widthTemp);

            Log.e(TAG,"V is:"+appBarHeader.getVisibility());


        }else if(communicationCommand.equals("Request_Portrait_screen")){

           // The portrait branch restores what the landscape branch saved; the arrays start
           // zero-filled, so a portrait request without an earlier landscape one sets zero
           // margins, zero anchors and zero height.
           appBarHeader.setVisibility(View.VISIBLE);

            activityLayout.setFitsSystemWindows(true);

            //restoring the scrolling behavior below the app bar
            ((CoordinatorLayout.LayoutParams)taskDetailsRootLayoutParent.getLayoutParams()).setBehavior(new AppBarLayout.ScrollingViewBehavior());
            taskDetailsRootLayoutParent.requestLayout();


            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) videoComponentInstance.getLayoutParams();

            layoutParams.topMargin = Margins[0];
            layoutParams.leftMargin = Margins[1];
            layoutParams.rightMargin=Margins[2];
            layoutParams.bottomMargin=Margins[3];

            layoutParams.leftToLeft = Anchors[0];
            layoutParams.rightToRight = Anchors[1];

            layoutParams.height= initialHeight;

            videoComponentInstance.setLayoutParams(layoutParams);

            //Restoring the bottom margin of the container below the video component
            FrameLayout.LayoutParams childViewParams = (FrameLayout.LayoutParams)   taskDetailsContainerView.getLayoutParams();
            // The container's bottom margin is set to a fixed 32 pixels, not read back from a
            // saved value.
            childViewParams.bottomMargin=32;

            taskDetailsContainerView.setLayoutParams(childViewParams);

            Log.e("Hello", String.valueOf(videoComponentInstance.getHeight()));
        }
    }

    @Override
    public void dissmissProgressBar() {
        // Dismisses only a dialog that exists and is showing.
        if(progressBarDialog!=null){
            if(progressBarDialog.isShowing()){
                progressBarDialog.dismiss();
            }
        }
    }

    @Override
    public void PhotoValidationComplete(FormModel formModel,  int toStep, StatusUpdateModel model) {

        ClearListOfElementsInView();

        if(formModel != null){

            getConnectedPresenter().sendFormDataToServer(formModel);
        }else{
            getConnectedPresenter().setUpNextStepInLayout(toStep, model);
        }

    }

    @Override
    public void getSuburbInfo(String searchTerm, Integer componentId) {

        // componentId is unboxed for the comparison, so ids are compared by value; the last match
        // wins, and with no match the previous index stays.
        PartialSuburb partialSuburb= new PartialSuburb(searchTerm );

        for(int i=0;i<listOfAutoCompleteComponents.size();i++){
            if(componentId==listOfAutoCompleteComponents.get(i).getId()){
                indexOfServingAutoCompleteComponent=i;
            }
        }

        connectedPresenter.getSuburbInfo(partialSuburb);
    }

    @Override
    public void AutoCompleteDataReceived(ArrayList<Suburb> suburb) {

        AutoCompleteComponent autoCompleteComponentToUse=listOfAutoCompleteComponents.get(indexOfServingAutoCompleteComponent);

        ArrayList<String> listOfSuburbsInFullDescription= new ArrayList<>();

        for(int i=0;i<suburb.size();i++){
            // Each suburb becomes "locality - postcode - state", and duplicates are dropped in
            // first-seen order, so two results with the same name, postcode and state yield one
            // entry.
            String suburbInfoString=suburb.get(i).getLocalityName()+" - "+suburb.get(i).getPostcode()+ " - "+suburb.get(i).getState();
            if(!listOfSuburbsInFullDescription.contains(suburbInfoString)){
                listOfSuburbsInFullDescription.add(suburbInfoString);
            }

        }

        autoCompleteComponentToUse.setAutoCompleteList(listOfSuburbsInFullDescription);


    }

    @Override
    public void notifyUserOfConnectionError() {

        // Plain dialog; OK dismisses it and the step is left as it was.
        AlertDialog.Builder infoDialog=new AlertDialog.Builder(TaskDetailsActivity.this);
        infoDialog.setTitle("Error In Connection");
        infoDialog.setMessage("There seems to be an error in the connection, please try again later.");
        infoDialog.setPositiveButton("OK",null);
        AlertDialog alertDialog=infoDialog.create();
        alertDialog.show();

    }

    @Override
    public void RewardDataSendToServer( int toStep, StatusUpdateModel model) {

        // After reward data is sent, the references are dropped and the presenter lays out toStep
        // as given.
        ClearListOfElementsInView();

            getConnectedPresenter().setUpNextStepInLayout(toStep, model);

    }

    @Override
    public void preFillForm(String supplierTag) {

        // Only the "SUPPLIER" tag triggers prefilling; any other tag does nothing.
        if(supplierTag.equals("SUPPLIER")){

            String name=null,email=null,address=null,phoneNumber=null;

            // The reads run in the order name, email, phone, and the first exception stops the
            // rest; the address is read on its own. For example, a user without a mobile number
            // leaves the phone null.
            try{
                name= ((IAGApplication)getApplication()).getUserManagerInstance().getUserDetails().getName();
                email= ((IAGApplication)getApplication()).getUserManagerInstance().getUserDetails().getEmail();
                phoneNumber=((IAGApplication)getApplication()).getUserManagerInstance().getUserDetails().getPhoneNumbers().getMobile().getNumber();
            }catch (Exception e){
                //the details that could not be read stay null
            }
            try{
                address=((IAGApplication)getApplication()).getRiskAddress();
            }catch (Exception e){
                //the details that could not be read stay null
            }

            // Fields are matched by key value; every field with a matching key gets the value, a
            // null value leaves the field as typed, and fields with other keys are untouched.
            for (int i=0 ; i<listOfFieldComponents.size();i++){
                if(listOfFieldComponents.get(i).getKeyValue().equals("NAME")){
                    if(name!=null){
                        listOfFieldComponents.get(i).setText(name);
                    }

                }else if(listOfFieldComponents.get(i).getKeyValue().equals("ADDRESS")){
                    if(address!=null){
                        listOfFieldComponents.get(i).setText(address);
                    }

                }else if(listOfFieldComponents.get(i).getKeyValue().equals("PHONE")){
                    if(phoneNumber!=null){
                        listOfFieldComponents.get(i).setText(phoneNumber);
                    }

                }else if(listOfFieldComponents.get(i).getKeyValue().equals("EMAIL")){
                    if(email!=null){
                        listOfFieldComponents.get(i).setText(email);
                    }
                }
            }

        }
    }

    @Override
    public void setValidationStatusForActivity(boolean status) {

        // Shows the plain type 0 dialog through showDialogToUser with a fixed text.
        showDialogToUser("Validation Failed","Photos taken are not valid. Please take again",0);

    }

    /*Stores the id of the upload component that opened the image picker*/

    @Override
    public void SendBackUploadImageId(int id) {

        // onActivityResult compares this id with each upload component's getComponentId, so it
        // must be set before the picker returns.
        uploadImageComponentId=id;

    }

    @Override
    public void reDrawLayout() {

        // Re-lays out the root and scrolls to the top so a new step starts at its first component.
        activityLayout.requestLayout();
        taskDetailsRootLayoutParent.setScrollY(0);

    }

    @Override
    public void createMessage(String message) {

    }

    @Override
    public Context provideViewContext() {
        return this;
    }

    @Override
    public TaskDetailsActivityMVP.Presenter getConnectedPresenter() {
        // Null until injection in onCreate.
        return connectedPresenter;
    }

    //****************************Custom activity methods*****************************

         @Override
        public void ActionComponentButtonClicked(ActionComponent componentCallback) {

           // The model comes from the policy and task number the application object holds plus the
           // clicked button's referring step and status. It is a field so the confirmation dialog
           // reuses it. Completed tasks only get a message; otherwise the branch follows the
           // presenter's current step type, and an unmatched type does nothing.
           model = new StatusUpdateModel(getIagApplication().getSelectedPolicyIDInTaskList(), getIagApplication().getSelectedTaskNumber(),
                    componentCallback.getRefferingStep(), componentCallback.getStatusForUpdate());


           /* The action depends on the type of the current step*/

            if (receivedTask.isTaskCompleted()) {
                //the user has done this task already

                    showDialogToUser("Hmmm...", "It looks like you've already done this task, but we love the enthusiasm.", 0);

            } else {

                if (connectedPresenter.getCurrentStepType().equals("DEFAULT")) {

                    // The clicked button's position selects the checkbox condition, so button 0
                    // uses condition 0; both described buttons need at least one checklist and one
                    // upload component in the step, and the first of each is used.
                    int buttonIndex = listOfButtonComponentsInView.indexOf(componentCallback);

                    // Only these two exact button texts take the checklist path; other texts
                    // submit the step directly below.
                    if (componentCallback.getActionDescription().equals("Everything looks good") || (componentCallback.getActionDescription().equals("I've found a problem"))) {

                        CheckboxConditions checkboxCondition = listOfCheckBoxComponentsInView.get(0).getConditionAt(buttonIndex);

                        boolean isEveryCheckBoxValid = listOfCheckBoxComponentsInView.get(0).areAllCheckBoxesClicked();

                        // A photo is required before the checkboxes are considered.
                        if(!listOfUploadComponents.get(0).isAnyImageSelected()){
                            //no photo has been selected by the user
                            showDialogToUser("Validation","Oops, you'll need to upload at least one photo",0);

                        }else{

                            // If the condition at this button's index expects true, the step only
                            // advances when every box is clicked; if it expects false, only when
                            // some box is not.
                            if (isEveryCheckBoxValid == checkboxCondition.getChecked()) {


                                // next_step is one-based while setUpNextStepInLayout takes an
                                // index, so next_step 3 loads index 2.
                                nextStep = checkboxCondition.getNext_step();


                                Log.e(TAG,String.valueOf(nextStep));

                                // The problem path stores the photos to send and waits for CONFIRM
                                // in showVerificationDialog, which moves to nextStep with this
                                // model.
                                if (componentCallback.getActionDescription().equals("I've found a problem")) {
                                    connectedPresenter.goingToNextStep(true);

                                    //Collect the images that have been attached so they can be sent as a zip

                                    if(listOfUploadComponents.get(0).getSubmitZip()){
                                        // A null list tells a later SUPPLIER step that no photos
                                        // were collected, so it sends form data instead.
                                        getIagApplication().setListOfImagesToZip(listOfUploadComponents.get(0).getPathOfSelectedImages());
                                    }else{
                                        getIagApplication().setListOfImagesToZip(null);
                                    }

                                    showDialogToUser("Let’s get it sorted", "Looks like you’ve found problems with some flexi hoses. Click ‘confirm’ and we’ll arrange for an NRMA partnered repairer to come to your home.",1);


                                } else {

                                    // The references are dropped before the next step is laid out
                                    // so its components fill empty lists.
                                    ClearListOfElementsInView();

                                    connectedPresenter.goingToNextStep(true);
                                    ClearListOfElementsInView();
                                    connectedPresenter.setUpNextStepInLayout(nextStep - 1, model);
                                }

                            } else {

                                //show validation dialogs;
                                showDialogToUser(checkboxCondition.getMessage().getTitle(), checkboxCondition.getMessage().getMessage(), 0);

                            }
                        }


                    } else {

                        // Other buttons in a DEFAULT step build form info without views; the
                        // returned model is not kept.
                        connectedPresenter.submitFormInfo(null, componentCallback.getRefferingStep());

                        if(listOfUploadComponents.size()>0){

                            for(int i = 0; i <listOfUploadComponents.size(); i++){
                            }

                        }else{
                            // Without upload components the status is updated and the layout moves
                            // to the referring step minus one, e.g. referring step 4 loads index
                            // 3.
                            int toStep = componentCallback.getRefferingStep();
                            ClearListOfElementsInView();
                            connectedPresenter.UpdateTaskStatus(model);
                            connectedPresenter.goingToNextStep(true);
                            ClearListOfElementsInView();
                            connectedPresenter.setUpNextStepInLayout(toStep - 1, model);
                        }
                    }


                } else if (connectedPresenter.getCurrentStepType().equals("FORM")) {

                    // Both error lists are cleared before checking so errors from an earlier click
                    // cannot block this one.
                    listOfErrors.clear();

                    //Checking for any errors in the current views
                    numberOfErrors.clear();
                    CheckForErrorsInTheViews();

                    // Messages in listOfErrors come from components without an inline message and
                    // only the first one is shown; numberOfErrors counts components that already
                    // showed their own message, so those block without a dialog.
                    if (listOfErrors.size() > 0) {

                        showDialogToUser("Validation", listOfErrors.get(0), 0);
                    } else {

                        //zero means no errors
                        if (numberOfErrors.size() == 0) {

                            //send form data to the connected presenter
                            if(progressBarDialog!=null){
                                if(!progressBarDialog.isShowing()){
                                    progressBarDialog.show();
                                }
                            }
                            // The step's views, header included, go to the presenter, which builds
                            // the form model sent below.
                            FormModel formModel = connectedPresenter.submitFormInfo(views,componentCallback.getRefferingStep());

                            if(listOfUploadComponents.size()>0){

                                // Each upload component sends its photos with the same form model,
                                // and the presenter's zip flag is set just before each send; with
                                // a zip, the image paths are passed as well.
                                for(int i = 0; i <listOfUploadComponents.size(); i++){

                                    if(listOfUploadComponents.get(i).getSubmitZip()){
                                        connectedPresenter.setSubmitZip(true);
                                        connectedPresenter.SendPhotosForValidation(listOfUploadComponents.get(i).getMultiPartImages(),formModel , model, listOfUploadComponents.get(i).getPathOfSelectedImages());

                                    }else{
                                        connectedPresenter.setSubmitZip(false);
                                        connectedPresenter.SendPhotosForValidation(listOfUploadComponents.get(i).getMultiPartImages(),formModel , model, null);

                                    }
                                }

                            }else{
                                // With no upload component the form is sent at once with the
                                // button's referring step.
                                ClearListOfElementsInView();
                                connectedPresenter.SendFormDataToServer(formModel, model,componentCallback.getRefferingStep());
                            }



                        }

                    }

                } else if (connectedPresenter.getCurrentStepType().equals("SUPPLIER")) {

                    // Supplier steps are validated the same way as FORM steps.
                    listOfErrors.clear();

                    //Checking for any errors in the current views
                    numberOfErrors.clear();
                    CheckForErrorsInTheViews();

                    if (listOfErrors.size() > 0) {

                        showDialogToUser("Validation", listOfErrors.get(0), 0);
                    } else {

                        //zero means no errors
                        if (numberOfErrors.size() == 0) {

                            //send form data to the connected presenter
                            if(progressBarDialog!=null){
                                if(!progressBarDialog.isShowing()){
                                    progressBarDialog.show();
                                }
                            }
                            FormModel formModel = connectedPresenter.submitFormInfo(views,componentCallback.getRefferingStep());

                            if(listOfUploadComponents.size()>0){

                                for(int i = 0; i <listOfUploadComponents.size(); i++){

                                    if(listOfUploadComponents.get(i).getSubmitZip()){
                                        connectedPresenter.setSubmitZip(true);
                                        connectedPresenter.SendPhotosForValidation(listOfUploadComponents.get(i).getMultiPartImages(),formModel , model, listOfUploadComponents.get(i).getPathOfSelectedImages());

                                    }else{
                                        connectedPresenter.setSubmitZip(false);
                                        connectedPresenter.SendPhotosForValidation(listOfUploadComponents.get(i).getMultiPartImages(),formModel , model,null);

                                    }
                                }

                            } else {

                                // Photos stored by the problem path of a DEFAULT step are sent as
                                // supplier data; only the button references are dropped here, the
                                // other lists are kept.
                                if (getIagApplication().getListOfImagesToZip() != null) {
                                    //images of the damaged part were collected in a previous step

                                    listOfButtonComponentsInView.clear();

                                    connectedPresenter.sendSupplierDataToServer(getIagApplication().getListOfImagesToZip(), model);

                                } else {
                                    ClearListOfElementsInView();
                                    connectedPresenter.SendFormDataToServer(formModel, model, componentCallback.getRefferingStep());
                                }
                            }

                        }

                    }

                } else if (connectedPresenter.getCurrentStepType().equals("REWARD")) {

                    //Sending action to the connected presenter
                    connectedPresenter.SendRewardDataToServer(model,componentCallback.getRefferingStep()-1);

                } else if (connectedPresenter.getCurrentStepType().equals("END")) {

                    // Resetting the flag lets the next task opened in this screen go through the
                    // first-resume setup in onResume again.
                    connectedPresenter.goingToNextStep(false);

                    // A status is sent only when the button carries one, with step 0.
                    if(componentCallback.getStatusForUpdate()!=null){
                        connectedPresenter.updateTaskStatusToInProgress(new StatusUpdateModel(getIagApplication().getSelectedPolicyIDInTaskList(),getIagApplication().getSelectedTaskNumber(),0L,componentCallback.getStatusForUpdate()));
                    }


                        // Starts HomePageActivity with default intent flags.
                        Intent intent = new Intent(this, HomePageActivity.class);
                        startActivity(intent);


                }
            }

        }

    /**
     * Not cancelable, so only OK closes it.
     */
    private void showDialog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TaskDetailsActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        AlertDialog mDialog = alertDialog.create();
        mDialog.setCancelable(false);
        mDialog.show();
    }


    /**
     * CONFIRM records the analytics action and moves to nextStep - 1 with the model of the last
     * clicked button; CANCEL only closes the dialog and the step stays.
     */
    private void showVerificationDialog(String title, String message){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(TaskDetailsActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();



                        // Names are in task-number order; index is the number minus one, modulo 6,
                        // so task 7 wraps to index 0.
                        String[] taskname= new String[] { "Flexihose" ,"Neighbour" ,"Fireblanket" ,"Gutters" ,"SmokeAlarm" ,"Powerboard" };

                        //Analytics call
                        Map<String,Object> analyticsEvent= new HashMap<>();
                        analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.nrma","Flexihose I found a problem clicked");
                        analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.eventType","event.incentiveNeedsHelp");
                        analyticsEvent.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId",((IAGApplication)getApplication()).getUserCRODS());
                        analyticsEvent.put("appdata.primaryCRODSId",((IAGApplication)getApplication()).getUserCRODS());
                        analyticsEvent.put("appdata.eventType","event.interactionEvent");
                        analyticsEvent.put("appdata.eventDescription","Flexihose - I've found a problem");
                        analyticsEvent.put("appdata.buttonAction","I've found a problem");
                        //task numbers start at 1
                        analyticsEvent.put("appdata.featureName",taskname[(Integer.valueOf(receivedTask.getTaskNumber())-1)%6]);
                        analyticsEvent.put("appdata.authState","authenticated");

                        Analytics.trackAction("event.interactionEvent",analyticsEvent);


                        //the user is taken to the next step of the checklist
                        ClearListOfElementsInView();
                        // nextStep was set by the click that opened this dialog.
                        connectedPresenter.setUpNextStepInLayout(nextStep-1, model);

                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                }
                });
        AlertDialog mDialog = alertDialog.create();
        mDialog.setCancelable(false);
        mDialog.show();
    }

    //Clears the references to the components of the current step
        private void ClearListOfElementsInView(){

                // Only references are dropped; the views stay in the container until
                // clearDynamicLayout removes them. views loses the header too, which
                // setNumberOfViewsInScreen adds back, and videoComponentInstance and
                // earlierVideoComponents are left as they are.
                views.clear();

                listOfListComponentsInView.clear();
                listOfRadioButtonComponentsInView.clear();
                listOfCheckBoxComponentsInView.clear();

                listOfButtonComponentsInView.clear();


                listOfUploadComponents.clear();
                listOfFieldComponents.clear();
                listOfDropDownComponentsInView.clear();
                listOfAutoCompleteComponents.clear();
                listOfDatePickerComponents.clear();
                listOfTermsComponents.clear();

            }

        /*Receives the result of the payment activity and the images picked in the gallery*/
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent result) {

            // Payment results are handled first; the image picker check below still runs for every
            // result.
            if(requestCode==PAYMENT_ACTIVITY_CALLING){

                if(resultCode== Activity.RESULT_OK){

                    Log.e("","");

                    // This local hides the nextStep field; on success the one-based "next_step"
                    // becomes an index, e.g. 5 gives 4, and the returned model is sent as reward
                    // data.
                    int nextStep= result.getIntExtra("next_step",0);
                    StatusUpdateModel paymentRelatedModel= result.getParcelableExtra("update_model");

                    connectedPresenter.goingToNextStep(true);
                    connectedPresenter.SendRewardDataToServer(paymentRelatedModel,nextStep-1);


                }else if(resultCode==Activity.RESULT_CANCELED){

                // On cancel the presenter goes back to "current_step" unchanged and with no status
                // model.
                int triggeredStep= result.getIntExtra("current_step",0);
                    connectedPresenter.goingToNextStep(true);
                connectedPresenter.setUpNextStepInLayout(triggeredStep,null);

                }
            }


            // ImagePicker.shouldHandle decides from the request code, result code and data whether
            // this result came from the picker.
            if (ImagePicker.shouldHandle(requestCode, resultCode, result)) {

                List<Image> image = ImagePicker.getImages(result);

                Log.e("MainActivity","Result received");

                for (int i=0;i<listOfUploadComponents.size();i++) {

                    // Only the upload component whose id SendBackUploadImageId stored receives the
                    // images.
                    if(listOfUploadComponents.get(i).getComponentId()==uploadImageComponentId){
                        listOfUploadComponents.get(i).setImages(image);
                    }
                }

            }

        }

        /**
         * Checks every recorded component of the step. Fields, drop-downs, date pickers and
         * autocomplete components show their own message and add an entry to numberOfErrors.
         * Checkboxes, radio buttons, uploads and terms add their message to listOfErrors for the
         * caller's dialog. One entry is added per failing component. Two empty fields and
         * unchecked terms give numberOfErrors size 2 and listOfErrors size 1, and the dialog shows
         * the terms message. The loop order decides which message comes first. The caller clears
         * both lists before calling.
         */
        private void CheckForErrorsInTheViews(){

            //1.Validating Fields
            for(int fields=0;fields<listOfFieldComponents.size();fields++){

                if(listOfFieldComponents.get(fields).isFieldEmpty()){
                    listOfFieldComponents.get(fields).ShowValidationMessage();
                    numberOfErrors.add(true);

                }else{

                    Log.e(TAG,"No Prpblemo for fields!!!");
                }

            }

            //2.Validating Spinners
            for(int dropdown=0;dropdown<listOfDropDownComponentsInView.size();dropdown++){

                if(listOfDropDownComponentsInView.get(dropdown).isItemSelected()){
                    Log.e(TAG,"No Prpblemo for Spinner!!!");

                }else{
                    listOfDropDownComponentsInView.get(dropdown).ShowValidationMessage();
                    numberOfErrors.add(true);

                }
            }

            //3.Validating Date Picker
            for(int datepicker=0;datepicker<listOfDatePickerComponents.size();datepicker++){

                if(listOfDatePickerComponents.get(datepicker).isDateUpdated()){
                    Log.e(TAG,"No Prpblemo for DatePicker!!!");

                }else{
                    listOfDatePickerComponents.get(datepicker).ShowValidationMessage();
                    numberOfErrors.add(true);

                }


            }

            //4.Validating Checkboxes
            for(int checkboxes=0;checkboxes<listOfCheckBoxComponentsInView.size();checkboxes++){

                // A checklist passes when at least one box is selected, unlike the all-clicked
                // rule of DEFAULT steps.
                if(listOfCheckBoxComponentsInView.get(checkboxes).isAnyCheckBoxSelected()){

                    Log.e(TAG,"No Problemo for checkboxes!!!");
                }else{

                    //each checkbox component provides its own message
                    listOfErrors.add(listOfCheckBoxComponentsInView.get(checkboxes).getValidationMessage());

                    Log.e(TAG,"Problem for checkboxes!!!");
                }
            }

            //5.Validating RadioButtons
            for(int radiobutton=0;radiobutton<listOfRadioButtonComponentsInView.size();radiobutton++){

                if(listOfRadioButtonComponentsInView.get(radiobutton).isRadioButtonSelected()){

                    Log.e(TAG,"No Problemo for Radio buttons!!!");
                }else{

                    listOfErrors.add(listOfRadioButtonComponentsInView.get(radiobutton).getValidationMessage());

                    Log.e(TAG,"Problem for Radio buttons!!!");
                }
            }

            //6.Autocomplete Components validations
            for(int i=0;i<listOfAutoCompleteComponents.size();i++){

                if(!listOfAutoCompleteComponents.get(i).isItemSelected()){

                    listOfAutoCompleteComponents.get(i).ShowValidationMessage();
                    numberOfErrors.add(true);
                }
            }

            //7.Validating Image Upload

            for(int i=0;i<listOfUploadComponents.size();i++){

                // An upload component with no images fails with its own message.
                if(listOfUploadComponents.get(i).getNumberOfImagesTaken()==0){

                    listOfErrors.add(listOfUploadComponents.get(i).getValidationMessage());
                }
            }

            //8.Terms Component
            for(int i=0;i<listOfTermsComponents.size();i++){
                if(!listOfTermsComponents.get(i).isTermsChecked()){
                    listOfErrors.add(listOfTermsComponents.get(i).getValidationMessage());
                    Log.e(TAG,"Problem for Terms!!!");
                }else{
                    Log.e(TAG,"No Prpblemo for Terms!!!");
                }

            }

        }

        /**
         * Inner, not static, so it can set the activity's isButtonIfoundAProblem flag.
         */
        public class MyBroadcastReciever extends BroadcastReceiver{

            @Override
            public void onReceive(Context context, Intent intent) {


                // "CheckListClicked" is received but changes nothing; the flag set here only takes
                // effect the next time setButtonStyle runs.
                if(intent.getAction().equals("I found a problem")){
                    isButtonIfoundAProblem =true;

                }


            }
        }

}

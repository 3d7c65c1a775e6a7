/*
 * Drives the home screen: a task list with pull-to-refresh, a welcome line, a no-connection banner
 * and a slide-in settings area whose panels are swapped by an injected presenter. onCreate sends a
 * page-view analytics state, binds the views and only then injects dependencies, so every use of
 * an injected field has to come after that point. onResume hands the view, fragment manager, task
 * list and adapter to the presenter and starts loading. The presenter reports which panel is on
 * screen through the setIs...Provided callbacks, and those flags decide what the menu button, menu
 * item clicks and panel callbacks do. Panels report back through bundles with Action and Source
 * keys, which returnBundleOfInfo handles.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.Address;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.BankAccountModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.BaseFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DissmissibleToolTip.ToolTipsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListAdapter;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment.ChangePassFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.ContactUs.ContactusFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment.DetailsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment.LoginMethodFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.MenuFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.SettingList.SliderMenuItems;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment.NotificationSettingFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment.PaymentSettingFragment;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.User;
import au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory.ContactHistoryService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.RequestCodes;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesActivity;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.victor.loading.rotate.RotateLoading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and as the listener for the menu, panel and tooltip fragments, so
 * callbacks from all of them arrive in this one class.
 */
public class HomePageActivity extends BaseActivity implements MVPInterface.View,
                                                                BaseFragment.returnBundleOfInfo,
                                                                MenuFragment.menuItemClickedListener,
                                                                ToolTipsFragment.dissmissButtonSelected,
                                                                MenuFragment.ActionButtonsClickedListener{

    /**
     * Set by the injection call in onCreate, not at construction; the refresh listener and
     * onResume check it for null before using it.
     */
    @Inject
    public MVPInterface.Presenter connectedPresenter;
    @Inject
    LinearLayoutManager linearLayoutManager;
    @Inject
    TaskListAdapter taskListAdapter;
    /**
     * The same list instance is handed to the presenter in onResume along with the adapter, so the
     * presenter and the adapter work on one list.
     */
    @Inject
    List<TaskListModel> taskList;

    /**
     * One instance per panel, returned by ProvideMenuFragment, so the presenter always gets the
     * same object for a given fragment class.
     */
    @Inject
    MenuFragment menuFragment;
    @Inject
    DetailsFragment detailsFragment;
    @Inject
    ChangePassFragment changePassFragment;
    @Inject
    PaymentSettingFragment paymentSettingFragment;
    @Inject
    NotificationSettingFragment notificationSettingFragment;
    @Inject
    LoginMethodFragment loginMethodFragment;
    @Inject
    ContactusFragment contactusFragment;
    @Inject
    ToolTipsFragment toolTipsFragment;

    @Inject
    Application application;

    SwipeRefreshLayout swipContainer;

    RecyclerView taskListRecyclerView;

    TextView welcomeTextView;

    ImageButton settingButton;

    RotateLoading loadingIndicator;

    Typeface graphikRegular;

    /**
     * Labels that are looked up in sliderMenuItems to turn a clicked menu position into a menu
     * entry.
     */
    private final static String PERSONAL_DETAILS_ITEM = "PERSONAL DETAILS";
    private final static String SAFETY_REWARDS_ITEM = "SAFETY REWARDS";
    private final static String NOTIFICATIONS_ITEM = "NOTIFICATIONS";
    private final static String LOGIN_SETTINGS_ITEM = "LOGIN SETTINGS";
    private final static String CONTACT_US_ITEM = "CONTACT US";


    private ConstraintLayout no_connection_constraint_layout;

    private TextView no_connection_textview;

    User user;

    /**
     * Registered with the application in onCreate and changed by changeMenuSliderItems;
     * itemInSettingMenuSelected reads item positions from this same object.
     */
    SliderMenuItems sliderMenuItems = new SliderMenuItems();

    /**
     * Which settings panel is on screen, kept in sync by the presenter through the
     * setIs...Provided callbacks; the menu button only reacts when none or exactly one of these is
     * true.
     */
    boolean isMenuFragmentLoaded = false;
    boolean isDetailsFragmentLoaded = false;
    boolean isCPasswordFragmentLoaded = false;
    boolean isPaymentSettingFragmentLoaded = false;
    boolean isNotificationSettingFragmentLoaded = false;
    /**
     * Starts true and is replaced by the stored launch flag in onResume; when it is true, the
     * dismissible tooltip is shown and the stored flag is cleared.
     */
    boolean isFirstTimeUser = true;
    boolean isLoginMethodFragmentLoaded = false;
    boolean isContactUsFragmentLoaded = false;

    ContactHistoryService contactHistoryServiceInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page-view state is tracked before the layout is set, with the user's id read from
        // the application and sent under two key schemes.
        Map<String, Object> states = new HashMap<String, Object>();
        states.put("au.com.iaglimited.mobile.safetyhub.nrma", "TaskList page entered");
        states.put("au.com.iaglimited.mobile.safetyhub.pageName", "Tasklist");
        states.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", ((IAGApplication) getApplication()).getUserCRODS());
        states.put("appdata.pageName", "TaskList");
        states.put("appdata.primaryCRODSId", ((IAGApplication) getApplication()).getUserCRODS());
        states.put("appdata.authState","authenticated");
        Analytics.trackState("Tasklist", states);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);

        boolean isNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();

        // Inflates the home layout through the base activity; every findViewById below depends on
        // this running first.
        initAddlayout(R.layout.activity_home_page);

        ((IAGApplication)getApplication()).setSliderMenuItems(sliderMenuItems);


        no_connection_constraint_layout = (ConstraintLayout)findViewById(R.id.home_page_activity_no_connection_layout);

        no_connection_textview = (TextView)findViewById(R.id.no_connection_text_message);

        welcomeTextView = (TextView)findViewById(R.id.Activity_home_page_welcome_textview);

        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        loadingIndicator = (RotateLoading)findViewById(R.id.home_activity_load_progress);

        // Loaded once from assets and applied to the welcome text in setWelcomeName.
        graphikRegular = Typeface.createFromAsset(getAssets(),"fonts/GraphikRegularWeb.ttf");

        // When task status notifications are switched on, the current user is pushed to the
        // campaign manager; an invalid user is only printed and the screen carries on.
        if (((IAGApplication) getApplication()).TaskStatusNotification()) {

            User user = null;
            try {

                user = ((IAGApplication) getApplication()).getUserManagerInstance().getUser();


                ((IAGApplication) getApplication()).getAdobeCampaignManagerInstance().onRefreshUser(user);
            } catch (InvalidUserException e) {
                e.printStackTrace();
            }
        }

        swipContainer = (SwipeRefreshLayout)findViewById(R.id.swipContainerTask);

        // The built-in spinner starts hidden; the separate rotating indicator shows loading
        // instead.
        swipContainer.setRefreshing(false);

        swipContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The null check covers a pull made before injection has set the presenter. The
                // banner is cleared and the built-in spinner stopped at once, while the rotating
                // indicator keeps running until CancelSwipRefresh stops it.
                if (connectedPresenter != null) {
                    changeNoConnectionMessageState(false, "");
                    swipContainer.setRefreshing(false);
                    connectedPresenter.getDataButtonClicked();
                    loadingIndicator.setVisibility(View.VISIBLE);
                    loadingIndicator.start();
                }
            }
        });
        // All four spinner colours are white.
        swipContainer.setColorSchemeResources(android.R.color.white,
                android.R.color.white,
                android.R.color.white,
                android.R.color.white);

        taskListRecyclerView = (RecyclerView)findViewById(R.id.TaskListRecyclerView);

        settingButton = (ImageButton) findViewById(R.id.menu_button);

        // Opens the menu when nothing is shown, otherwise hides the single fragment that is shown
        settingButton.setOnClickListener(v -> {

            // Each branch needs an exact combination of flags, with none set for the first and one
            // set for each other; if two flags were true at once, no branch would match and the
            // click would do nothing.
            if ((!isMenuFragmentLoaded) && (!isDetailsFragmentLoaded) && (!isCPasswordFragmentLoaded) && (!isPaymentSettingFragmentLoaded) && (!isNotificationSettingFragmentLoaded) && (!isLoginMethodFragmentLoaded) &&(!isContactUsFragmentLoaded)){

                connectedPresenter.LoadFragmentInMenu(MenuFragment.class);

            } else if ((isMenuFragmentLoaded) && (!isDetailsFragmentLoaded) && (!isCPasswordFragmentLoaded) && (!isPaymentSettingFragmentLoaded) && (!isNotificationSettingFragmentLoaded) &&(!isLoginMethodFragmentLoaded) &&(!isContactUsFragmentLoaded)){

                connectedPresenter.HideFragmentInMenu(MenuFragment.class);

            } else if ((!isMenuFragmentLoaded) && (isDetailsFragmentLoaded) && (!isCPasswordFragmentLoaded) && (!isPaymentSettingFragmentLoaded) && (!isNotificationSettingFragmentLoaded) &&(!isLoginMethodFragmentLoaded) &&(!isContactUsFragmentLoaded)){

                connectedPresenter.HideFragmentInMenu(DetailsFragment.class);

            } else if ((!isMenuFragmentLoaded) && (!isDetailsFragmentLoaded) && (isCPasswordFragmentLoaded) && (!isPaymentSettingFragmentLoaded) && (!isNotificationSettingFragmentLoaded) &&(!isLoginMethodFragmentLoaded) &&(!isContactUsFragmentLoaded)){

                connectedPresenter.HideFragmentInMenu(ChangePassFragment.class);

            } else if ((!isMenuFragmentLoaded) && (!isDetailsFragmentLoaded) && (!isCPasswordFragmentLoaded) && (isPaymentSettingFragmentLoaded) && (!isNotificationSettingFragmentLoaded) &&(!isLoginMethodFragmentLoaded) &&(!isContactUsFragmentLoaded)){

                connectedPresenter.HideFragmentInMenu(PaymentSettingFragment.class);

            }else if ((!isMenuFragmentLoaded) && (!isDetailsFragmentLoaded) && (!isCPasswordFragmentLoaded) && (!isPaymentSettingFragmentLoaded) && (isNotificationSettingFragmentLoaded) &&(!isLoginMethodFragmentLoaded) &&(!isContactUsFragmentLoaded)){

                connectedPresenter.HideFragmentInMenu(NotificationSettingFragment.class);

            } else if ((!isMenuFragmentLoaded) && (!isDetailsFragmentLoaded) && (!isCPasswordFragmentLoaded) && (!isPaymentSettingFragmentLoaded) && (!isNotificationSettingFragmentLoaded) &&(isLoginMethodFragmentLoaded) &&(!isContactUsFragmentLoaded)){

                connectedPresenter.HideFragmentInMenu(LoginMethodFragment.class);

            } else if ((!isMenuFragmentLoaded) && (!isDetailsFragmentLoaded) && (!isCPasswordFragmentLoaded) && (!isPaymentSettingFragmentLoaded) && (!isNotificationSettingFragmentLoaded) &&(!isLoginMethodFragmentLoaded) &&(isContactUsFragmentLoaded)){

                connectedPresenter.HideFragmentInMenu(ContactusFragment.class);

            }
        });


        ((IAGApplication)getApplication()).getHomePageActivityComponents().inject(this);

        // Runs only after the injection above, because the layout manager, adapter and presenter
        // are null until then.
        taskListRecyclerView.setLayoutManager(linearLayoutManager);

        taskListAdapter.setActivityContext(this);

        taskListRecyclerView.setAdapter(taskListAdapter);

        // Kept for the logout action in ActionButtonsSelected.
        contactHistoryServiceInstance = ((IAGApplication)getApplication()).getContactHistoryServiceInstance();


    }

    @Override
    public Object ProvideMenuFragment(Class fragmentClass) {



        // Matches on exact class identity, so a subclass or any class not listed here, such as
        // ToolTipsFragment, gets null.
        if (fragmentClass == MenuFragment.class){

            return menuFragment;
        } else if (fragmentClass == DetailsFragment.class){

            return detailsFragment;

        } else if (fragmentClass == ChangePassFragment.class){

            return changePassFragment;

        } else if (fragmentClass == PaymentSettingFragment.class){

            return paymentSettingFragment;
        } else if (fragmentClass == NotificationSettingFragment.class){

            return notificationSettingFragment;

        }else if (fragmentClass == LoginMethodFragment.class){

            return loginMethodFragment;
        }else if (fragmentClass == ContactusFragment.class){

            return contactusFragment;
        }

        return null;
    }

    @Override
    public void setIsMenuFragmentProvided(boolean isProvided) {

        // Called by the presenter when the menu panel is shown or hidden; the menu button reads
        // this flag to choose between loading and hiding.
        isMenuFragmentLoaded = isProvided;
    }

    @Override
    public void setIsDetailsFragmentProvided(boolean isProvided) {

        // The other setIs...Provided methods follow the same pattern, each flag feeding the menu
        // button and menu item checks.
        isDetailsFragmentLoaded = isProvided;
    }

    @Override
    public void setIsCPasswordFragmentProvided(boolean isProvided) {

        isCPasswordFragmentLoaded = isProvided;
    }

    @Override
    public void setIsPaymentSettingFragmentProvided(boolean isProvided) {
        isPaymentSettingFragmentLoaded = isProvided;
    }

    @Override
    public void setIsLoginMethodFragmentProvided(boolean isProvided) {
        isLoginMethodFragmentLoaded = isProvided;
    }

    @Override
    public void setIsContactUsFragmentProvided(boolean isProvided) {
        isContactUsFragmentLoaded = isProvided;
    }

    @Override
    public ToolTipsFragment ProvideToolTipFragment() {


        // Always the injected instance; when it appears is up to the presenter.
        return toolTipsFragment;
    }

    @Override
    public void CancelSwipRefresh() {

        // Ends both loading cues started by the refresh listener or by onResume.
        swipContainer.setRefreshing(false);
        loadingIndicator.stop();
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void setWelcomeName(String name) {

        // For the name "Ann" this yields "WELCOME, ANN"; a null name would give "WELCOME, NULL",
        // since string concatenation prints null.
        String welcomeString = "Welcome, "+name;

        String uppercased = welcomeString.toUpperCase();

        welcomeTextView.setTypeface(graphikRegular);

        welcomeTextView.setText(uppercased);

        // The one-argument setTextSize takes scaled pixels, so 14 follows the user's font size
        // setting.
        welcomeTextView.setTextSize(14);
    }

    @Override
    public void showServiceErrorMessage(String errorMessage) {

        // Service errors reuse the no-connection banner, showing the given text.
        changeNoConnectionMessageState(true, errorMessage);
    }

    @Override
    public void changeNoConnectionMessageState(boolean state, String customMessage) {

        // Hiding leaves the old text in place; it is overwritten the next time the banner is
        // shown.
        if (state){
            no_connection_constraint_layout.setVisibility(View.VISIBLE);
            no_connection_textview.setText(customMessage);

        }else {

            no_connection_constraint_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeMenuSliderItems(boolean listContainsReward) {

        // Only the shared item list changes here; the positions later compared in
        // itemInSettingMenuSelected come from this same object.
        sliderMenuItems.listContainsReward(listContainsReward);



    }

    @Override
    public void setIsNotificationFragmentProvided(boolean isProvided) {
        isNotificationSettingFragmentLoaded = isProvided;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts lifecycle collection, then calls it again with extra context data; onPause pauses
        // collection.
        Config.collectLifecycleData(HomePageActivity.this);
        HashMap<String, Object> tempStore = new HashMap<String, Object>();
        tempStore.put("IAG Loyalty App", "Home Page Entered");
        Config.collectLifecycleData(HomePageActivity.this, tempStore);


        // The presenter gets the view, fragment manager, list and adapter on every resume, so it
        // always works with this activity's current instances.
        if (connectedPresenter != null) {
            connectedPresenter.setConnectedView(this);
            connectedPresenter.setFragmentManager(getSupportFragmentManager());
            connectedPresenter.setTaskList(taskList);
            connectedPresenter.setTaskListAdapter(taskListAdapter);
            isFirstTimeUser = ((IAGApplication) getApplication()).getAppIsLuanchedFirstTime();

            connectedPresenter.getUsersDetails("firstName");
            // Data is fetched only when no tasks are held, so coming back to the screen keeps the
            // current list. Bank account info is requested on every resume.
            if (connectedPresenter.isTaskListEmpty()) {
                connectedPresenter.getDataButtonClicked();

               loadingIndicator.setVisibility(View.VISIBLE);
               loadingIndicator.start();
            }

            connectedPresenter.getBankAccountInfo();
        }

        // The tooltip shows on the first launch only, because the stored flag is cleared straight
        // after.
        if (isFirstTimeUser) {

            connectedPresenter.LoadDissmissibleTipTool();
            ((IAGApplication) getApplication()).saveFirstTimeUser(false);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the collectLifecycleData calls in onResume.
        Config.pauseCollectingLifecycleData();
    }

    @Override
    public void returnBundleOfInfo(Bundle receivedBundle) {

        // The bundle must hold an Action string. getInt returns 0 when Source is absent, and 0
        // matches none of the source checks below.
        String Action = receivedBundle.getString("Action");
        int source = receivedBundle.getInt("Source");

        // GoBack returns from a panel to the menu.
        if (Action.equals("GoBack")){

            connectedPresenter.LoadFragmentInMenu(MenuFragment.class);

        } else if (Action.equals("DismissSlider")){

            connectedPresenter.SliderMenuCancelButtonPressed(receivedBundle);

        } else if (Action.equals("CallActivity")) {

            // Login preferences open only after the login settings menu item has set this flag;
            // onActivityResult clears it again.
            if (isLoginMethodFragmentLoaded) {

                Intent intent = new Intent(application.getBaseContext(), LoginPreferencesActivity.class);
                intent.putExtra(LoginPreferencesActivity.EXTRA_FROM_HOME, true);

                // The request code is the one handled in onActivityResult
                startActivityForResult(intent, RequestCodes.REQUEST_CODE_EDIT_LOGIN_METHOD);
            }
        }else if (Action.equals("SaveData")){

            // Source 2 carries payment details: they are stored on the application, sent to the
            // server, and the menu is shown again.
            if (source == 2){


                Address addressInfo = new Address(receivedBundle.getString("payment_address"),
                                                    receivedBundle.getString("payment_city"),
                                                    receivedBundle.getString("payment_state"),
                                                    receivedBundle.getString("payment_postcode"));

                BankAccountModel bankAccountModel = new BankAccountModel(receivedBundle.getString("payment_bsb"),
                                                                            receivedBundle.getString("payment_account"));


                RewardData rewardDataInfo = new RewardData(receivedBundle.getString("payment_Name"),
                                                            receivedBundle.getString("payment_lastName"),
                                                            receivedBundle.getString("payment_email"),
                                                            addressInfo,
                                                            bankAccountModel);



                ((IAGApplication)application).setBankAccountInfo(rewardDataInfo);


                connectedPresenter.sendPaymentInfoToServer(rewardDataInfo);

                connectedPresenter.LoadFragmentInMenu(MenuFragment.class);
            }

            // Source 3 carries the notification toggle. When it is turned on, the current user is
            // refreshed with the campaign manager before the new state is saved.
            if (source == 3){
               boolean taskStatus = receivedBundle.getBoolean("taskStatusNSetting");

                if (taskStatus) {
                    try {

                        user = ((IAGApplication) getApplication()).getUserManagerInstance().getUser();
                        ((IAGApplication) getApplication()).getAdobeCampaignManagerInstance().onRefreshUser(user);
                    } catch (InvalidUserException e) {
                        e.printStackTrace();
                    }
                }


                ((IAGApplication) getApplication()).saveTaskStatusNotificationState(taskStatus);

                connectedPresenter.LoadFragmentInMenu(MenuFragment.class);
            }

        } else if (Action.equals("GetBankAccountInfo")){

            // A bank account refresh is only done for source 3.
            if (source == 3) {
                connectedPresenter.getBankAccountInfo();
            }
        }
    }

    @Override
    public void itemInSettingMenuSelected(String message, int position) {

        // Logged at error level for every selection.
        Log.e("CallbackCalled", message+" at position: "+String.valueOf(position));

        // Positions are compared with the index each label has in sliderMenuItems at click time,
        // so the mapping follows changes made by changeMenuSliderItems. A panel that is already
        // shown is not loaded again.
        if (position == sliderMenuItems.getItemIndex(PERSONAL_DETAILS_ITEM)){


            if (!isDetailsFragmentLoaded)
                connectedPresenter.LoadFragmentInMenu(DetailsFragment.class);

        } else if (position == sliderMenuItems.getItemIndex(SAFETY_REWARDS_ITEM)){



            if (!isPaymentSettingFragmentLoaded)
                connectedPresenter.LoadFragmentInMenu(PaymentSettingFragment.class);

        }else if (position == sliderMenuItems.getItemIndex(NOTIFICATIONS_ITEM)){


            if (!isNotificationSettingFragmentLoaded)
                connectedPresenter.LoadFragmentInMenu(NotificationSettingFragment.class);

        }else if (position == sliderMenuItems.getItemIndex(LOGIN_SETTINGS_ITEM)){

            // Set before the slider is dismissed, so that a later CallActivity bundle passes the
            // check in returnBundleOfInfo.
            isLoginMethodFragmentLoaded = true;

            Bundle dataBundle = new Bundle();
            // Source 0 with DismissSlider asks the presenter to close the slider, as its cancel
            // button would.
            dataBundle.putInt("Source", 0);
            dataBundle.putString("Action", "DismissSlider");

            Map<String, Object> states = new HashMap<String, Object>();
            states.put("au.com.iaglimited.mobile.android.safteyhub.nrma", " Login settings entered");

            connectedPresenter.SliderMenuCancelButtonPressed(dataBundle);

        }else if (position == sliderMenuItems.getItemIndex(CONTACT_US_ITEM)){

            if (!isContactUsFragmentLoaded)
                connectedPresenter.LoadFragmentInMenu(ContactusFragment.class);
        }


    }

    /**
     * Left empty with no super call, so the system back button neither closes the activity nor
     * pops fragments.
     */
    @Override
    public void onBackPressed() {



    }

    @Override
    public void dissmissButtonSelected() {

        // Forwards the tooltip dismissal to the presenter.
        connectedPresenter.DissmissTipToll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Result of the login preferences screen started from returnBundleOfInfo
        if (requestCode == RequestCodes.REQUEST_CODE_EDIT_LOGIN_METHOD) {

            // Cleared for any result code, ending the login settings state set when the menu item
            // was picked.
            isLoginMethodFragmentLoaded = false;

            switch (resultCode) {
                // A result of 0 reopens the menu; the other listed codes only show a toast, and
                // any other code is ignored.
                case 0:

                    Log.e("LoginMethodFragment", "Cancel Pressed");

                    connectedPresenter.LoadFragmentInMenu(MenuFragment.class);

                    break;

                case 1:
                    Toast.makeText(application, "FingerPrint Successfully Set", Toast.LENGTH_SHORT).show();
                    break;

                case 2:
                    Toast.makeText(application, "Pin Code Successfully Set", Toast.LENGTH_SHORT).show();
                    break;

                case 3:
                    Toast.makeText(application, "Email and Password activated", Toast.LENGTH_SHORT).show();
                    break;

                case 5:

                    Toast.makeText(application, "Login method selection canceled", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void ActionButtonsSelected(String Action, int source) {

        // Terms opens as a normal activity on top of this one, with no result expected.
        if (Action.equals("TermsPressed")){

            //show terms screen
            Intent intent = new Intent(this, DynamicTermsActivity.class);
            startActivity(intent);

        } else if (Action.equals("LogOutPressed")){


            // Logout order: the contact history service first, then the application session, then
            // every activity in this task is finished before the app restarts at the login page.
            contactHistoryServiceInstance.logout();

            ((IAGApplication)application).logout();

            ActivityCompat.finishAffinity(this);

            ((IAGApplication) application).restartLoyaltyAppFromLoginPage(2);

        }



    }

    /**
     * Exposes the injected presenter; it is null until the injection in onCreate has run.
     */
    public MVPInterface.Presenter getConnectedPresenter() {
        return connectedPresenter;
    }
}

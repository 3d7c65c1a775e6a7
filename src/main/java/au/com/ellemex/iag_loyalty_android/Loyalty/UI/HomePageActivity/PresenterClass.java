/*
 * Runs the home page: it pulls the task list from the model as an RxJava stream, turns each server
 * task into a TaskListModel row with completion and reward totals, and hands the rows and progress
 * figures to the list adapter and the view. Setup order matters: setTaskList, setConnectedView
 * (which also creates the Handler), setFragmentManager and setTaskListAdapter should all run
 * before getDataButtonClicked or any fragment method, because those read the fields directly.
 * LoadFragmentInMenu and HideFragmentInMenu swap the slider-menu fragments in R.id.container and
 * update the view's per-fragment "provided" flags. Smaller streams upload payment info and task
 * ratings and store fetched bank account info on the application object.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks.Reward;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks.Task;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Rating.RatingModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DissmissibleToolTip.ToolTipsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListInterface;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment.ChangePassFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.ContactUs.ContactusFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment.DetailsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment.LoginMethodFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.MenuFragment.MenuFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.NotificationSettingFragment.NotificationSettingFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment.PaymentSettingFragment;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class PresenterClass implements MVPInterface.Presenter {
    /**
     * Set once in the constructor; every network call in this class goes through it, and
     * getDataButtonClicked skips the request entirely when it is null.
     */
    private MVPInterface.Model connectedModel;                          // manipulate our data models
    /**
     * Set only by setConnectedView; the stream observers and every fragment method call it
     * directly, so it must be set before a request is started or a menu fragment is shown.
     */
    private MVPInterface.View connectedView;                            // manipulate our views
    /**
     * Supplied by setFragmentManager; every transaction in this class targets R.id.container
     * through it, so fragment methods need it set first.
     */
    private FragmentManager fragmentManager;
    /**
     * Cast from the Application passed to the constructor; read for the user ID sent to analytics,
     * the task reward flag and the group identifiers, and written with fetched bank account info.
     */
    private IAGApplication application;
    /**
     * The list object handed in by setTaskList; the same reference is passed to the adapter in
     * setTaskListAdapter and onComplete, and getDataButtonClicked and onComplete clear and refill
     * it in place rather than replacing it.
     */
    private List<TaskListModel> taskList;
    /**
     * Receives the finished rows, the group identifiers, the application and the progress-bar
     * figures once a task request completes.
     */
    private TaskListInterface taskListAdapter;
    /**
     * Kept so that DissmissTipToll removes the same instance LoadDissmissibleTipTool added.
     */
    private ToolTipsFragment toolTipsFragment;
    /**
     * Cached slider fragments: each one is filled when LoadFragmentInMenu swaps a new instance in
     * from another slider fragment, reused when that same type is requested while already showing,
     * and looked up by returnFragmentVariable when it is hidden.
     */
    private MenuFragment menuFragment;
    private ChangePassFragment changePassFragment;
    private DetailsFragment detailsFragment;
    private PaymentSettingFragment paymentSettingFragment;
    private NotificationSettingFragment notificationSettingFragment;
    private LoginMethodFragment loginMethodFragment;
    private ContactusFragment contactusFragment;
    /**
     * Count of rows whose status is Completed or RewardPending; it is reset to zero in
     * getDataButtonClicked and only increased inside onComplete.
     */
    private int numberOfCompletedTask;
    /**
     * Sum of the status reward points of those completed rows; reset both when the task
     * subscription starts and in getDataButtonClicked.
     */
    private int totalEarnedRewards;

    /**
     * Created in setConnectedView and bound to that thread's looper; it holds the single 20-second
     * timeout that ends a refresh when no result arrives.
     */
    private Handler handler;

    /**
     * Buffer for every Task emitted by the current request; onComplete reads it to build the rows,
     * so it must hold only items from one request at a time.
     */
    private List<Task> itemsFromServer = new ArrayList<>();

    // boolean to make sure its only one refresh request made
    private boolean isRequestMade = false;

    /**
     * Handles the task-list stream. onNext only buffers tasks; onComplete builds rows and updates
     * the view only while isRequestMade is still set, so a stream that completes after the
     * 20-second timeout has cleared the flag just empties taskList and leaves the adapter and view
     * as they were.
     */
    private Observer<Object> taskListItemObserver = new Observer<Object>() {

        // Starts true and is only ever assigned true, so the inner check in onComplete passes
        // whenever the isRequestMade check does.
        boolean isFromNetwork = true;

        @Override
        public void onSubscribe(Disposable d) {
            // Resetting the buffer and the reward total when the subscription starts means each
            // request begins counting from zero.
            itemsFromServer.clear();
            totalEarnedRewards = 0;
        }

        // fires for each task received from the server
        @Override
        public void onNext(Object task) {
            Log.d("Presenter", "Received task from server");

            // The stream is typed Object, so any emission that is not a Task is logged above and
            // then dropped here without being counted.
            if (task instanceof Task) {
                itemsFromServer.add((Task) task);
                isFromNetwork = true;
            }
        }

        @Override
        public void onError(Throwable e) {
            // Fixed text used for the analytics report; the view is shown the exception's own
            // message instead, which may differ or be null.
            String networkError = "Error in retrieving task list from server";

            String message = e.getMessage();
            Log.e("Presenter", "Error is receiving task items: " + message);
            // Stops the swipe spinner and clears the request flag so the user can retry straight
            // away instead of waiting for the 20-second timeout to do the same.
            connectedView.CancelSwipRefresh();
            connectedView.showServiceErrorMessage(message);
            isRequestMade = false;

            // report the error to analytics
            HashMap<String, Object> reportHashMap = new HashMap<>();
            // Two key families carry the same event: each gets the fixed error text, a
            // server-error event type and the user's ID from the application, and the error code
            // slot receives the exception message, which HashMap accepts even when it is null.
            reportHashMap.put("au.com.iaglimited.mobile.safetyhub.nrma", networkError);
            reportHashMap.put("au.com.iaglimited.mobile.safetyhub.eventType", "safetyhub.event.serverError");
            reportHashMap.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", application.getUserCRODS());
            reportHashMap.put("appdata.eventType", "event.serverError");
            reportHashMap.put("appdata.errorMessage", networkError);
            reportHashMap.put("appdata.errorCode", e.getMessage());
            reportHashMap.put("appdata.primaryCRODSId", application.getUserCRODS());
            Analytics.trackAction("event.serverError", reportHashMap);
        }

        @Override
        public void onComplete() {
            Log.e("Presenter", "All task items collected");
            // Runs before the flag check, so the shared list is emptied on every completion,
            // including one that arrives after the timeout and is otherwise ignored.
            taskList.clear();

            // Only a completion that belongs to the active request, with the flag still set by
            // getDataButtonClicked, goes on to publish rows and progress.
            if (isRequestMade) {
                if (isFromNetwork) {

                    // Builds one row per buffered task, keeping the order in which the server
                    // emitted them.
                    for (int i = 0; i < itemsFromServer.size(); i++) {
                        // getStatus() and getImage() are read without checks, so each Task must
                        // carry both or this loop throws NullPointerException; a null status
                        // string would also throw at the equals calls below.
                        String taskStatus = itemsFromServer.get(i).getStatus().getStatus();
                        // The application-wide reward flag is copied into every row as well as
                        // being passed to the progress bar below.
                        boolean areTasksRewarded = application.isAreTasksRewarded();

                        List<Reward> possibleRewards = itemsFromServer.get(i).getRewards();
                        int taskPoints = itemsFromServer.get(i).getStatus().getReward();

                        boolean isTaskCompleted = false;

                        // Status decides completion: NotStarted, and any status not listed here,
                        // leave the row incomplete; Completed and RewardPending mark it complete
                        // and add to both counters. Example: Completed worth 10 points,
                        // RewardPending worth 5 and NotStarted worth 20 give numberOfCompletedTask
                        // 2 and totalEarnedRewards 15, while the NotStarted row still shows its 20
                        // points.
                        if (taskStatus.equals("NotStarted")) {
                            isTaskCompleted = false;
                        } else if (taskStatus.equals("Completed") || taskStatus.equals("RewardPending")) {
                            // we keep count of how many completed tasks
                            numberOfCompletedTask++;
                            // Points come from the task's status record, not from its list of
                            // possible rewards, which is passed to the row separately.
                            totalEarnedRewards += taskPoints;
                            isTaskCompleted = true;
                        }

                        // A null rate marks the row as unrated; the Integer itself, null included,
                        // is still passed through to the row.
                        Integer taskRate = itemsFromServer.get(i).getStatus().getRate();
                        boolean taskIsRated = taskRate != null;

                        // Row fields in order: two fixed leading values (0 and null), the id and
                        // duration as strings, description, name, badge, completion flag, image
                        // URL, points, completion data, rated flag and rate, reward flag and the
                        // possible rewards.
                        taskList.add(new TaskListModel(0, null,String.valueOf(itemsFromServer.get(i).getId()),
                                String.valueOf(itemsFromServer.get(i).getDuration()),
                                itemsFromServer.get(i).getDescription(),itemsFromServer.get(i).getName(),
                                itemsFromServer.get(i).getBadge(), isTaskCompleted,
                                itemsFromServer.get(i).getImage().getUrl(),taskPoints, itemsFromServer.get(i)
                                .getCompletion(), taskIsRated, taskRate, areTasksRewarded,
                                possibleRewards));
                    }
                }

                // The row count is used as the total for the progress bar; with the three tasks
                // from the example above the adapter receives (3, 2, 15, flag).
                boolean areTasksRewarded = application.isAreTasksRewarded();
                PresenterClass.this.updateProgressBar(taskList.size(), numberOfCompletedTask, totalEarnedRewards,
                        areTasksRewarded);
                // The adapter gets the refilled list, the group identifiers and the application,
                // and then the view refreshes its slider menu items for the current reward flag.
                taskListAdapter.setTaskList(taskList);
                taskListAdapter.setGroupIdentifiers(application.getGroupIdentifierList());
                taskListAdapter.setApplication(application);
                connectedView.changeMenuSliderItems(application.isAreTasksRewarded());
                // Ends the refresh and releases the request flag; if the timeout is still pending
                // it later repeats only these same two steps.
                connectedView.CancelSwipRefresh();
                isRequestMade = false;
            }
        }
    };

    /**
     * Observer for the payment info upload; both outcomes are only logged, and nothing is reported
     * to the view.
     */
    private Observer<ResponseBody> paymentInfoUpdateObserver = new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            Log.e("paymentInfoUpdate", responseBody.toString());
        }

        @Override
        public void onError(Throwable e) {
            // String.valueOf turns a null exception message into the text "null" before it is
            // logged.
            Log.e("paymentInfoUpdate", String.valueOf(e.getMessage()));
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Keeps the last RewardData emitted and stores it on the application only when the stream
     * completes; an error stores null instead.
     */
    private Observer<RewardData> bankAccountInfoRetrieveObserver = new Observer<RewardData>() {
        RewardData data;

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(RewardData rewardData) {
            data = rewardData;
        }

        @Override
        public void onError(Throwable e) {
            // Stores null so that readers of the application's bank account info see no data after
            // a failed fetch.
            application.setBankAccountInfo(null);
        }

        @Override
        public void onComplete() {
            application.setBankAccountInfo(data);
        }
    };

    /**
     * Observer for the rating upload; it only logs whether the request succeeded, and the response
     * body is not read.
     */
    private Observer<ResponseBody> sendTaskRatingObserver = new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody responseBody) {
            Log.e("HomePage Presenter", "Yes , rating sent to server");
        }

        @Override
        public void onError(Throwable e) {
            Log.e("HomePage Presenter", "No , rating not sent to server");
        }

        @Override
        public void onComplete() {

        }
    };


    /**
     * The Application must be an IAGApplication or the cast throws ClassCastException; the view,
     * fragment manager, task list and adapter arrive later through the setters.
     */
    public PresenterClass(MVPInterface.Model model, Application application) {
        this.connectedModel = model;
        this.application = (IAGApplication) application;
    }

    @Override
    public void LoadDissmissibleTipTool() {
        // The view builds the tip fragment, and the reference is kept so DissmissTipToll can
        // remove exactly this instance.
        this.toolTipsFragment = connectedView.ProvideToolTipFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added rather than replaced; LoadFragmentInMenu treats a ToolTipsFragment in the
        // container like an empty one and adds the menu on top of it.
        transaction.add(R.id.container, toolTipsFragment);
        transaction.commit();
    }

    @Override
    public void DissmissTipToll() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Custom animations apply only to operations added after them, so this call has to come
        // before remove.
        transaction.setCustomAnimations(R.anim.slide_down, R.anim.slide_up);
        // Removes the instance stored by LoadDissmissibleTipTool, so that method must have run
        // first for there to be a fragment to remove.
        transaction.remove(toolTipsFragment);
        transaction.commit();
    }

    @Override
    public void updateProgressBar(int totalTasksCreated, int numberTasksCompleted, int totalEarnedRewards,
                                  boolean areTasksRewarded) {
        // Passes the figures on unchanged; the adapter owns the progress bar and decides how to
        // show them.
        taskListAdapter.setProgressBarProgress(totalTasksCreated, numberTasksCompleted, totalEarnedRewards,
                areTasksRewarded);
    }

    @Override
    public void sendPaymentInfoToServer(RewardData rewardData) {
        // The upload runs on the io scheduler and its result is delivered on the main thread to
        // paymentInfoUpdateObserver, which only logs it.
        connectedModel.sendRewardInforToServer(rewardData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paymentInfoUpdateObserver);
    }

    @Override
    public void sendRatingForTaskToServer(int taskPersistentId, String taskServerId, int ratingForTask) {
        // Wraps both task identifiers and the rating value into one RatingModel for the model to
        // send.
        RatingModel ratingModel = new RatingModel(taskPersistentId, taskServerId, ratingForTask);

        // Uses the same threading as the other uploads; the outcome only reaches
        // sendTaskRatingObserver's log lines.
        connectedModel.sendTaskRating(ratingModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendTaskRatingObserver);
    }

    // used to initiate Presenter
    @Override
    public void setConnectedView(MVPInterface.View view) {
        this.connectedView = view;

        // new Handler() binds to the looper of the calling thread and throws if that thread has
        // none, so this setter has to be called from the main thread or another looper thread.
        handler = new Handler();
    }

    // used to initiate Presenter
    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        // Every transaction in this class uses this manager, so it must be set before the tip or
        // any slider menu fragment is shown.
        this.fragmentManager = fragmentManager;
    }

    // used to initiate Presenter
    @Override
    public void setTaskListAdapter(TaskListInterface taskListAdapter) {
        this.taskListAdapter = taskListAdapter;
        // Pushes the current taskList to the adapter at once, so setTaskList should be called
        // first or the adapter receives null.
        taskListAdapter.setTaskList(taskList);
    }

    // used to initiate Presenter
    @Override
    public void setTaskList(List<TaskListModel> taskList) {
        // The same list object is later cleared and refilled by getDataButtonClicked and
        // onComplete; callers holding it will see those changes.
        this.taskList = taskList;
    }

    @Override
    public void getDataButtonClicked() {
        // if our model are tied to us
        if (connectedModel != null && !isRequestMade) {
            // Emptying the list up front means isTaskListEmpty reports true until the new rows
            // arrive.
            taskList.clear();

            //get data from our model via the Model Interface and subscribe Presenter to the stream
            connectedModel.getTaskList()
                    //specify which threads the presenter will subscribe to stream, so we don't tie up ui thread.
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(taskListItemObserver);

            // These resets run after subscribe returns but before any item is handled, because
            // items are delivered on the main thread that this method is still occupying when
            // called from a tap.
            numberOfCompletedTask = 0;

            itemsFromServer.clear();
            totalEarnedRewards = 0;

            // reset the refresh state if no response arrives in time
            handler.removeCallbacksAndMessages(null);
            // Clearing all pending callbacks first leaves at most one timeout queued; 20000 ms
            // later it stops the spinner and reopens requests even if the stream never completed
            // or failed.
            handler.postDelayed(() -> {
                connectedView.CancelSwipRefresh();
                isRequestMade = false;
            }, 20000);

            // Set last, after the request and the timeout are both in place; onComplete checks it
            // and onError and the timeout clear it.
            isRequestMade = true;
        }
    }

    @Override
    public boolean isTaskListEmpty() {
        // Reports empty when there are no rows or the first slot holds null; taskList is read
        // directly, so setTaskList must have run first.
        return taskList.isEmpty() || taskList.get(0) == null ? true : false;
    }


    /**
     * Shows the requested slider fragment in R.id.container, choosing what to do by the fragment
     * currently there: coming from another known slider fragment, it asks the view for a new
     * instance and replaces; when the requested type is already showing, it reuses the cached one.
     * After any branch, or none, the flag for the requested type is set and the other six are
     * cleared.
     */
    @Override
    public void LoadFragmentInMenu(Class PassedFragment) {

        // Opening the menu: an empty container, or one holding only the tip fragment, gets the
        // menu added; any other known slider fragment is replaced by a new menu.
        if (PassedFragment == MenuFragment.class) {
            Fragment container = fragmentManager.findFragmentById(R.id.container);

            // first time click
            if (container == null || container instanceof ToolTipsFragment) {

                // ProvideMenuFragment takes the class and returns a fragment that is cast here to
                // that class; a returned fragment of another type would throw ClassCastException.
                this.menuFragment = (MenuFragment) connectedView.ProvideMenuFragment(MenuFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // slide_out and slide_in are the enter and exit animations for each transaction in
                // this method.
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.add(R.id.container, menuFragment);
                transaction.commit();

            } else {
                // if current fragment
                if (container instanceof MenuFragment) {

                    // The menu is already showing, so this transaction carries only animations and
                    // no add or replace, and the current menu stays in the container unchanged.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                    transaction.commit();

                }
                // if we are coming from details
                else if (container instanceof DetailsFragment) {
                    this.menuFragment = (MenuFragment) connectedView.ProvideMenuFragment(MenuFragment.class);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                    // replace removes the details fragment from the container and puts the new
                    // menu in its place.
                    transaction.replace(R.id.container, menuFragment);
                    transaction.commit();
                }
                // if we are coming from changePassword
                else if (container instanceof ChangePassFragment) {
                    this.menuFragment = (MenuFragment) connectedView.ProvideMenuFragment(MenuFragment.class);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                    transaction.replace(R.id.container, menuFragment);
                    transaction.commit();
                }
                // if we are coming from PaymentSettings
                else if (container instanceof PaymentSettingFragment) {
                    this.menuFragment = (MenuFragment) connectedView.ProvideMenuFragment(MenuFragment.class);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                    transaction.replace(R.id.container, menuFragment);
                    transaction.commit();
                }
                // if we are coming from NotificationSettings
                else if (container instanceof NotificationSettingFragment) {
                    this.menuFragment = (MenuFragment) connectedView.ProvideMenuFragment(MenuFragment.class);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                    transaction.replace(R.id.container, menuFragment);
                    transaction.commit();
                }
                // if we are coming from LoginMethodFragment
                else if (container instanceof LoginMethodFragment) {
                    this.menuFragment = (MenuFragment) connectedView.ProvideMenuFragment(MenuFragment.class);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                    transaction.replace(R.id.container, menuFragment);
                    transaction.commit();
                }
                // if we are coming from ContactUsFragment
                else if (container instanceof ContactusFragment) {
                    this.menuFragment = (MenuFragment) connectedView.ProvideMenuFragment(MenuFragment.class);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                    transaction.replace(R.id.container, menuFragment);
                    transaction.commit();
                }
            }

            // These flags are set even when no branch above ran, for example when the container
            // holds a fragment type that is not listed.
            connectedView.setIsMenuFragmentProvided(true);
            connectedView.setIsDetailsFragmentProvided(false);
            connectedView.setIsCPasswordFragmentProvided(false);
            connectedView.setIsPaymentSettingFragmentProvided(false);
            connectedView.setIsNotificationFragmentProvided(false);
            connectedView.setIsLoginMethodFragmentProvided(false);
            connectedView.setIsContactUsFragmentProvided(false);

        } else if (PassedFragment == DetailsFragment.class) {
            // Details has no branch for an empty container or one holding the tip fragment, so in
            // that case nothing is shown although the flags below still change.
            Fragment container = fragmentManager.findFragmentById(R.id.container);

            if (container instanceof MenuFragment) {
                // A new details instance comes from the view, and initializeData(null) is called
                // on it before the replace attaches it.
                this.detailsFragment = (DetailsFragment)
                        connectedView.ProvideMenuFragment(DetailsFragment.class);
                // send details to options fragment
                detailsFragment.initializeData(null);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, detailsFragment);
                transaction.commit();
            }
            // if we are coming from details
            else if (container instanceof DetailsFragment) {

                // send details to options fragment
                detailsFragment.initializeData(null);

                // Details is already showing: the cached instance is re-initialised and replaced
                // onto itself instead of asking the view for a new one.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, detailsFragment);
                transaction.commit();
            }
            // if we are coming from changePassword
            else if (container instanceof ChangePassFragment) {
                this.detailsFragment = (DetailsFragment)
                        connectedView.ProvideMenuFragment(DetailsFragment.class);
                // send details to options fragment
                detailsFragment.initializeData(null);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, detailsFragment);
                transaction.commit();
            }
            // if we are coming from PaymentSettings
            else if (container instanceof PaymentSettingFragment) {
                this.detailsFragment = (DetailsFragment)
                        connectedView.ProvideMenuFragment(DetailsFragment.class);
                detailsFragment.initializeData(null);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, detailsFragment);
                transaction.commit();
            }
            // if we are coming from NotificationSettings
            else if (container instanceof NotificationSettingFragment) {
                this.detailsFragment = (DetailsFragment)
                        connectedView.ProvideMenuFragment(DetailsFragment.class);
                detailsFragment.initializeData(null);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, detailsFragment);
                transaction.commit();
            }
            // if we are coming from LoginMethodFragment
            else if (container instanceof LoginMethodFragment) {
                this.detailsFragment = (DetailsFragment)
                        connectedView.ProvideMenuFragment(DetailsFragment.class);
                detailsFragment.initializeData(null);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, detailsFragment);
                transaction.commit();
            }
            // if we are coming from ContactUsFragment
            else if (container instanceof ContactusFragment) {
                this.detailsFragment = (DetailsFragment)
                        connectedView.ProvideMenuFragment(DetailsFragment.class);
                detailsFragment.initializeData(null);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, detailsFragment);
                transaction.commit();
            }
            // Only the details flag ends up set; the menu and the five other slider flags are
            // cleared whichever branch ran.
            connectedView.setIsMenuFragmentProvided(false);
            connectedView.setIsDetailsFragmentProvided(true);
            connectedView.setIsCPasswordFragmentProvided(false);
            connectedView.setIsPaymentSettingFragmentProvided(false);
            connectedView.setIsNotificationFragmentProvided(false);
            connectedView.setIsLoginMethodFragmentProvided(false);
            connectedView.setIsContactUsFragmentProvided(false);
        } else if (PassedFragment == ChangePassFragment.class) {
            Fragment container = fragmentManager.findFragmentById(R.id.container);

            // Change password follows the details pattern without any initializeData call: a new
            // instance from any other known slider fragment, and the cached instance when it is
            // already showing.
            if (container instanceof MenuFragment) {
                this.changePassFragment = (ChangePassFragment)
                        connectedView.ProvideMenuFragment(ChangePassFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, changePassFragment);
                transaction.commit();
            }
            // if we are coming from details
            else if (container instanceof DetailsFragment) {
                this.changePassFragment = (ChangePassFragment)
                        connectedView.ProvideMenuFragment(ChangePassFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, changePassFragment);
                transaction.commit();
            }
            // if we are coming from changePassword
            else if (container instanceof ChangePassFragment) {

                // Reuses changePassFragment as stored by an earlier call, so the replace puts that
                // same instance back into the container.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, changePassFragment);
                transaction.commit();
            }
            // if we are coming from PaymentSettings
            else if (container instanceof PaymentSettingFragment) {
                this.changePassFragment = (ChangePassFragment)
                        connectedView.ProvideMenuFragment(ChangePassFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, changePassFragment);
                transaction.commit();
            }
            // if we are coming from NotificationSettings
            else if (container instanceof NotificationSettingFragment) {
                this.changePassFragment = (ChangePassFragment)
                        connectedView.ProvideMenuFragment(ChangePassFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, changePassFragment);
                transaction.commit();
            }
            // if we are coming from LoginMethodFragment
            else if (container instanceof LoginMethodFragment) {
                this.changePassFragment = (ChangePassFragment)
                        connectedView.ProvideMenuFragment(ChangePassFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, changePassFragment);
                transaction.commit();
            }
            // if we are coming from ContactUsFragment
            else if (container instanceof ContactusFragment) {
                this.changePassFragment = (ChangePassFragment)
                        connectedView.ProvideMenuFragment(ChangePassFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, changePassFragment);
                transaction.commit();
            }

            // After this block only the change-password flag reads true on the view.
            connectedView.setIsMenuFragmentProvided(false);
            connectedView.setIsDetailsFragmentProvided(false);
            connectedView.setIsCPasswordFragmentProvided(true);
            connectedView.setIsPaymentSettingFragmentProvided(false);
            connectedView.setIsNotificationFragmentProvided(false);
            connectedView.setIsLoginMethodFragmentProvided(false);
            connectedView.setIsContactUsFragmentProvided(false);
        } else if (PassedFragment == PaymentSettingFragment.class) {
            Fragment container = fragmentManager.findFragmentById(R.id.container);

            // Payment settings follow the same source-by-source pattern: a new instance from the
            // view unless payment settings is already the current fragment.
            if (container instanceof MenuFragment) {
                this.paymentSettingFragment = (PaymentSettingFragment)
                        connectedView.ProvideMenuFragment(PaymentSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, paymentSettingFragment);
                transaction.commit();
            }
            // if we are coming from details
            else if (container instanceof DetailsFragment) {
                this.paymentSettingFragment = (PaymentSettingFragment)
                        connectedView.ProvideMenuFragment(PaymentSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, paymentSettingFragment);
                transaction.commit();
            }
            // if we are coming from changePassword
            else if (container instanceof ChangePassFragment) {
                this.paymentSettingFragment = (PaymentSettingFragment)
                        connectedView.ProvideMenuFragment(PaymentSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, paymentSettingFragment);
                transaction.commit();
            }
            // if we are coming from PaymentSettings
            else if (container instanceof PaymentSettingFragment) {

                // Already showing: the cached paymentSettingFragment replaces itself, so no new
                // instance is requested from the view.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, paymentSettingFragment);
                transaction.commit();
            }
            // if we are coming from NotificationSettings
            else if (container instanceof NotificationSettingFragment) {
                this.paymentSettingFragment = (PaymentSettingFragment)
                        connectedView.ProvideMenuFragment(PaymentSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, paymentSettingFragment);
                transaction.commit();
            }
            // if we are coming from LoginMethodFragment
            else if (container instanceof LoginMethodFragment) {
                this.paymentSettingFragment = (PaymentSettingFragment)
                        connectedView.ProvideMenuFragment(PaymentSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, paymentSettingFragment);
                transaction.commit();
            }
            // if we are coming from ContactUsFragment
            else if (container instanceof ContactusFragment) {
                this.paymentSettingFragment = (PaymentSettingFragment)
                        connectedView.ProvideMenuFragment(PaymentSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, paymentSettingFragment);
                transaction.commit();
            }

            // Only the payment settings flag is set true here, even when the container held
            // nothing that matched a branch.
            connectedView.setIsMenuFragmentProvided(false);
            connectedView.setIsDetailsFragmentProvided(false);
            connectedView.setIsCPasswordFragmentProvided(false);
            connectedView.setIsPaymentSettingFragmentProvided(true);
            connectedView.setIsNotificationFragmentProvided(false);
            connectedView.setIsLoginMethodFragmentProvided(false);
            connectedView.setIsContactUsFragmentProvided(false);
        } else if (PassedFragment == NotificationSettingFragment.class) {
            Fragment container = fragmentManager.findFragmentById(R.id.container);

            // Notification settings use the same pattern: a new instance from the menu or any
            // other known slider fragment, and no branch for an empty container.
            if (container instanceof MenuFragment) {
                this.notificationSettingFragment = (NotificationSettingFragment)
                        connectedView.ProvideMenuFragment(NotificationSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, notificationSettingFragment);
                transaction.commit();
            }
            // if we are coming from details
            else if (container instanceof DetailsFragment) {
                this.notificationSettingFragment = (NotificationSettingFragment)
                        connectedView.ProvideMenuFragment(NotificationSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, notificationSettingFragment);
                transaction.commit();
            }
            // if we are coming from changePassword
            else if (container instanceof ChangePassFragment) {
                this.notificationSettingFragment = (NotificationSettingFragment)
                        connectedView.ProvideMenuFragment(NotificationSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, notificationSettingFragment);
                transaction.commit();
            }
            // if we are coming from PaymentSettings
            else if (container instanceof PaymentSettingFragment) {
                this.notificationSettingFragment = (NotificationSettingFragment)
                        connectedView.ProvideMenuFragment(NotificationSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, notificationSettingFragment);
                transaction.commit();
            }
            // if we are coming from NotificationSettings
            else if (container instanceof NotificationSettingFragment) {

                // Already showing: the cached notificationSettingFragment is replaced onto itself.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, notificationSettingFragment);
                transaction.commit();
            }
            // if we are coming from LoginMethodFragment
            else if (container instanceof LoginMethodFragment) {
                this.notificationSettingFragment = (NotificationSettingFragment)
                        connectedView.ProvideMenuFragment(NotificationSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, notificationSettingFragment);
                transaction.commit();
            }
            // if we are coming from ContactUsFragment
            else if (container instanceof ContactusFragment) {
                this.notificationSettingFragment = (NotificationSettingFragment)
                        connectedView.ProvideMenuFragment(NotificationSettingFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, notificationSettingFragment);
                transaction.commit();
            }

            // Only the notification flag ends up set after this branch.
            connectedView.setIsMenuFragmentProvided(false);
            connectedView.setIsDetailsFragmentProvided(false);
            connectedView.setIsCPasswordFragmentProvided(false);
            connectedView.setIsPaymentSettingFragmentProvided(false);
            connectedView.setIsNotificationFragmentProvided(true);
            connectedView.setIsLoginMethodFragmentProvided(false);
            connectedView.setIsContactUsFragmentProvided(false);
        } else if (PassedFragment == LoginMethodFragment.class) {
            Fragment container = fragmentManager.findFragmentById(R.id.container);

            // The login method screen is reached the same way; the view provides a new instance
            // unless the login method fragment is already in the container.
            if (container instanceof MenuFragment) {
                this.loginMethodFragment = (LoginMethodFragment)
                        connectedView.ProvideMenuFragment(LoginMethodFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, loginMethodFragment);
                transaction.commit();
            }
            // if we are coming from details
            else if (container instanceof DetailsFragment) {
                this.loginMethodFragment = (LoginMethodFragment)
                        connectedView.ProvideMenuFragment(LoginMethodFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, loginMethodFragment);
                transaction.commit();
            }
            // if we are coming from changePassword
            else if (container instanceof ChangePassFragment) {
                this.loginMethodFragment = (LoginMethodFragment)
                        connectedView.ProvideMenuFragment(LoginMethodFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, loginMethodFragment);
                transaction.commit();
            }
            // if we are coming from PaymentSettings
            else if (container instanceof PaymentSettingFragment) {
                this.loginMethodFragment = (LoginMethodFragment)
                        connectedView.ProvideMenuFragment(LoginMethodFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, loginMethodFragment);
                transaction.commit();
            }
            // if we are coming from NotificationSettings
            else if (container instanceof NotificationSettingFragment) {
                this.loginMethodFragment = (LoginMethodFragment)
                        connectedView.ProvideMenuFragment(LoginMethodFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, loginMethodFragment);
                transaction.commit();
            }
            // if we are coming from LoginMethodFragment
            else if (container instanceof LoginMethodFragment) {

                // Already showing: replaces with the cached loginMethodFragment rather than a new
                // one.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, loginMethodFragment);
                transaction.commit();
            }
            // if we are coming from ContactUsFragment
            else if (container instanceof ContactusFragment) {
                this.loginMethodFragment = (LoginMethodFragment)
                        connectedView.ProvideMenuFragment(LoginMethodFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, loginMethodFragment);
                transaction.commit();
            }

            // Only the login method flag ends up set after this branch.
            connectedView.setIsMenuFragmentProvided(false);
            connectedView.setIsDetailsFragmentProvided(false);
            connectedView.setIsCPasswordFragmentProvided(false);
            connectedView.setIsPaymentSettingFragmentProvided(false);
            connectedView.setIsNotificationFragmentProvided(false);
            connectedView.setIsLoginMethodFragmentProvided(true);
            connectedView.setIsContactUsFragmentProvided(false);
        } else if (PassedFragment == ContactusFragment.class) {
            Fragment container = fragmentManager.findFragmentById(R.id.container);

            // Contact us is the last type handled; any other class passed in matches no branch and
            // this method changes neither fragments nor flags.
            if (container instanceof MenuFragment) {
                this.contactusFragment = (ContactusFragment)
                        connectedView.ProvideMenuFragment(ContactusFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, contactusFragment);
                transaction.commit();
            }
            // if we are coming from details
            else if (container instanceof DetailsFragment) {
                this.contactusFragment = (ContactusFragment)
                        connectedView.ProvideMenuFragment(ContactusFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, contactusFragment);
                transaction.commit();
            }
            // if we are coming from changePassword
            else if (container instanceof ChangePassFragment) {
                this.contactusFragment = (ContactusFragment)
                        connectedView.ProvideMenuFragment(ContactusFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, contactusFragment);
                transaction.commit();
            }
            // if we are coming from PaymentSettings
            else if (container instanceof PaymentSettingFragment) {
                this.contactusFragment = (ContactusFragment)
                        connectedView.ProvideMenuFragment(ContactusFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, contactusFragment);
                transaction.commit();
            }
            // if we are coming from NotificationSettings
            else if (container instanceof NotificationSettingFragment) {
                this.contactusFragment = (ContactusFragment)
                        connectedView.ProvideMenuFragment(ContactusFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, contactusFragment);
                transaction.commit();
            }
            // if we are coming from LoginMethodFragment
            else if (container instanceof LoginMethodFragment) {
                this.contactusFragment = (ContactusFragment)
                        connectedView.ProvideMenuFragment(ContactusFragment.class);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, contactusFragment);
                transaction.commit();
            }
            // if we are coming from ContactUsFragment
            else if (container instanceof ContactusFragment) {

                // Already showing: the cached contactusFragment replaces itself in the container.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
                transaction.replace(R.id.container, contactusFragment);
                transaction.commit();
            }

            // Only the contact us flag ends up set after this branch.
            connectedView.setIsMenuFragmentProvided(false);
            connectedView.setIsDetailsFragmentProvided(false);
            connectedView.setIsCPasswordFragmentProvided(false);
            connectedView.setIsPaymentSettingFragmentProvided(false);
            connectedView.setIsNotificationFragmentProvided(false);
            connectedView.setIsLoginMethodFragmentProvided(false);
            connectedView.setIsContactUsFragmentProvided(true);
        }
    }

    /**
     * Maps a slider fragment class to its cached field; any other class, such as ToolTipsFragment,
     * gives null, and so does a type that has not yet been loaded.
     */
    private Object returnFragmentVariable(Class PassedFragment) {
        Object variable = null;

        if (PassedFragment == MenuFragment.class) {
            variable = menuFragment;
        } else if (PassedFragment == ChangePassFragment.class) {
            variable = changePassFragment;
        } else if (PassedFragment == DetailsFragment.class) {
            variable = detailsFragment;
        } else if (PassedFragment == LoginMethodFragment.class) {
            variable = loginMethodFragment;
        } else if (PassedFragment == NotificationSettingFragment.class) {
            variable = notificationSettingFragment;
        } else if (PassedFragment == PaymentSettingFragment.class) {
            variable = paymentSettingFragment;
        } else if (PassedFragment == ContactusFragment.class) {
            variable = contactusFragment;
        }

        return variable;
    }

    @Override
    public void HideFragmentInMenu(Class PassedFragment) {
        // The cached instance is what gets removed, so the fragment type must have been shown
        // through LoadFragmentInMenu first.
        Object variable = returnFragmentVariable(PassedFragment);
        Fragment finalFragment = (Fragment) variable;

        // LoginMethodFragment is removed without animation
        if (PassedFragment == LoginMethodFragment.class) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(finalFragment);
            transaction.commit();
        } else {
            // Every other fragment slides out using the same animation pair that
            // LoadFragmentInMenu uses when showing it.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_out, R.anim.slide_in);
            transaction.remove(finalFragment);
            transaction.commit();
        }

        // The flags are cleared whichever fragment was hidden, not just the one matching
        // PassedFragment.
        connectedView.setIsMenuFragmentProvided(false);
        connectedView.setIsDetailsFragmentProvided(false);
        connectedView.setIsCPasswordFragmentProvided(false);
        connectedView.setIsPaymentSettingFragmentProvided(false);
        connectedView.setIsNotificationFragmentProvided(false);
        connectedView.setIsContactUsFragmentProvided(false);
    }

    // fired when the Cancel Button is pressed in a slider menu fragment
    @Override
    public void SliderMenuCancelButtonPressed(Bundle args) {
        // Codes 0 to 5 map to menu, details, change password, payment settings, notification
        // settings and contact us; a missing Source key reads as 0 and hides the menu, and any
        // other value does nothing.
        int sourceInt = args.getInt("Source");

        if (sourceInt == 0) {
            HideFragmentInMenu(MenuFragment.class);
        } else if (sourceInt == 1) {
            HideFragmentInMenu(DetailsFragment.class);
        } else if (sourceInt == 2) {
            HideFragmentInMenu(ChangePassFragment.class);
        } else if (sourceInt == 3) {
            HideFragmentInMenu(PaymentSettingFragment.class);
        } else if (sourceInt == 4) {
            HideFragmentInMenu(NotificationSettingFragment.class);
        } else if (sourceInt == 5) {
            HideFragmentInMenu(ContactusFragment.class);
        }
    }

    //gets users details and pass to the view
    @Override
    public void getUsersDetails(String field) {
        // Details are read synchronously from the model, with no stream or threading involved.
        UserDetails userDetails = connectedModel.ProvideUserDetails();

        // Only the firstName field is handled; any other field name still fetches the details but
        // changes nothing on the view.
        if (field.equals("firstName")) {
            String firstName = userDetails.getFirstName();
            connectedView.setWelcomeName(firstName);
        }
    }

    @Override
    public void getBankAccountInfo() {
        // The result reaches the application through bankAccountInfoRetrieveObserver rather than
        // the view, and an error stores null there.
        connectedModel.getBankAccountInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bankAccountInfoRetrieveObserver);
    }
}

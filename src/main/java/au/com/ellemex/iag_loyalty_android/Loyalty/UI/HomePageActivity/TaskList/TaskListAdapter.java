/*
 * Drives the home-page task list as a RecyclerView adapter that shows a circular progress card at
 * position 0, one card per task in the middle and a footer at the end. getItemViewType maps each
 * position to one of five view types: 2 progress, 0 unfinished task, 1 finished task with rating,
 * 4 warning frame, 3 footer. onCreateViewHolder inflates a layout for the type, and
 * onBindViewHolder fills it from the matching TaskListModel. setActivityContext,
 * setGroupIdentifiers and setApplication supply the activity, font, policy groups and application
 * that the holders and click handlers read. warningFrameVisible is shared state: binding a warning
 * row sets it, setTaskList clears it, and the progress card reads it when counting remaining
 * tasks.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.GroupIdentifier;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.CircularProgress.CircularProgress;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivity;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TaskListInterface {
    /**
     * Chooses between the reward view and the plain "done/total" view on the progress card, and
     * whether task cards show a reward label. It stays true until setProgressBarProgress passes
     * another value.
     */
    private boolean isTaskRewarded = true;
    private LayoutInflater mInflater;
    Typeface graphikRegular;
    HomePageActivity mContext;
    /**
     * Holds a percentage from 0 to 100. The card shows 10 until the first setProgressBarProgress
     * call replaces it.
     */
    private int progressBarProgress = 10;
    private int numberOfCompletedTasks = 0;
    private int totalTaskNumber = 0;
    private int totalEranedRewards;
    /**
     * Set to true once a warning-frame row (type 4) has been bound. While true, the rewarded
     * progress card counts one task fewer as remaining.
     */
    private boolean warningFrameVisible = false;
    IAGApplication application;
    /**
     * Ordered groups whose task counts are added up in list order to map a list index to a policy
     * id. The order must match the order of tasks in taskList.
     */
    List<GroupIdentifier> groupIdentifiers;

    List<TaskListModel> taskList;

    /**
     * Written by setPolictInfo and also overwritten by the Get Started, submit-rating and dismiss
     * handlers with the policy id they find.
     */
    String policy_id;


    // data is passed into the constructor
    public TaskListAdapter(List<TaskListModel> taskList) {
        this.taskList = taskList;

    }

    public void setGroupIdentifiers(List<GroupIdentifier> groupIdentifiers) {
        this.groupIdentifiers = groupIdentifiers;

    }

    public void setApplication(IAGApplication application) {
        this.application = application;
    }

    /**
     * The cast requires a HomePageActivity, and any other Activity throws ClassCastException. It
     * must run before any unfinished-task holder is created, because that holder's constructor
     * reads mContext and graphikRegular.
     */
    public void setActivityContext(Activity activityContext) {
        this.mContext = (HomePageActivity) activityContext;
        graphikRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/GraphikRegularWeb.ttf");

    }

    /**
     * Stores the counts shown on the progress card and rebinds only that card. The percentage is
     * worked out here once, not on every bind.
     */
    public void setProgressBarProgress(int totalTasks, int completedTaskCount, int totalEranedRewards, boolean isTaskRewarded) {


        this.isTaskRewarded = isTaskRewarded;

        if (totalTasks == completedTaskCount) {

            this.progressBarProgress = 100;
        } else {
            // Multiplying before dividing truncates only once. With 6 tasks and 4 done this gives
            // (100 * 4) / 6 = 66. The equality branch above sets a finished list to 100 directly.
            // totalTasks of 0 is safe only when completedTaskCount is
            // also 0; otherwise this divides by zero.
            this.progressBarProgress = (100 * completedTaskCount) / totalTasks;

        }


        this.numberOfCompletedTasks = completedTaskCount;
        this.totalTaskNumber = totalTasks;
        this.totalEranedRewards = totalEranedRewards;

        // The progress card always sits at adapter position 0, so only that item is rebound.
        notifyItemChanged(0);

    }

    @Override
    public void setTaskList(List<TaskListModel> taskListModels) {

        // Keeps a reference to the caller's list, not a copy, so the null appended below also
        // lands in the caller's list.
        this.taskList = taskListModels;
        warningFrameVisible = false;
        // Appends a trailing null only to a non-empty list whose last element is not already null,
        // so calling again with the same list does not stack nulls. The null fills the slot that
        // getItemViewType gives to the footer. For example, three tasks become [t1, t2, t3, null],
        // so positions 1 to 3 are tasks and position 4 is the footer.
        if (!(taskListModels.isEmpty())) {
            if ((taskListModels.get(taskListModels.size() - 1) != null)) {
                this.taskList.add(null);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void setPolictInfo(String policy_id) {
        this.policy_id = policy_id;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the progress card at position 0. With an empty list the count is 1 and
        // only the progress card shows, because position 0 is checked before the footer case.
        return taskList.size() + 1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;

        View view;

        // Each type gets its own layout. Types 0, 1, 3 and 4 share TaskViewHolder, which picks
        // which views to look up from viewType, and type 2 gets ProgressBarViewHolder.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.incomplete_task_cardview_layout, parent, false);

            holder = new TaskViewHolder(view, parent.getContext(), viewType);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.complete_task_layout_with_rating, parent, false);
            holder = new TaskViewHolder(view, parent.getContext(), viewType);

        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.circular_progressbar_cardview, parent, false);
            holder = new ProgressBarViewHolder(view, parent.getContext());
        } else if (viewType == 3) {
            view = inflater.inflate(R.layout.nrma_logo_footer, parent, false);
            holder = new TaskViewHolder(view, parent.getContext(), viewType);
        } else if (viewType == 4) {
            view = inflater.inflate(R.layout.task_alert_warning_frame_layout, parent, false);
            holder = new TaskViewHolder(view, parent.getContext(), viewType);
        }


        return holder;
    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 3, the footer, has no branch, so its inflated layout is shown as it is.
        if (holder.getItemViewType() == 0) {
            configureViewHolder((TaskViewHolder) holder, position, 0);
        } else if (holder.getItemViewType() == 1) {
            configureViewHolder((TaskViewHolder) holder, position, 1);
        } else if (holder.getItemViewType() == 4) {
            configureViewHolder((TaskViewHolder) holder, position, 4);
            // Set after the warning row is bound, so the progress card reflects this only when it
            // is bound later, for example through notifyItemChanged(0) in setProgressBarProgress.
            warningFrameVisible = true;
        } else if (holder.getItemViewType() == 2) {
            configureProgressViewHolder((ProgressBarViewHolder) holder);
        }


    }

    /**
     * Holds only the CircularProgress found in the progress card layout.
     * configureProgressViewHolder writes all the card's values through it.
     */
    public class ProgressBarViewHolder extends RecyclerView.ViewHolder {

        public ProgressBarViewHolder(View view, Context context) {

            super(view);

            progressBar = (CircularProgress) view.findViewById(R.id.circular_progressbar_in_card);

        }

        public CircularProgress getProgressBar() {
            return progressBar;
        }

        public void setProgressBar(CircularProgress progressBar) {
            this.progressBar = progressBar;
        }

        CircularProgress progressBar;
    }

    @Override
    public int getItemViewType(int position) {
        //0 = Not completed
        //1 = Completed

        int viewType = -1;

        // Position 0 is always the progress card. The position equal to taskList.size() is the
        // footer, so the last list element, the null placeholder from setTaskList, is never bound
        // as a row.
        if (position == 0) {

            viewType = 2;
        } else if (position == taskList.size()) {

            viewType = 3;
        } else {
            // Removes the progress-card offset: adapter position 1 reads taskList index 0.
            int parsedPosition = position -1;

            if (taskList != null) {
                if (taskList.get(parsedPosition) != null) {

                    TaskListModel model = taskList.get(parsedPosition);

                    // Model type 0 is a task, shown finished or unfinished by its completion flag,
                    // and model type 1 is an alert shown as the warning frame. Any other case
                    // leaves viewType at -1.
                    if (model.getType() == 0) {

                        viewType = model.isTaskCompleted() ? 1 : 0;

                    } else if (model.getType() == 1) {
                        viewType = 4;
                    }
                } else {

                    Log.e("TaskList Adapter", "taskList element null");

                }

            } else {
                Log.e("TaskList Adapter", "taskList null");
            }
        }

        return viewType;
    }

    private void configureProgressViewHolder(ProgressBarViewHolder holder) {

        // The rewarded branch shows remaining tasks as a number. The other branch shows completed
        // over total as text, such as "4/6", and switches the card to its unrewarded style.
        if (isTaskRewarded) {

            holder.getProgressBar().setProgress(progressBarProgress);
            holder.getProgressBar().setCompletedTasksNumber(numberOfCompletedTasks);

            if (warningFrameVisible){
                // For example, 6 tasks with 4 done gives 2 remaining, or 1 while a warning frame
                // has been bound, so that row is not counted as a task.
                holder.getProgressBar().setRemainingTaskNumber(totalTaskNumber - numberOfCompletedTasks - 1);

            }else{
                holder.getProgressBar().setRemainingTaskNumber(totalTaskNumber - numberOfCompletedTasks);

            }

            holder.getProgressBar().setTotalTaskRewards(totalEranedRewards);
        } else {

            holder.getProgressBar().setProgress(progressBarProgress);
            holder.getProgressBar().setCompletedTasksNumber(numberOfCompletedTasks);
            // String concatenation: with 4 of 6 done this passes "4/6".
            holder.getProgressBar().setRemainingTaskNumber(numberOfCompletedTasks + "/" + totalTaskNumber);
            holder.getProgressBar().setTotalTaskRewards(totalEranedRewards);
            holder.getProgressBar().setArcProgressSubtitle("Tasks \n Completed");
            holder.getProgressBar().MakeProgressbarUnRewarded();

        }

    }

    private void configureViewHolder(TaskViewHolder holder, int position, int viewType) {
        // position - 1 skips the progress card. Every caller passes a position whose view type
        // came from a non-null element, and the null check below guards the rest.
        TaskListModel taskListModel = taskList.get(position - 1);


        if (taskListModel != null) {
            if (viewType == 0) {
                holder.getTaskImage();
                // Picasso loads the image from its URL asynchronously into the card's ImageView.
                Picasso.get().load(taskListModel.getImageUrl()).into(holder.getTaskImage());

                if (isTaskRewarded) {


                    holder.greenRewardLayout.setVisibility(View.VISIBLE);
                    holder.rewardValueTextview.setVisibility(View.VISIBLE);
                    // More than one reward shows a generic "REWARD" label, and exactly one shows
                    // its amount: getReward() of 20 gives "$20 REWARD". No rewards hides the green
                    // reward strip and its text.
                    if (taskListModel.getRewardList().size() > 1) {


                        holder.rewardValueTextview.setText("Reward".toUpperCase());
                        holder.rewardValueTextview.setTextSize(10f);
                    } else if (taskListModel.getRewardList().size() == 1) {
                        String rewardString = "$" + String.valueOf(taskListModel.getReward()) + " Reward";
                        holder.rewardValueTextview.setText(rewardString.toUpperCase());
                        holder.rewardValueTextview.setTextSize(10f);
                    } else if (taskListModel.getRewardList().size() == 0) {

                        holder.greenRewardLayout.setVisibility(View.GONE);
                        holder.rewardValueTextview.setVisibility(View.GONE);

                    }
                } else {
                    // Unrewarded lists never show reward labels, whatever the task's reward list
                    // holds.
                    holder.greenRewardLayout.setVisibility(View.GONE);
                    holder.rewardValueTextview.setVisibility(View.GONE);
                }


                holder.getTaskNumber().setText("Task " + taskListModel.getTaskNumber());
                holder.getTaskTime().setText(taskListModel.getTaskTime() + " mins");
                holder.getTaskMotto().setText(taskListModel.getTaskMotto());
                holder.getTaskDescription().setText(taskListModel.getTaskDescription());


                // The badge view is shown only for a non-null badge. It is hidden otherwise,
                // because a recycled holder may still show a badge from an earlier task.
                if (taskListModel.getTaskBadge() != null) {
                    holder.getTaskBadgeTextView().setVisibility(View.VISIBLE);
                    holder.getTaskBadgeTextView().setText(taskListModel.getTaskBadge());

                } else if (taskListModel.getTaskBadge() == null) {
                    holder.getTaskBadgeTextView().setVisibility(View.GONE);

                }


            } else if (viewType == 1) {
                // A drawable from the model is shown first, and the Picasso load below replaces it
                // once the URL image arrives.
                holder.getTaskImage().setImageDrawable(taskListModel.getTaskImage());

                // An unrated task shows the rating input. A rated one shows the read-only rating
                // bar, and that bar is set only when the stored rate is not null.
                if (taskListModel.isHasBeenRated() == false) {
                    holder.setRatingContainerVisibility(true);

                } else {

                    holder.setRatingContainerVisibility(false);

                    if (taskListModel.getRate() != null) {
                        holder.showRatingbar.setRating(taskListModel.getRate());

                    }

                }

                Picasso.get().load(taskListModel.getImageUrl()).into(holder.getTaskImage());

                holder.getTaskCompleted().setText(taskListModel.getCompletion());
            } else if (viewType == 4) {
                // Warning rows show only the alert title and description from the model.
                holder.getWarningTitle().setText(taskListModel.getAlertTitle());
                holder.getWarningDescription().setText(taskListModel.getAlertDescription());
            }
        }

    }

    // stores and recycles views as they are scrolled off screen
    public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Looks up only the views that belong to the layout for viewType, so fields for other
         * types stay null in this holder. Click listeners are attached here once per holder and
         * read the current adapter position at click time.
         */
        public TaskViewHolder(View itemView, Context context, int viewType) {
            super(itemView);
            this.type = viewType;
            this.context = context;

            if (viewType == 0) {
                taskImage = (ImageView) itemView.findViewById(R.id.TaskImageViewCompleted);
                taskNumber = (TextView) itemView.findViewById(R.id.TaskNumberTextView);
                taskTime = (TextView) itemView.findViewById(R.id.TimeRemainingTextView);
                taskMotto = (TextView) itemView.findViewById(R.id.TaskMottoTextView);
                taskDescription = (TextView) itemView.findViewById(R.id.TaskDescriptionTextView);
                getStartedButton = (Button) itemView.findViewById(R.id.TaskGetStartedButton);
                rewardValueTextview = (TextView) itemView.findViewById(R.id.incomplete_task_layout_reward_text);
                taskBadgeTextView = (TextView) itemView.findViewById(R.id.incomplete_tasklist_card_badge_textview);
                greenRewardLayout = (ConstraintLayout) itemView.findViewById(R.id.greenLayout);


                // Uses the adapter's graphikRegular and mContext, so setActivityContext must
                // already have run.
                this.rewardValueTextview.setTypeface(graphikRegular, Typeface.BOLD);
                this.rewardValueTextview.setTextColor(mContext.getResources().getColor(R.color.nrmaBlue));

                this.getStartedButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The adapter position minus the progress card gives the index in
                        // taskList.
                        int PAos = getAdapterPosition() - 1;
                        int tasksCount = 0;
                        String PolicyId = "";

                        // Adds up each group's task count in list order and stops at the first
                        // group whose running total is at least PAos + 1; PolicyId is "" if none
                        // is. For example, counts [3, 2] with PAos 1 stop at the first group.
                        // groupIdentifiers must be set before any click, or this throws.
                        for (int i = 0; i < groupIdentifiers.size(); i++) {
                            tasksCount = tasksCount + groupIdentifiers.get(i).getNumberOfTasksforPolicy();

                            if ((PAos + 1) - tasksCount <= 0) {

                                PolicyId = groupIdentifiers.get(i).getPolicy_id();
                                policy_id = PolicyId;
                                break;
                            }

                        }

                        Intent taskDetailpageIntent = new Intent(context, TaskDetailsActivity.class);
                        // Passes the model as a Parcelable extra, so the cast needs TaskListModel
                        // to implement Parcelable. The matching policy id and completion flag are
                        // sent as separate extras.
                        taskDetailpageIntent.putExtra("Task", (Parcelable) taskList.get(PAos));
                        taskDetailpageIntent.putExtra("policy_id", PolicyId);
                        boolean taskStatus = taskList.get(PAos).isTaskCompleted();
                        taskDetailpageIntent.putExtra("taskStatus", taskStatus);
                        context.startActivity(taskDetailpageIntent);
                    }
                });


                itemView.setOnClickListener(this);
            } else if (viewType == 1) {
                taskImage = (ImageView) itemView.findViewById(R.id.TaskImageViewCompleted);
                taskCompleted = (TextView) itemView.findViewById(R.id.TaskCompletedTextView);
                ratingBar = (RatingBar) itemView.findViewById(R.id.taskRatingBar);
                // A step size of 1 limits the input to whole stars, so the int cast at submit time
                // drops nothing.
                ratingBar.setStepSize(1f);
                showRatingbar = (RatingBar) itemView.findViewById(R.id.ratedRatingbar);
                showRatedContainer = (ConstraintLayout) itemView.findViewById(R.id.show_rated_container);
                submitRatingButton = (Button) itemView.findViewById(R.id.complete_task_card_with_rating_rating_button);

                submitRatingButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int PAos = getAdapterPosition() - 1;
                        int tasksCount = 0;
                        String PolicyId = "";
                        // Marks the task rated locally and stores the rating before it is sent. A
                        // later rebind of this row then shows the read-only rating.
                        Toast.makeText(context, "Rating to be submitted", Toast.LENGTH_SHORT).show();
                        taskList.get(PAos).setHasBeenRated(true);
                        // Integer.parseInt throws NumberFormatException if the task number is not
                        // a plain integer string.
                        Integer taskNumber = Integer.parseInt(taskList.get(PAos).getTaskNumber());
                        Integer rating = (int) ratingBar.getRating();
                        taskList.get(PAos).setRate(rating);


                        for (int i = 0; i < groupIdentifiers.size(); i++) {
                            tasksCount = tasksCount + groupIdentifiers.get(i).getNumberOfTasksforPolicy();

                            if ((PAos + 1) - tasksCount <= 0) {

                                PolicyId = groupIdentifiers.get(i).getPolicy_id();
                                policy_id = PolicyId;
                                break;
                            }

                        }

                        // Sends the task number, the policy id found by the group search and the
                        // whole-star rating through the activity's presenter.
                        mContext.getConnectedPresenter().sendRatingForTaskToServer(taskNumber, PolicyId, rating);

                        // Only a visible rating container is animated away and hidden. Rebinding
                        // adapter position PAos + 1 then redraws the card with the rated view,
                        // because hasBeenRated is now true.
                        if (ratingContainer.isShown()) {

                            rating_wodget_animation.slide_up(context, ratingContainer);

                            ratingContainer.setVisibility(View.GONE);
                            notifyItemChanged(PAos + 1);

                            Log.e("HomePageActivity", "slide Up called");
                        }

                        // Builds the analytics state for the submitted rating. It reads
                        // application, so setApplication must have been called before any rating
                        // is submitted.
                        HashMap<String, Object> ratingAdobeEvent = new HashMap<>();
                        ratingAdobeEvent.put("appdata.pageName", "Task Rating");
                        ratingAdobeEvent.put("appdata.primaryCRODSId", application.getUserCRODS());
                        ratingAdobeEvent.put("appdata.authState", "authenticated");
                        ratingAdobeEvent.put("appdata.taskRating", rating);

                        Analytics.trackState("Start Rating ", ratingAdobeEvent);

                    }
                });

                dismissRatingWidget = (ImageButton) itemView.findViewById(R.id.complete_task_card_with_rating_dismiss_rating_button);

                // Dismissing sends a rating of -1 for the task and leaves it marked as rated. The
                // card then switches to the read-only view without a stored rate, so its rating
                // bar is not set.
                dismissRatingWidget.setOnClickListener(v -> {
                    int PAos = getAdapterPosition() - 1;

                    TaskListModel taskListModel = taskList.get(PAos);
                    taskListModel.setHasBeenRated(false);

                    int tasksCount = 0;
                    String PolicyId = "";

                    for (int i = 0; i < groupIdentifiers.size(); i++) {
                        tasksCount = tasksCount + groupIdentifiers.get(i).getNumberOfTasksforPolicy();

                        if ((PAos + 1) - tasksCount <= 0) {

                            PolicyId = groupIdentifiers.get(i).getPolicy_id();
                            policy_id = PolicyId;
                            break;
                        }

                    }

                    Integer taskNumber = Integer.parseInt(taskList.get(PAos).getTaskNumber());
                    mContext.getConnectedPresenter().sendRatingForTaskToServer(taskNumber, PolicyId, -1);

                    // The flag was cleared above and ends up true here, which is what the rebind
                    // below uses to show the rated view.
                    taskList.get(PAos).setHasBeenRated(true);

                    if (ratingContainer.isShown()) {

                        rating_wodget_animation.slide_up(context, ratingContainer);

                        ratingContainer.setVisibility(View.GONE);
                        notifyItemChanged(PAos + 1);

                        Log.e("HomePageActivity", "slide Up called");
                    }


                });
                // Assigned after the listeners above are attached. They read ratingContainer only
                // when clicked, by which time it is set.
                ratingContainer = (ConstraintLayout) itemView.findViewById(R.id.rating_container);

                itemView.setOnClickListener(this);
            } else if (viewType == 4) {
                warningTitle = (TextView) itemView.findViewById(R.id.task_alert_warning_frame_layout_title_textview);
                warningDescription = (TextView) itemView.findViewById(R.id.task_alert_warning_frame_layout_description);
            }
        }

        /**
         * Views from here to showRatedContainer are filled only for types 0 and 1: taskImage for
         * both, the next group for type 0 and the rating views for type 1.
         */
        int type;
        Context context;
        ImageView taskImage;
        TextView taskNumber;
        TextView taskTime;
        TextView taskMotto;
        TextView taskDescription;
        Button getStartedButton;
        TextView rewardValueTextview;
        TextView taskBadgeTextView;
        ConstraintLayout greenRewardLayout;

        TextView taskCompleted;
        RatingBar ratingBar;
        RatingBar showRatingbar;
        ConstraintLayout showRatedContainer;
        Button submitRatingButton;
        ImageButton dismissRatingWidget;
        ConstraintLayout ratingContainer;


        /**
         * Set only in holders of type 4.
         */
        TextView warningTitle;
        TextView warningDescription;


        public TextView getWarningTitle() {
            return warningTitle;
        }

        public void setWarningTitle(TextView warningTitle) {
            this.warningTitle = warningTitle;
        }

        public TextView getWarningDescription() {
            return warningDescription;
        }

        public void setWarningDescription(TextView warningDescription) {
            this.warningDescription = warningDescription;
        }

        public ImageView getTaskImage() {

            return taskImage;
        }

        public void setTaskImage(ImageView taskImage) {
            this.taskImage = taskImage;
        }

        public TextView getTaskNumber() {
            return taskNumber;
        }

        public void setTaskNumber(TextView taskNumber) {
            this.taskNumber = taskNumber;
        }

        public TextView getTaskTime() {
            return taskTime;
        }

        public void setTaskTime(TextView taskTime) {
            this.taskTime = taskTime;
        }

        public TextView getTaskMotto() {
            return taskMotto;
        }

        public void setTaskMotto(TextView taskMotto) {
            this.taskMotto = taskMotto;
        }

        public TextView getTaskDescription() {
            return taskDescription;
        }

        public void setTaskDescription(TextView taskDescription) {
            this.taskDescription = taskDescription;
        }

        public Button getGetStartedButton() {
            return getStartedButton;
        }

        public void setGetStartedButton(Button getStartedButton) {
            this.getStartedButton = getStartedButton;
        }

        public TextView getTaskBadgeTextView() {
            return taskBadgeTextView;
        }

        public TextView getTaskCompleted() {
            return taskCompleted;
        }

        public void setTaskCompleted(TextView taskCompleted) {
            this.taskCompleted = taskCompleted;
        }

        /**
         * Passing true shows the rating input and hides the read-only rating, and passing false
         * does the reverse. It works only on type 1 holders, the only ones where these containers
         * are looked up.
         */
        public void setRatingContainerVisibility(boolean isTaskRated) {
            if (isTaskRated) {
                ratingContainer.setVisibility(View.VISIBLE);
                showRatedContainer.setVisibility(View.GONE);
            } else {
                ratingContainer.setVisibility(View.GONE);
                showRatedContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // Runs when a whole task card is tapped. It finds the policy id with the same
            // running-total search as the button handlers, but it does not write the adapter's
            // policy_id field.
            int PAos = getAdapterPosition() - 1;

            int tasksCount = 0;
            String PolicyId = "";

            for (int i = 0; i < groupIdentifiers.size(); i++) {

                tasksCount = tasksCount + groupIdentifiers.get(i).getNumberOfTasksforPolicy();

                if ((PAos + 1) - tasksCount <= 0) {

                    PolicyId = groupIdentifiers.get(i).getPolicy_id();
                    break;
                }

            }

            // Indexed by task number minus one, so task 1 maps to the first name and task 6 to the
            // last.
            String[] featureNames = new String[]{"Flexihose", "Neighbour", "Fireblanket", "Gutters", "SmokeAlarm", "Powerboard"};

            if (!(taskList.get(PAos).isTaskCompleted())) {

                HashMap<String, Object> tasklistviewgethere = new HashMap<>();
                tasklistviewgethere.put("au.com.iaglimited.safetyhub.nrma", "Started task " + taskList.get(PAos).getTaskMotto());
                tasklistviewgethere.put("au.com.iaglimited.safetyhub.eventType", "event.interactionEvent");
                tasklistviewgethere.put("au.com.iaglimited.safetyhub.primaryCRODSId", ((IAGApplication) mContext.getApplication()).getUserCRODS());
                tasklistviewgethere.put("appdata.primaryCRODSId", ((IAGApplication) mContext.getApplication()).getUserCRODS());
                tasklistviewgethere.put("appdata.eventType", "event.interactionEvent");
                tasklistviewgethere.put("appdata.eventDescription", "Started task " + taskList.get(PAos).getTaskMotto());
                // Here an out-of-range or non-numeric task number only logs, and the event is
                // still sent without a featureName.
                try {
                    tasklistviewgethere.put("appdata.featureName", featureNames[Integer.valueOf(taskList.get(PAos).getTaskNumber()) - 1]);
                } catch (Exception e) {
                    Log.e("TaskList Adapter", e.getMessage());
                }

                Analytics.trackAction("event.interactionEvent", tasklistviewgethere);
            } else {
                HashMap<String, Object> tasklistGetHere = new HashMap<>();
                tasklistGetHere.put("au.com.iaglimited.safetyhub.nrma", "Started completed task " + taskList.get(PAos).getTaskMotto());
                tasklistGetHere.put("au.com.iaglimited.safetyhub.eventType", "event.taskGetStarted");
                tasklistGetHere.put("au.com.iaglimited.safetyhub.primaryCRODSId", ((IAGApplication) mContext.getApplication()).getUserCRODS());

                // % 6 wraps task numbers above six back onto the six names: task 8 gives (8 - 1) %
                // 6 = 1, the second name. This branch has no try block.
                tasklistGetHere.put("appdata.featureName", featureNames[((Integer.valueOf(taskList.get(PAos).getTaskNumber())) - 1) % 6]);
                tasklistGetHere.put("appdata.eventType", "event.interactionEvent");
                tasklistGetHere.put("appdata.eventDescription", "Started completed task " + taskList.get(PAos).getTaskMotto());
                tasklistGetHere.put("appdata.primaryCRODSId", ((IAGApplication) mContext.getApplication()).getUserCRODS());
                Analytics.trackAction("event.taskGetStarted", tasklistGetHere);
            }
            // Both kinds of card open the same details screen with the same extras as the Get
            // Started button. Only the analytics event sent before it differs.
            Intent taskDetailpageIntent = new Intent(context, TaskDetailsActivity.class);
            taskDetailpageIntent.putExtra("Task", (Parcelable) taskList.get(PAos));
            taskDetailpageIntent.putExtra("policy_id", PolicyId);
            boolean taskStatus = taskList.get(PAos).isTaskCompleted();
            taskDetailpageIntent.putExtra("taskStatus", taskStatus);
            context.startActivity(taskDetailpageIntent);
        }
    }


}

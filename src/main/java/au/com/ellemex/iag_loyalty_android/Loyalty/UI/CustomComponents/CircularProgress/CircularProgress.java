/*
 * Wraps a circular arc progress bar from the circleprogress library together with text views for
 * remaining tasks, completed tasks and the reward total, all inflated from one layout. Each
 * constructor calls init, which inflates the layout into this view and caches the child views in
 * fields. Every public setter then forwards to one of those cached children, so init must have run
 * before any setter is used. Colour setters take a colour resource id and resolve it through the
 * context's resources rather than taking a colour value.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.CircularProgress;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import com.github.lzyzsd.circleprogress.ArcProgress;

/**
 * Class that represents circular progress bar showing completed and total remaining tasks and task rewards.
 */
public class CircularProgress extends ConstraintLayout {
    /**
     * Arc drawn by the library; its progress and built-in bottom text are driven through
     * setProgress and setArcProgressSubtitle.
     */
    ArcProgress arcProgress;
    /**
     * Child views found in init; they stay null until init has inflated the layout.
     */
    TextView remainingTasksNumber, completedTasksNumber, totalTaskRewards, completedTextView, rewardsTextView, newArcProgressSubtitle;

    public CircularProgress(Context context) {
        super(context);
        init();
    }

    public CircularProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialize circular progress components.
     */
    private void init() {
        // Inflating with this view as the parent attaches the layout's children directly to it,
        // which is what lets the following findViewById calls find them.
        LayoutInflater.from(getContext()).inflate(R.layout.circular_progress_layout, this);
        arcProgress = findViewById(R.id.loyalty_circular_progressbar);
        remainingTasksNumber = findViewById(R.id.loyalty_circular_progress_task_remaining_textview);
        completedTasksNumber = findViewById(R.id.loyalty_circular_progress_task_completed_textview);
        totalTaskRewards = findViewById(R.id.loyalty_circular_progress_task_reward_amount_textview);
        completedTextView = findViewById(R.id.loyalty_circular_progress_task_complete_textview);
        rewardsTextView = findViewById(R.id.loyalty_circular_progress_task_reward_textview);
        // The subtitle view is looked up by this id and is only made visible by
        // setArcProgressSubtitle.
        newArcProgressSubtitle = findViewById(R.id.textView8);

    }

    public void setProgress(int progress) {
        arcProgress.setProgress(progress);
    }

    public void setRemainingTaskNumber(int number) {
        remainingTasksNumber.setText(String.valueOf(number));
    }
    /**
     * Overload for text that is not a plain count; the string is shown exactly as given.
     */
    public void setRemainingTaskNumber(String number) {
        remainingTasksNumber.setText(number);
    }
    public void setArcProgressSubtitle(String text){
        // The arc's own bottom text is cleared so that only the separate subtitle view shows text
        // under the arc.
        arcProgress.setBottomText("");
        newArcProgressSubtitle.setVisibility(VISIBLE);
        newArcProgressSubtitle.setText(text);
        newArcProgressSubtitle.setTextAlignment(TEXT_ALIGNMENT_CENTER);
    }

    public void setRemainingTasksNumberTextColor(int resourceId) {
        // Takes a resource id, not a colour, so pass an R.color value; the id is resolved to a
        // colour on each call.
        remainingTasksNumber.setTextColor(getContext().getResources().getColor(resourceId));
    }

    public void setRemainingTasksNumberTextSize(float size) {
        remainingTasksNumber.setTextSize(size);
    }

    public void setRemainingTasksNumberTextTypeface(Typeface typeface) {
        remainingTasksNumber.setTypeface(typeface);
    }

    public void setCompletedTasksNumber(int number) {
        completedTasksNumber.setText(String.valueOf(number));
    }

    public void setCompletedTasksNumberTextColor(int resourceId) {
        completedTasksNumber.setTextColor(getContext().getResources().getColor(resourceId));
    }

    public void setCompletedTasksNumberTextSize(float size) {
        completedTasksNumber.setTextSize(size);
    }

    public void setCompletedTasksNumberTextTypeface(Typeface typeface) {
        completedTasksNumber.setTypeface(typeface);
    }

    public void setTotalTaskRewards(int rewards) {
        // Prefixes a dollar sign to the whole-number amount, so 25 is shown as "$25".
        totalTaskRewards.setText("$" + String.valueOf(rewards));
    }

    public void setTotalTaskRewardsTextColor(int resourceId) {
        totalTaskRewards.setTextColor(getContext().getResources().getColor(resourceId));
    }

    public void setTotalTaskRewardsTextSize(float size) {
        totalTaskRewards.setTextSize(size);
    }

    public void setTotalTaskRewardsTextTypeface(Typeface typeface) {
        totalTaskRewards.setTypeface(typeface);
    }

    public void setCompletedTextViewTextColor(int resourceId) {
        completedTextView.setTextColor(getContext().getResources().getColor(resourceId));
    }

    public void setCompletedTextViewTextSize(float size) {
        completedTextView.setTextSize(size);
    }

    public void setCompletedTextViewTypeface(Typeface typeface) {
        completedTextView.setTypeface(typeface);
    }

    public void setRewardsTextViewTextColor(int resourceId) {
        rewardsTextView.setTextColor(getContext().getResources().getColor(resourceId));
    }

    public void setRewardsTextViewTextSize(float size) {
        rewardsTextView.setTextSize(size);
    }

    public void setRewardsTextViewTypeface(Typeface typeface) {
        rewardsTextView.setTypeface(typeface);
    }
    /**
     * Hides the completed count, its label, the reward amount and its label, leaving only the arc
     * and the remaining count; GONE also removes them from layout, and nothing here makes them
     * visible again.
     */
    public void MakeProgressbarUnRewarded(){
        completedTasksNumber.setVisibility(View.GONE);
        completedTextView.setVisibility(View.GONE);
        totalTaskRewards.setVisibility(View.GONE);
        rewardsTextView.setVisibility(View.GONE);
    }


}

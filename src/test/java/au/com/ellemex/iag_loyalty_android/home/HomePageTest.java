/*
 * Robolectric tests that drive the home page against a stubbed server and check what it shows and
 * what it sends. Each test gets its data from the StubEnvironment rule and uses the HomeScreens
 * helpers to open activities, wait for list rows and click views. The tests then check results in
 * two places: the views on screen, and the stub server's request log or stored state, through
 * count and storedRate. On Alice's home page, row 0 is the progress card and rows 1 to 5 are her
 * tasks.
 */
package au.com.ellemex.iag_loyalty_android.home;

import static au.com.ellemex.iag_loyalty_android.StubEnvironment.waitUntil;
import static au.com.ellemex.iag_loyalty_android.home.HomeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import au.com.ellemex.iag_loyalty_android.R;
import au.com.ellemex.iag_loyalty_android.StubEnvironment;
import au.com.ellemex.iag_loyalty_android.Loyalty.GroupIdentifier;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DissmissibleToolTip.ToolTipsFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList.TaskListModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home page's task list, refresh, rating and opening a task, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomePageTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * StubEnvironment.
     */
    @Rule
    public final StubEnvironment env = new StubEnvironment();

    @Test
    public void firstLoginPassesTermsAndOptInAndALaterLoginGoesStraightToTheTasks() throws Exception {
        // The flag is set before the login activity is built, so that screen sees it from its
        // start.
        env.app().getFeatureStatus().setOTPEnabled(false);
        Activity login = open(new Intent(env.app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.view_login_email_edit_text)).setText("alice@example.com");
        ((EditText) login.findViewById(R.id.view_login_password_edit_text)).setText("Sunshine12");
        click(login, R.id.view_login_action_button);
        // The skip button appears only after the login request has finished, so the test waits for
        // it before clicking.
        waitUntil(() -> login.findViewById(R.id.skipButton) != null);
        click(login, R.id.skipButton);
        // next takes the intent that the previous screen started and open builds that activity, so
        // the chain walks through terms, opt-in and home in order.
        Activity terms = open(next(login));
        click(terms, R.id.TermsAndConditionsAcceptButton);
        Activity optIn = open(next(terms));
        click(optIn, R.id.notification_notify_opt_in_button);
        // loaded waits until the adapter holds all seven rows, so row lookups after this find real
        // views.
        HomePageActivity home = loaded((HomePageActivity) open(next(optIn)));

        assertTrue(env.app().TaskStatusNotification());
        assertEquals("WELCOME, ALICE", text(home, R.id.Activity_home_page_welcome_textview));
        // Of five tasks, two are completed, which leaves the 3 shown as remaining.
        View progress = row(home, 0);
        assertEquals("3", text(progress, R.id.loyalty_circular_progress_task_remaining_textview));
        assertEquals("2", text(progress, R.id.loyalty_circular_progress_task_completed_textview));
        assertEquals("$15", text(progress, R.id.loyalty_circular_progress_task_reward_amount_textview));
        View first = row(home, 1);
        assertEquals("Task 1", text(first, R.id.TaskNumberTextView));
        assertEquals("Check your flexi hoses", text(first, R.id.TaskMottoTextView));
        assertEquals("$20 REWARD", text(first, R.id.incomplete_task_layout_reward_text));
        assertEquals("Test your smoke alarms", text(row(home, 4), R.id.TaskMottoTextView));
        // Row 2 is a completed task that already has a rating, so it shows stars rather than the
        // prompt.
        assertEquals(4f, ((RatingBar) row(home, 2).findViewById(R.id.ratedRatingbar)).getRating(), 0);
        assertEquals(View.VISIBLE, row(home, 3).findViewById(R.id.rating_container).getVisibility());
        ImageView image = row(home, 1).findViewById(R.id.TaskImageViewCompleted);
        // Picasso hands its results over in batches after a 200 ms delay of the (paused) clock.
        waitUntil(() -> {
            // Each poll moves the paused main looper clock on by 100 ms, so at least two polls
            // pass before the image batch is delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });
        // The request log shows that the image was fetched from the stub server and not from
        // anywhere else.
        assertTrue(env.server().log().contains("GET /images/task-flexi-hoses.png"));

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ToolTipsFragment);
        // The menu opens over the tip and closes back to it.
        openMenu(home);
        // The second tap on the menu button closes the menu that openMenu opened.
        click(home, R.id.menu_button);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ToolTipsFragment);
        click(home, R.id.tool_tip_dismiss_button);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) == null);

        Activity relaunch = open(new Intent(env.app(), LoginActivity.class));
        ((EditText) relaunch.findViewById(R.id.view_login_password_edit_text)).setText("Sunshine12");
        click(relaunch, R.id.view_login_action_button);
        // The login screen finishes without showing terms or opt-in, so its next intent leads
        // straight to home.
        waitUntil(relaunch::isFinishing);
        HomePageActivity again = loaded((HomePageActivity) open(next(relaunch)));
        // A null container means the tool tip, which was dismissed at the first login, is not
        // shown again.
        assertNull(again.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void pullToRefreshRefetchesKeepingPolicyGroupsAndAnOutageShowsTheMessage() throws Exception {
        HomePageActivity home = aliceHome(env);
        // The count is taken before the pull so the wait below asks for exactly one more fetch.
        int fetches = count("GET /services/consumer/mobile/task/v1/tasks");
        pullToRefresh(home);
        waitUntil(() -> count("GET /services/consumer/mobile/task/v1/tasks") == fetches + 1);
        // The refresh refills the list, so the test waits for the seven rows again.
        loaded(home);
        // Tasks stay grouped by policy, in server order, without repeats after the refresh.
        List<GroupIdentifier> groups = env.app().getGroupIdentifierList();
        // The 3 and 2 tasks add up to Alice's five, and any repeat after the refresh would raise
        // these counts.
        assertEquals(2, groups.size());
        assertEquals("HOM-1001", groups.get(0).getPolicy_id());
        assertEquals(3, groups.get(0).getNumberOfTasksforPolicy());
        assertEquals("HOM-1002", groups.get(1).getPolicy_id());
        assertEquals(2, groups.get(1).getNumberOfTasksforPolicy());

        env.server().setOutage(true);
        pullToRefresh(home);
        View noConnection = home.findViewById(R.id.home_page_activity_no_connection_layout);
        waitUntil(() -> noConnection.getVisibility() == View.VISIBLE);
        // The message shows the server's HTTP status line as it came back.
        assertEquals("HTTP 503 Service Unavailable", text(home, R.id.no_connection_text_message));

        env.server().setOutage(false);
        pullToRefresh(home);
        loaded(home);
        // A successful refresh hides the outage layout again.
        assertEquals(View.GONE, noConnection.getVisibility());
    }

    @Test
    public void ratingACompletedTaskSendsTheStarsAndTheCardShowsThem() {
        HomePageActivity home = aliceHome(env);
        // Row 3 is a completed task that has not yet been rated, so it still shows the rating
        // prompt.
        View card = row(home, 3);
        ((RatingBar) card.findViewById(R.id.taskRatingBar)).setRating(5);
        click(card, R.id.complete_task_card_with_rating_rating_button);
        // storedRate stays null until the app's rating request has reached the server.
        waitUntil(() -> storedRate(3) != null);
        assertEquals(5, (int) storedRate(3));
        View rated = row(home, 3);
        assertEquals(View.VISIBLE, rated.findViewById(R.id.show_rated_container).getVisibility());
        assertEquals(5f, ((RatingBar) rated.findViewById(R.id.ratedRatingbar)).getRating(), 0);
    }

    @Test
    public void dismissingTheRatingSendsMinusOneAndHidesThePrompt() {
        HomePageActivity home = aliceHome(env);
        click(row(home, 3), R.id.complete_task_card_with_rating_dismiss_rating_button);
        waitUntil(() -> storedRate(3) != null);
        // Dismissing the prompt is stored as a rate of -1, which the server can tell apart from a
        // real star count.
        assertEquals(-1, (int) storedRate(3));
        assertEquals(View.GONE, row(home, 3).findViewById(R.id.rating_container).getVisibility());
    }

    @Test
    public void tasksOfBothPoliciesOpenWithTheirOwnPolicyId() {
        HomePageActivity home = aliceHome(env);
        // Get started on the first task of each policy, a tap on the other cards.
        String[] expected = {null, "HOM-1001", "HOM-1001", "HOM-1001", "HOM-1002", "HOM-1002"};
        String[] taskIds = {null, "1", "2", "3", "4", "5"};
        for (int position = 1; position <= 5; position++) {
            View card = row(home, position);
            View getStarted = card.findViewById(R.id.TaskGetStartedButton);
            (position == 1 || position == 4 ? getStarted : card).performClick();
            // next takes the started intent, so each pass of the loop checks only the intent from
            // its own click.
            Intent details = next(home);
            assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(expected[position], details.getStringExtra("policy_id"));
            TaskListModel task = details.getParcelableExtra("Task");
            assertEquals(taskIds[position], task.getTaskNumber());
            // Only rows 2 and 3, the completed tasks, are expected to carry taskStatus true.
            assertEquals(position == 2 || position == 3, details.getBooleanExtra("taskStatus", false));
        }
    }

    @Test
    public void unrewardedTasksShowACountInsteadOfRewards() {
        // Rewards are turned off before the home page loads, so the first fetch already has no
        // rewards.
        env.server().setRewards(false);
        HomePageActivity home = aliceHome(env);
        View progress = row(home, 0);
        // With rewards off, the card shows completed over total, here 2 of 5.
        assertEquals("2/5", text(progress, R.id.loyalty_circular_progress_task_remaining_textview));
        assertEquals("Tasks \n Completed", text(progress, R.id.textView8));
        assertEquals(View.GONE, row(home, 1).findViewById(R.id.greenLayout).getVisibility());
    }

    /**
     * Counts entries in the server log that match the request exactly, including repeats.
     */
    private int count(String request) {
        int n = 0;
        for (String logged : env.server().log()) {
            n += logged.equals(request) ? 1 : 0;
        }
        return n;
    }

    /**
     * Looks through Alice's tasks in the server state and returns the rate of the first task with
     * this id that has one. It returns null when no such task exists or no rate has been stored
     * yet.
     */
    private Integer storedRate(int taskId) {
        for (JsonElement task : env.server().state().getAsJsonObject("tasks").getAsJsonArray("alice@example.com")) {
            JsonObject state = task.getAsJsonObject();
            if (state.get("id").getAsInt() == taskId && state.has("rate")) {
                return state.get("rate").getAsInt();
            }
        }
        return null;
    }
}

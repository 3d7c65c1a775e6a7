/*
 * Drives the task details screen end to end under Robolectric, the way a user would. open() logs
 * in, waits for the home list to show the task, taps its start button, and builds
 * TaskDetailsActivity from the intent that tap started. It keeps the controller and activity
 * fields that nearly every helper reads. Helpers act as the platform would: they answer the image
 * picker while the screen is stopped, commit keystrokes through an InputConnection, dispatch timed
 * touch gestures, and advance the main looper. Assertions read the visible texts joined with "|"
 * and the JSON state that env.server() kept from each request.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity;

import static au.com.ellemex.iag_loyalty_android.StubEnvironment.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.Address;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.BankAccountModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel.StatusUpdateModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ListComponent.ListComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.VideoComponent.Utils.YouTubeDataEndPoint;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.HomePageActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity.PaymentInfoActivity;
import au.com.ellemex.iag_loyalty_android.R;
import au.com.ellemex.iag_loyalty_android.StubEnvironment;

import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Task 1 of the stand-in's data (every step type and component kind), opened from the home list and
 * walked as a user would; checks the screens and what the stand-in stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskDetailsActivityTest {

    /**
     * The task's title, matched in the home list by find() and, once scrolled, in the collapsed
     * toolbar.
     */
    private static final String TASK = "Check your flexi hoses";
    /**
     * The exact log line of the steps fetch; tests count how often it appears to prove that
     * returning to the screen loads no steps again.
     */
    private static final String STEPS = "GET /services/consumer/mobile/task/v1/tasks/1/steps";

    /**
     * The JUnit rule gives each test its own server, application, login and waitUntil polling;
     * tests reach all of them through env.
     */
    @Rule
    public final StubEnvironment env = new StubEnvironment();

    /**
     * Set by open(); kept so that tests can pause, stop, restart, resume or reconfigure the screen
     * around picker results and rotations.
     */
    private ActivityController<TaskDetailsActivity> controller;
    private TaskDetailsActivity activity;

    @Test
    public void openFromHomeListDrawsHeaderAndFirstStep() {
        open();
        // The prefix fixes the header's order: reward, title and duration first, then the first
        // step's title and the start of its body.
        assertTrue(screen().startsWith("$20 REWARD|" + TASK + "|10 mins|CHECK YOUR FLEXI HOSES|Flexi hoses connect"));
        // Opening the task alone leaves the stored record in progress at step 0, with the task's
        // policy id.
        assertEquals("{\"id\":1,\"status\":\"InProgress\",\"step\":0,\"policy_id\":\"HOM-1001\"}", task().toString());

        // Dragging from y=1100 up to y=200 scrolls the content 900 px, which collapses the header
        // so that only the toolbar title stays.
        drag(activity.findViewById(R.id.TaskDetailsRootLayoutParent), 1100, 200);
        assertEquals(TASK, ((CollapsingToolbarLayout) activity.findViewById(R.id.TaskDetailsHeader)).getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.TaskMottoTextView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rewardLayoutContainer).getVisibility());
    }

    @Test
    public void defaultStepShowsDisplayComponents() {
        open();
        // Each entry is a run of adjacent texts joined by "|", so contains() checks both that the
        // texts are shown and their order; the leading "|" means that line follows some other
        // text.
        for (String shown : Arrays.asList("A HOSE IN GOOD CONDITION|Clean braiding", "Signs of a worn hose|Swipe to see",
                "HOW TO CHECK A FLEXI HOSE|A two-minute guide.", "WHERE TO LOOK|Flexi hoses are usually found under:|• The kitchen sink",
                "|If a hose is leaking", "TICK EACH HOSE WITH NO FRAYING, RUST OR BULGES|Kitchen hoses|Bathroom hoses|Laundry hoses")) {
            assertTrue(shown, screen().contains(shown));
        }
        // The first ViewFlipper in tree order is the image gallery.
        ViewFlipper gallery = views(ViewFlipper.class).get(0);
        assertEquals(3, gallery.getChildCount());
        int image = gallery.getDisplayedChild();
        swipe(gallery, 600, 100);
        // Swiping from x=600 to x=100 moves left and shows the next image, wrapping around: if
        // child 2 was shown, (2 + 1) % 3 gives 0.
        assertEquals((image + 1) % 3, gallery.getDisplayedChild());
        swipe(gallery, 100, 600);
        assertEquals(image, gallery.getDisplayedChild());

        view("• The kitchen sink").performClick();
        // A bullet without a link starts nothing when tapped.
        assertNull(shadowOf(activity).getNextStartedActivity());
        view("• Read more about flexi hoses").performClick();
        // A linked bullet opens a chooser that wraps an ACTION_VIEW intent for the page on the
        // test server's host.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent browse = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://" + env.server().host() + "/pages/flexi-hoses", browse.getDataString());

        // Back from the browser the step stays as it was: no second fetch, and its buttons still work.
        controller.pause().stop().restart().resume();
        idle();
        // A count of one means the first load was the only steps request; a reload after the
        // browser returns would make it two.
        assertEquals(1, Collections.frequency(env.server().log(), STEPS));
        click("Everything looks good");
        // dialog() presses OK and returns the texts, so the step's buttons still respond after the
        // lifecycle round trip.
        assertEquals("Validation|Oops, you'll need to upload at least one photo|OK", dialog());
    }

    @Test
    public void videoTitleIsLookedUpByItsIdAndAnUnknownIdHasNone() throws InterruptedException {
        open();
        // The video's title arrives from a separate request, so the test polls the screen until
        // the title text follows the video's caption.
        waitUntil(() -> screen().contains("A two-minute guide.|Flexi hose check in two minutes"));
        assertTrue(env.server().log().contains("GET /youtube/v3/videos"));
        // test() subscribes, await() blocks until the lookup ends, and an id the server does not
        // know must end in an IOException.
        YouTubeDataEndPoint.getVideoTitleFromYouTubeDataAPIs("unknown-id").test().await().assertError(IOException.class);
    }

    @Test
    public void videoFullScreenFillsTheLandscapeScreenAndLeavingItRestoresTheStep() throws Exception {
        open();
        waitUntil(() -> screen().contains("Flexi hose check in two minutes"));
        YouTubePlayerView player = activity.findViewById(R.id.YouTubePlayer);
        // Scrolled down to the video, as a user would be to reach its control.
        drag(activity.findViewById(R.id.TaskDetailsRootLayoutParent), 1100, 200);
        // A snapshot of the step's texts and the player's size, compared once full screen is left.
        String step = screen() + " " + player.getWidth() + "x" + player.getHeight();
        player.enterFullScreen();
        // The player only requests landscape; Robolectric does not rotate by itself, so turn()
        // must flip the configuration.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        turn("+land");
        // At xhdpi (2 px per dp) the w360dp-h640dp screen turned to landscape is 1280x720 px, so
        // the player fills the screen from 0,0 and only its title and pause glyph are shown.
        assertEquals("Flexi hose check in two minutes|❚❚ 0,0 1280x720", screen() + " " + bounds(player));
        player.exitFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        turn("+port");
        // After returning to portrait, the texts and the player's size must match the snapshot
        // taken before full screen.
        assertEquals(step, screen() + " " + player.getWidth() + "x" + player.getHeight());
    }

    @Test
    public void foundAProblemKeepsThePhotosForTheSupplier() {
        open();
        click("I've found a problem");
        // With no photo picked, the problem button is refused first.
        assertEquals("Validation|Oops, you'll need to upload at least one photo|OK", dialog());
        // Two sizes are used so that each picked file differs in its dimensions as well.
        File first = photo("hose1.png", 1600, 1200);
        File second = photo("hose2.png", 800, 600);
        click("Add photos");
        pick(first, second);
        // A visible close button on the second thumbnail shows that both picked photos fill slots.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upload_photo_component_thumbnail2)
                .findViewById(R.id.custom_thumbnail_close_button).getVisibility());
        view("Kitchen hoses").performClick();
        click("I've found a problem");
        // With only one hose ticked, the problem button brings the "get it sorted" dialog instead
        // of the photo check.
        assertTrue(dialog().startsWith("Let’s get it sorted|Looks like you’ve found problems"));
        waitUntil(() -> view("Book a repairer") != null);

        assertTrue(screen().startsWith(TASK + "|LET'S GET IT SORTED|Tell us how to reach you"));
        // The contact fields of the supplier step come prefilled from the logged-in account.
        assertTrue(screen().contains("Your name|Alice Walker|Mobile number|0412345678|Email address|alice@example.com"));
        // The paths queued for zipping keep the order in which the photos were picked.
        assertEquals(Arrays.asList(first.getPath(), second.getPath()), env.app().getListOfImagesToZip());
        assertEquals(2, task().get("step").getAsInt());
    }

    @Test
    public void removingPhotosKeepsTheOthersOnScreenAndForTheSupplier() {
        open();
        // Green and yellow are kept as files so that their paths can be compared later; red and
        // blue are made inline.
        File green = photo("green.png", 300, 200);
        File yellow = photo("yellow.png", 300, 200);
        click("Add photos");
        pick(photo("red.png", 300, 200), green, photo("blue.png", 300, 200));
        // Removes red from the first slot.
        close(R.id.upload_photo_component_thumbnail1);
        // Green and blue moved up a slot; blue's close button is now the second one.
        close(R.id.upload_photo_component_thumbnail2);
        click("Add photos");
        pick(yellow);
        // Yellow takes the slot that the removals freed, after green, and the third slot shows
        // nothing.
        assertEquals(Arrays.asList("green.png", "yellow.png", null), Arrays.asList(shown(R.id.upload_photo_component_thumbnail1),
                shown(R.id.upload_photo_component_thumbnail2), shown(R.id.upload_photo_component_thumbnail3)));
        view("Kitchen hoses").performClick();
        click("I've found a problem");
        dialog();
        waitUntil(() -> view("Book a repairer") != null);
        // Only the photos still shown are queued, in the order they now appear.
        assertEquals(Arrays.asList(green.getPath(), yellow.getPath()), env.app().getListOfImagesToZip());
    }

    @Test
    public void formStepChecksThePhotosThenSendsTheFields() {
        toForm();
        // With bank details already known, the submit leads straight to the reward step instead of
        // the payment screen.
        env.app().setBankAccountInfo(bankDetails());
        fillForm(true);
        view("Terms and Conditions").performClick();
        // The terms link opens the terms activity; getNextStartedActivity consumes that intent, so
        // it does not disturb later checks.
        assertEquals(DynamicTermsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click("Submit");
        waitUntil(() -> view("Claim my reward") != null);

        JsonObject state = env.server().state();
        // The photo removed with its (x) is not sent.
        assertEquals(1, state.getAsJsonArray("photo_checks").size());
        assertEquals("second.png", state.getAsJsonArray("photo_checks").get(0).getAsJsonObject().get("file_name").getAsString());
        // Field order is the order sent. hose_age was never set, so it carries the spinner's
        // initial "Not sure". The date shows the month one higher than pickDate passed, because
        // DatePickerDialog months start at 0. The suburb holds the full suggestion text that
        // fillForm chose.
        assertEquals("hose_brand=Reliable|contact_phone=0412345678|contact_email=alice@example.com|hose_age=Not sure|hose_type=Nylon|"
                + "room_kitchen=1|checked_on=2025-3-5T00:00:00+10:00|suburb=Parramatta - 2150 - NSW", fields(state, "form_submissions"));
        // With bank details known the reward step itself is drawn.
        assertNotNull(activity.findViewById(R.id.dynamic_reward_root_layout));
        assertEquals("YOU'VE EARNED $20|Thanks for checking your flexi hoses.|Claim my reward", screen());
        // The form at step 2 moves the stored task to step 4, the reward step.
        assertEquals(4, task().get("step").getAsInt());
    }

    @Test
    public void supplierStepZipsThePhotosAndUploadsThem() throws IOException {
        // What an earlier, failed upload left behind must not travel with these photos.
        File external = Environment.getExternalStorageDirectory();
        new File(external, "ImagesToSend").mkdirs();
        // An image already sitting in the staging folder under the app's img_test_N_ naming.
        assertTrue(photo("old.png", 50, 50).renameTo(new File(external, "ImagesToSend/img_test_2_.png")));
        // A zip left in place, with one entry that must not appear among the uploaded entries.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(external, "ImagesZipped.zip")))) {
            zip.putNextEntry(new ZipEntry("img_test_5_.png"));
            zip.write(new byte[] {1, 2, 3});
        }
        open();
        click("Add photos");
        pick(photo("hose1.png", 1600, 1200), photo("hose2.png", 800, 600));
        click("I've found a problem");
        dialog();
        waitUntil(() -> view("Book a repairer") != null);
        click("Book a repairer");
        // The first press without a date is refused with an error on the date field.
        assertEquals("Please select a date", ((EditText) activity.findViewById(R.id.datepicker_component_date_edittext)).getError());
        pickDate();
        click("Book a repairer");
        waitUntil(() -> view("Submit") != null);

        List<String> entries = new ArrayList<>();
        // The server stores the names of the entries it unzipped; they are sorted because the
        // zip's entry order is not asserted.
        env.server().state().getAsJsonArray("supplier_uploads").get(0).getAsJsonObject().getAsJsonArray("entries")
                .forEach(entry -> entries.add(entry.getAsString()));
        Collections.sort(entries);
        // Only the two new photos are sent, numbered from 0, so neither img_test_2_ from the
        // folder nor the zip's img_test_5_ is included.
        assertEquals(Arrays.asList("img_test_0_.png", "img_test_1_.png"), entries);
        assertEquals("NAME=Alice Walker|PHONE=0412345678|EMAIL=alice@example.com|ADDRESS=7 Beach Rd Byron Bay NSW 2481|"
                + "preferred_date=2025-3-5T00:00:00+10:00", fields(env.server().state(), "supplier_uploads"));
        // The zip file does not remain after the upload.
        assertFalse(new File(external, "ImagesZipped.zip").exists());
        // The loader dialog shows the upload's progress, and it reached 100%.
        TextView percentage = ShadowDialog.getLatestDialog().findViewById(R.id.loyalty_loader_pertentage_textView);
        assertEquals("100%", percentage.getText().toString());
        assertEquals(View.VISIBLE, percentage.getVisibility());
        // The supplier step moves the stored task on to step 3.
        assertEquals(3, task().get("step").getAsInt());
    }

    @Test
    public void supplierPhotosOverThePayloadBudgetTogetherAreNotSent() {
        open();
        click("Add photos");
        // About 5 MB each after compression: each fits the 6.5 MB budget, the two together do not.
        pick(noise("hose1.png"), noise("hose2.png"));
        click("I've found a problem");
        dialog();
        waitUntil(() -> view("Book a repairer") != null);
        pickDate();
        click("Book a repairer");
        // The check runs after the loader dialog closes, so a request could not still be pending.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(env.server().log().contains("POST /services/consumer/mobile/task/v2/supplier"));
        // The screen stays on the supplier step, with its button still shown.
        assertNotNull(view("Book a repairer"));
    }

    @Test
    public void rewardWithoutBankDetailsGoesThroughPaymentInfo() {
        toForm();
        fillForm(false);
        click("Submit");
        // No bank details are stored, so the submit starts PaymentInfoActivity; the extras name
        // the step to go to and the step being left.
        Intent payment = startedActivity();
        assertEquals("Add your bank details so we can pay your $20 reward.", payment.getStringExtra("payment_description"));
        assertEquals(5, payment.getIntExtra("next_step", 0));
        assertEquals(2, payment.getIntExtra("current_step", 0));

        // Robolectric records the started intent but does not launch it, so the payment screen is
        // built from that intent by hand.
        PaymentInfoActivity info = Robolectric.buildActivity(PaymentInfoActivity.class, payment).setup().visible().get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.payment_info_tick_image).getVisibility());
        // The app bar's parent holds the scrolling content as its second child; dragging that
        // content up 800 px hides the tick image.
        drag(((ViewGroup) info.findViewById(R.id.payment_info_app_bar).getParent()).getChildAt(1), 900, 100);
        assertEquals(View.GONE, info.findViewById(R.id.payment_info_tick_image).getVisibility());
        // Back: the form step is drawn again.
        info.findViewById(R.id.payment_info_back_button).performClick();
        // returnFrom delivers whatever result the back button left, then resumes the task screen.
        returnFrom(payment, info);
        waitUntil(() -> view("Submit") != null);
        // The form is drawn fresh: the brand typed before the payment screen is gone, so fillForm
        // has to run again.
        assertEquals("", fields().get(0).getText().toString());

        fillForm(false);
        click("Submit");
        payment = startedActivity();
        info = Robolectric.buildActivity(PaymentInfoActivity.class, payment).setup().visible().get();
        ((CheckBox) info.findViewById(R.id.payment_info_terms_checkbox)).performClick();
        fillPaymentInfo(info);
        info.findViewById(R.id.payment_info_submit_button).performClick();
        // A complete payment form finishes with RESULT_OK; that result then takes the task screen
        // straight to its end step.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        returnFrom(payment, info);
        waitUntil(() -> screen().contains("ALL DONE"));

        // Reward data is stored under the account's email. The state value comes from the spinner
        // position that fillPaymentInfo selects.
        JsonObject stored = env.server().state().getAsJsonObject("reward_data").getAsJsonObject("alice@example.com");
        assertEquals("NSW", stored.getAsJsonObject("address").get("state").getAsString());
        assertEquals("12345678", stored.getAsJsonObject("bank_account").get("account_number").getAsString());
        // After payment the task is pending its reward at step 5, the next_step the payment intent
        // carried.
        assertEquals("RewardPending/5", task().get("status").getAsString() + "/" + task().get("step").getAsInt());
    }

    @Test
    public void endStepSendsItsStatusAndOpensHome() {
        toForm();
        env.app().setBankAccountInfo(bankDetails());
        fillForm(false);
        click("Submit");
        waitUntil(() -> view("Claim my reward") != null);
        click("Claim my reward");
        waitUntil(() -> screen().contains("ALL DONE"));
        // Claiming stores one reward record for the account.
        assertEquals(1, env.server().state().getAsJsonObject("reward_data").size());
        // The end step's heading is drawn in opaque white, ARGB 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF, view("ALL DONE").getCurrentTextColor());

        click("Back to my tasks");
        // Leaving the end step resets the stored step to 0 while the status stays RewardPending.
        waitUntil(() -> task().get("step").getAsInt() == 0);
        assertEquals("RewardPending", task().get("status").getAsString());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        HomePageActivity list = Robolectric.buildActivity(HomePageActivity.class, home).setup().visible().get();
        // The completion text is read from the server's record, so the home row must show the same
        // value.
        String completion = task().get("completion").getAsString();
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("✓ COMPLETED|" + completion));
    }

    @Test
    public void formInputsShowTheirValidationMessages() {
        toForm();
        click("Submit");
        // Each submit reports only the first rule that fails, in order: rooms, hose type, fitting
        // photo, then terms.
        assertEquals("Validation|Please tick at least one room.|OK", dialog());
        view("Kitchen").performClick();
        click("Submit");
        assertEquals("Validation|Please choose what the hoses are made of.|OK", dialog());
        view("Nylon").performClick();
        // Choosing Nylon shows a conditional note below the choice.
        assertTrue(screen().contains("Nylon braiding wears faster. Check these hoses every year."));
        click("Submit");
        assertEquals("Validation|Please add a photo of a fitting.|OK", dialog());
        click("Add photos");
        pick(photo("fitting.png", 640, 480));
        click("Submit");
        assertEquals("Validation|Please read and accept the Terms and Conditions and Privacy Policy.|OK", dialog());
        ((CheckBox) activity.findViewById(R.id.terms_checkbox)).performClick();

        // The form's text fields in tree order: brand, phone, email.
        List<EditText> fields = fields();
        type(fields.get(2), "alice@example");
        AutoCompleteTextView suburb = activity.findViewById(R.id.autocomplete_layout_edittext);
        typeSuburb(suburb, "Man");
        // The results of every keystroke are kept, each suburb once.
        assertEquals(1, suburb.getAdapter().getCount());
        // Suggestions take the form "suburb - postcode - state".
        assertEquals("Manly - 2095 - NSW", suburb.getAdapter().getItem(0));
        ((Spinner) activity.findViewById(R.id.spinner_component_spinner)).setSelection(2);
        idle();
        assertTrue(screen().contains("More than 10 years|Time to replace them|Flexi hoses should be replaced every 10 years."));
        // The number of dialogs before the submit, so that the check below can prove no new dialog
        // opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click("Submit");
        // Neither a message nor the progress dialog: each input shows its own error.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("Please tell us the brand, or type 'Not sure'.", fields.get(0).getError());
        assertEquals("Please enter a phone number.", fields.get(1).getError());
        assertEquals("Please enter a valid email address.", fields.get(2).getError());
        assertEquals("Please select a date", ((EditText) activity.findViewById(R.id.datepicker_component_date_edittext)).getError());
        assertEquals("Please choose your suburb.", suburb.getError());
    }

    @Test
    public void listWithATitleAndNoDescriptionShowsEachRowOnce() {
        // The component is built on the application context alone; no activity is needed.
        ListComponent list = new ListComponent(env.app());
        // Three row texts, a title and a null description; the remaining arguments are passed
        // through as the test's fixed values.
        list.InitializetextViewes(3, Arrays.asList("Kitchen", "Bathroom", "Laundry"), "Where to look", null, 18, 15,
                Arrays.asList(null, null, null), new ArrayList<>());
        List<String> rows = new ArrayList<>();
        // Child 0 is skipped; each later child is treated as a row whose first child holds its
        // text.
        for (int i = 1; i < list.getChildCount(); i++) {
            rows.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertEquals(Arrays.asList("Kitchen", "Bathroom", "Laundry"), rows);
    }

    @Test
    public void checklistConditionsChooseTheNextStep() {
        open();
        click("Add photos");
        pick(photo("a.png", 300, 200), photo("b.png", 300, 200));
        // The picker's limit is what is left of three photos; coming back from it keeps the step.
        click("Add photos");
        pick(photo("c.png", 300, 200), photo("d.png", 300, 200));
        // After the second pick, the third slot is filled as well.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upload_photo_component_thumbnail3)
                .findViewById(R.id.custom_thumbnail_close_button).getVisibility());
        // The step was loaded only once, even after two trips to the picker.
        assertEquals(1, Collections.frequency(env.server().log(), STEPS));

        view("Kitchen hoses").performClick();
        click("Everything looks good");
        // Ticking only one of the three hoses is not enough for "Everything looks good".
        assertEquals("Almost there|Tick every hose once you've checked it, or tap 'I've found a problem'.|OK", dialog());
        view("Bathroom hoses").performClick();
        view("Laundry hoses").performClick();
        click("I've found a problem");
        // With every hose ticked, the problem button asks for confirmation instead of going on.
        assertEquals("All looks good?|You ticked every hose. If they are all fine, tap 'Everything looks good'.|OK", dialog());
        click("Everything looks good");
        waitUntil(() -> view("Submit") != null);
        // All hoses fine skips the supplier step and stores step 3, the form.
        assertEquals(3, task().get("step").getAsInt());
        // No photos are queued for the supplier on this path.
        assertNull(env.app().getListOfImagesToZip());
    }

    @Test
    public void paymentInfoChecksEachField() {
        // The payment screen is opened directly, with the same kinds of extras that the form step
        // sends.
        Intent intent = new Intent(env.app(), PaymentInfoActivity.class).putExtra("next_step", 5).putExtra("current_step", 2)
                .putExtra("update_model", new StatusUpdateModel("HOM-1001", 1L, 5L, "RewardPending"));
        PaymentInfoActivity info = Robolectric.buildActivity(PaymentInfoActivity.class, intent).setup().visible().get();
        View submit = info.findViewById(R.id.payment_info_submit_button);
        submit.performClick();
        // The terms are checked before any field.
        assertEquals("Error|Please read and accept the terms and condition|OK", dialog());
        ((CheckBox) info.findViewById(R.id.payment_info_terms_checkbox)).performClick();
        submit.performClick();
        assertEquals("First name must be a minimum of 2 characters", ((EditText) info.findViewById(R.id.payment_info_first_name)).getError());
        assertEquals("Please enter your city", ((EditText) info.findViewById(R.id.payment_info_city)).getError());
        // The spinner's error is set on its selected view, the TextView it currently shows.
        assertEquals("Please select a state", ((TextView) ((Spinner) info.findViewById(R.id.payment_info_state_spinner)).getSelectedView()).getError());

        fillPaymentInfo(info);
        // BSB and account number appear twice each, so that a value too short and a value too long
        // are both tried.
        int[] ids = {R.id.payment_info_email, R.id.payment_info_bsb, R.id.payment_info_bsb, R.id.payment_info_account_number,
                R.id.payment_info_account_number, R.id.payment_info_postcode};
        // Paired by index with ids: for example "123" and "1234567" both go to the BSB field.
        String[] wrong = {"alice@", "123", "1234567", "12345", "12345678901", "200"};
        for (int i = 0; i < ids.length; i++) {
            EditText field = info.findViewById(ids[i]);
            String right = field.getText().toString();
            field.setText(wrong[i]);
            submit.performClick();
            assertFalse(wrong[i], info.isFinishing());
            assertNotNull(wrong[i], field.getError());
            // The correct value goes back before the next pass, so each submit fails on one field
            // only.
            field.setText(right);
        }
        submit.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The result carries next_step forward and stores the BSB in the application's bank
        // account info.
        assertEquals(5, shadowOf(info).getResultIntent().getIntExtra("next_step", 0));
        assertEquals("062000", env.app().getBankAccountInfo().getBank_account().getBsb());
    }

    // Helpers

    private void open() {
        env.logIn("alice@example.com", "Sunshine12");
        // Storage permissions are granted up front, so the photo steps do not stop at a permission
        // request.
        shadowOf(env.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        waitUntil(() -> texts(home.getWindow().getDecorView()).contains(TASK));
        ((View) find(home.getWindow().getDecorView(), TASK).getParent()).findViewById(R.id.TaskGetStartedButton).performClick();
        // Built from the intent the home screen tried to start; the controller is kept for later
        // lifecycle calls.
        controller = Robolectric.buildActivity(TaskDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible();
        activity = controller.get();
        // The first step is ready once its problem button is shown.
        waitUntil(() -> view("I've found a problem") != null);
    }

    /**
     * Picks one photo and ticks every checkbox on the first step, then passes it to reach the form
     * step, which is step 3.
     */
    private void toForm() {
        open();
        click("Add photos");
        pick(photo("hose.png", 300, 200));
        // At this point the only checkboxes are the hose ticks, so all three get ticked.
        for (CheckBox box : views(CheckBox.class)) {
            box.performClick();
        }
        click("Everything looks good");
        waitUntil(() -> view("Submit") != null);
    }

    private void fillForm(boolean removeAPhoto) {
        List<EditText> fields = fields();
        type(fields.get(0), "Reliable");
        type(fields.get(1), "0412345678");
        type(fields.get(2), "alice@example.com");
        view("Nylon").performClick();
        view("Kitchen").performClick();
        pickDate();
        AutoCompleteTextView suburb = activity.findViewById(R.id.autocomplete_layout_edittext);
        typeSuburb(suburb, "Par");
        // Picking a suggestion puts its text in the field, which is looked up too.
        awaitSuggestions(suburb, () -> suburb.setText(suburb.getAdapter().getItem(0).toString()));
        click("Add photos");
        // With true, two photos are picked and the first is removed, leaving second.png as the
        // only photo.
        if (removeAPhoto) {
            pick(photo("first.png", 200, 100), photo("second.png", 100, 200));
            activity.findViewById(R.id.upload_photo_component_thumbnail1).findViewById(R.id.custom_thumbnail_close_button).performClick();
        } else {
            pick(photo("fitting.png", 200, 100));
        }
        ((CheckBox) activity.findViewById(R.id.terms_checkbox)).performClick();
    }

    /**
     * Fills every text field from two parallel arrays, then picks state position 1.
     */
    private static void fillPaymentInfo(PaymentInfoActivity info) {
        int[] ids = {R.id.payment_info_first_name, R.id.payment_info_last_name, R.id.payment_info_email, R.id.payment_info_bsb,
                R.id.payment_info_account_number, R.id.payment_info_address, R.id.payment_info_city, R.id.payment_info_postcode};
        String[] values = {"Alice", "Walker", "alice@example.com", "062000", "12345678", "7 Beach Rd", "Byron Bay", "2481"};
        for (int i = 0; i < ids.length; i++) {
            type(info.findViewById(ids[i]), values[i]);
        }
        ((Spinner) info.findViewById(R.id.payment_info_state_spinner)).setSelection(1);
        // Lets the spinner's selection callback run before the caller submits.
        idle();
    }

    /**
     * Complete reward data for the logged-in account; storing it ahead of time leads the form to
     * the reward step.
     */
    private static RewardData bankDetails() {
        return new RewardData("Alice", "Walker", "alice@example.com", new Address("7 Beach Rd", "Byron Bay", "NSW", "2481"),
                new BankAccountModel("062000", "12345678"));
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so the one-element array keeps it out
     * of the polled lambda.
     */
    private Intent startedActivity() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Delivers the result while the screen is stopped, as the platform does, then restarts it;
     * idle() runs the work the result posts.
     */
    private void returnFrom(Intent request, Activity started) {
        controller.pause().stop();
        shadowOf(activity).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        controller.restart().resume();
        idle();
    }

    /** Answers the image picker the upload button opened, as the gallery would, while the screen is away. */
    private void pick(File... photos) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Fails unless the last intent started was a content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(photos[0]));
        for (int i = 1; i < photos.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(photos[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        controller.pause().stop();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        controller.restart().resume();
        idle();
    }

    /**
     * Returns "x,y WxH" using the view's position on screen, for example "0,0 1280x720".
     */
    private static String bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
    }

    /**
     * Adds "+land" or "+port" to the current qualifiers, then delivers the change and lets the new
     * layout settle.
     */
    private void turn(String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        controller.configurationChange();
        idle();
    }

    /**
     * Presses the close button inside the given thumbnail slot.
     */
    private void close(int slot) {
        activity.findViewById(slot).findViewById(R.id.custom_thumbnail_close_button).performClick();
    }

    /** The photo a thumbnail slot shows, known by the colour {@link #photo} gave it; null for an empty slot. */
    private String shown(int slot) {
        View view = activity.findViewById(slot);
        if (view.findViewById(R.id.custom_thumbnail_close_button).getVisibility() != View.VISIBLE) {
            return null;
        }
        // The top-left pixel of the thumbnail is compared with the colour that photo() derived
        // from each known name.
        int colour = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.custom_thumbnail_image)).getDrawable()).getBitmap().getPixel(0, 0);
        for (String name : Arrays.asList("red.png", "green.png", "blue.png", "yellow.png")) {
            if (colour == (0xFF000000 | name.hashCode())) {
                return name;
            }
        }
        // Filled with a colour none of those names give.
        return "?";
    }

    /**
     * Colours the whole bitmap from the name's hash with alpha forced to opaque, so that shown()
     * can tell the files apart by pixel. Each test writes into the app's cache directory.
     */
    private File photo(String name, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | name.hashCode());
        File file = new File(env.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure fails the test instead of being declared by every caller.
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * 1200x1200 random opaque pixels, seeded by the name's hash so each file is the same on every
     * run; random data leaves PNG's deflate little to shrink.
     */
    private File noise(String name) {
        int[] pixels = new int[1200 * 1200];
        Random random = new Random(name.hashCode());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt();
        }
        File file = new File(env.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 1200, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Opens the picker by tapping the date field, sets the date, and presses OK; updateDate takes
     * a month starting at 0, so the stored month is one higher.
     */
    private void pickDate() {
        activity.findViewById(R.id.datepicker_component_date_edittext).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The latest dialog's texts; its positive button is then pressed. */
    private static String dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String texts = texts(dialog.getWindow().getDecorView());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return texts;
    }

    /** Types as the keyboard does, one committed character at a time. */
    private static void type(EditText field, String text) {
        field.requestFocus();
        InputConnection input = field.onCreateInputConnection(new EditorInfo());
        for (char c : text.toCharArray()) {
            input.commitText(String.valueOf(c), 1);
            idle();
        }
    }

    /** Types a suburb letter by letter, letting each letter's suggestions arrive first. */
    private static void typeSuburb(AutoCompleteTextView field, String text) {
        for (char c : text.toCharArray()) {
            awaitSuggestions(field, () -> type(field, String.valueOf(c)));
        }
    }

    /** Makes the change, then waits for the suggestions it asks for (they replace the list: two changes). */
    private static void awaitSuggestions(AutoCompleteTextView field, Runnable change) {
        int[] changes = {0};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        field.getAdapter().registerDataSetObserver(observer);
        change.run();
        waitUntil(() -> changes[0] >= 2);
        field.getAdapter().unregisterDataSetObserver(observer);
    }

    /**
     * A vertical drag at x=300 in 20 steps, 30 ms apart: 900 px moved in 600 ms is 1.5 px/ms.
     */
    private static void drag(View view, float fromY, float toY) {
        gesture(view, 300, fromY, 300, toY, 20, 30);
    }

    /**
     * A horizontal swipe at y=100 in 5 steps, 10 ms apart: 500 px in 50 ms, fast enough to count
     * as a fling.
     */
    private static void swipe(View view, float fromX, float toX) {
        gesture(view, fromX, 100, toX, 100, 5, 10);
    }

    private static void gesture(View view, float x0, float y0, float x1, float y1, int moves, int millis) {
        // The host's clock starts again each test while its pool keeps the VelocityTrackers of an earlier test,
        // which then measure no speed; taking them out leaves this gesture a fresh one.
        VelocityTracker.obtain();
        VelocityTracker.obtain();
        long start = SystemClock.uptimeMillis();
        // All events share the same down time; the event time sets the spacing that velocity is
        // measured from.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= moves; i++) {
            // Step i lies i/moves of the way along the line: for drag(view, 1100, 200), step 1 is
            // at y = 1100 - 900 * 1 / 20 = 1055.
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * millis, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves, 0));
            idle();
        }
        // The UP arrives one interval after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + (moves + 1) * millis, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /**
     * view() returns null when the label is not shown, so a missing button fails here with a
     * NullPointerException.
     */
    private void click(String label) {
        view(label).performClick();
        idle();
    }

    /**
     * The first shown TextView, in tree order, whose whole text equals the given text; null
     * otherwise, which waitUntil conditions rely on.
     */
    private TextView view(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Only EditTexts with the form field's id are kept, which leaves out the date and suburb
     * inputs.
     */
    private List<EditText> fields() {
        List<EditText> fields = new ArrayList<>();
        for (EditText field : views(EditText.class)) {
            if (field.getId() == R.id.field_Component_edittext) {
                fields.add(field);
            }
        }
        return fields;
    }

    private String screen() {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The first task stored for the logged-in account, read again on each call so that it reflects
     * the latest requests.
     */
    private JsonObject task() {
        return env.server().state().getAsJsonObject("tasks").getAsJsonArray("alice@example.com").get(0).getAsJsonObject();
    }

    /** The fields of the first stored submission of the kind, as key=value|... */
    private static String fields(JsonObject state, String kind) {
        List<String> fields = new ArrayList<>();
        state.getAsJsonArray(kind).get(0).getAsJsonObject().getAsJsonArray("fields").forEach(field ->
                fields.add(field.getAsJsonObject().get("key").getAsString() + "=" + field.getAsJsonObject().get("value").getAsString()));
        return String.join("|", fields);
    }

    /**
     * Every view of the type in the screen, in depth-first order from the decor view.
     */
    private <T extends View> List<T> views(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // A parent is added before its children, which gives pre-order: the order the texts appear
        // on screen.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private static List<TextView> shownTexts(View root) {
        List<TextView> shown = new ArrayList<>();
        collect(root, TextView.class, shown);
        // isShown() also checks every ancestor, so texts inside hidden containers or collapsed
        // parts are dropped, as are empty texts.
        shown.removeIf(view -> !view.isShown() || view.getText().length() == 0);
        return shown;
    }

    /**
     * Only an exact match of the whole text counts; a partial match returns nothing.
     */
    private static TextView find(View root, String text) {
        for (TextView view : shownTexts(root)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    /** The shown texts under the view, joined with "|". */
    private static String texts(View root) {
        // The result is empty when no text is shown.
        List<String> texts = new ArrayList<>();
        shownTexts(root).forEach(view -> texts.add(view.getText().toString()));
        return String.join("|", texts);
    }

    /** Runs the main looper, one frame on, so layout passes and posted clicks run too. */
    private static void idle() {
        // Each call moves the main looper's clock 20 ms, about one frame, and runs whatever is due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}

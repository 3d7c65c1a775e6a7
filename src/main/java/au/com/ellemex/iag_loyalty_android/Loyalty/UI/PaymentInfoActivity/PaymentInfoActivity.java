/*
 * Collects a payee's first and last name, email, bank BSB and account number, postal address and
 * state, and returns them to the screen that started it. Each text field has a watcher that, after
 * every edit, records in a shared status list whether the current text passes and keeps the last
 * passing text in a string field. The state spinner does the same in its own list. Submit needs
 * the terms box ticked, then flags every field whose status is still false. Only when all pass
 * does it build a RewardData, store it on IAGApplication and return RESULT_OK with the step values
 * and update model it was started with.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.Address;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.BankAccountModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel.StatusUpdateModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsActivity;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.CollapsibleToolbarState;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the payment details for a rewarded task step and hands them back to the task details
 * screen. The listeners are the nested classes below.
 */
public class PaymentInfoActivity extends IAGAppActivity {

    /**
     * These sizes fill the status lists, and the submit loops count to 8 and 1 directly, so the
     * constants, the parallel lists and those loops must stay the same length or get(i) throws
     * IndexOutOfBoundsException.
     */
    private static final int NUMBER_OF_EDITTEXT_FIELDS_IN_SCREEN = 8;
    private static final int NUMBER_OF_SPINNER_FIELDS_IN_SCREEN = 1;

    AppBarLayout appBarLayout;
    View tickImage;
    TextView descriptionTextView;
    ImageButton backButton;
    CheckBox termsCheckBox;
    TextView termsTextView;
    Button submitButton;

    EditText NameEditText;
    EditText lastNameEditText;
    EditText emailEditText;
    EditText accountBsbEditText;
    EditText accountNumberEditText;
    EditText addressEditText;
    EditText cityEditText;
    EditText postCodeEditText;
    Spinner stateSpinner;

    /**
     * Each string holds the last text that passed its field's check. It is not cleared when the
     * field later fails, so only the status slot tells whether the value is current.
     */
    String NameString;
    String lastNameString;
    String emailString;
    String accountBsbString;
    String accountNumberString;
    String addresString;
    String cityString;
    String postCodeString;
    String stateString;

    /**
     * Follows the terms checkbox through its change listener. Submit reads it before looking at
     * any field.
     */
    boolean termsAndConditionState = false;

    // Slot i of these lists belongs to the same field: 0 first name, 1 last name, 2 email, 3 BSB,
    // 4 account number, 5 address, 6 city, 7 postcode.
    List<Boolean> editTextStatus = new ArrayList<>();
    List<EditText> listOfEditText = new ArrayList<>();
    List<String> listOfValidationMessages = new ArrayList<>();

    /**
     * Slot 0 is the state spinner; true only while a real state, not the placeholder, is selected.
     */
    List<Boolean> spinnersStatus = new ArrayList<>();
    List<Spinner> listOfSpinners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_info_activity_layout);

        appBarLayout = (AppBarLayout) findViewById(R.id.payment_info_app_bar);
        tickImage = findViewById(R.id.payment_info_tick_image);
        descriptionTextView = (TextView) findViewById(R.id.payment_info_description);
        backButton = (ImageButton) findViewById(R.id.payment_info_back_button);

        NameEditText = (EditText) findViewById(R.id.payment_info_first_name);
        lastNameEditText = (EditText) findViewById(R.id.payment_info_last_name);
        emailEditText = (EditText) findViewById(R.id.payment_info_email);
        accountBsbEditText = (EditText) findViewById(R.id.payment_info_bsb);
        accountNumberEditText = (EditText) findViewById(R.id.payment_info_account_number);
        addressEditText = (EditText) findViewById(R.id.payment_info_address);
        cityEditText = (EditText) findViewById(R.id.payment_info_city);
        postCodeEditText = (EditText) findViewById(R.id.payment_info_postcode);
        stateSpinner = (Spinner) findViewById(R.id.payment_info_state_spinner);

        termsCheckBox = (CheckBox) findViewById(R.id.payment_info_terms_checkbox);
        termsTextView = (TextView) findViewById(R.id.payment_info_terms_textview);
        submitButton = (Button) findViewById(R.id.payment_info_submit_button);

        // The caller supplies the text shown at the top under the payment_description extra.
        descriptionTextView.setText(getIntent().getStringExtra("payment_description"));

        // Shows or hides the tick image as the app bar collapses and expands.
        appBarLayout.addOnOffsetChangedListener(new TickImageOffsetListener(this));

        // Every slot starts false. Watchers run only when text changes, so a field the user never
        // touches stays false and is flagged on submit.
        for (int i = 0; i < NUMBER_OF_EDITTEXT_FIELDS_IN_SCREEN; i++) {
            editTextStatus.add(false);
        }
        for (int i = 0; i < NUMBER_OF_SPINNER_FIELDS_IN_SCREEN; i++) {
            spinnersStatus.add(false);
        }

        // The order of these adds fixes each field's index: the EditText, its message and its
        // watcher's status slot must share the same position.
        listOfEditText.add(NameEditText);
        listOfValidationMessages.add("First name must be a minimum of 2 characters");
        NameEditText.addTextChangedListener(new FirstNameWatcher(this));

        listOfEditText.add(lastNameEditText);
        listOfValidationMessages.add("Last name must be a minimum of 2 characters");
        lastNameEditText.addTextChangedListener(new LastNameWatcher(this));

        listOfEditText.add(emailEditText);
        listOfValidationMessages.add("Please enter a valid email address");
        emailEditText.addTextChangedListener(new EmailWatcher(this));

        listOfEditText.add(accountBsbEditText);
        listOfValidationMessages.add("BSB must be between 4-6 numbers");
        accountBsbEditText.addTextChangedListener(new BsbWatcher(this));

        listOfEditText.add(accountNumberEditText);
        listOfValidationMessages.add("Please enter a valid Australian bank account number between 6-10 numbers");
        accountNumberEditText.addTextChangedListener(new AccountNumberWatcher(this));

        listOfEditText.add(addressEditText);
        listOfValidationMessages.add("Please enter your address");
        addressEditText.addTextChangedListener(new AddressWatcher(this));

        listOfEditText.add(cityEditText);
        listOfValidationMessages.add("Please enter your city");
        cityEditText.addTextChangedListener(new CityWatcher(this));

        listOfEditText.add(postCodeEditText);
        listOfValidationMessages.add("Please enter a valid postcode");
        postCodeEditText.addTextChangedListener(new PostCodeWatcher(this));

        // Item 0 of the states array is the placeholder.
        ArrayAdapter<CharSequence> statesAdapter = ArrayAdapter.createFromResource(this,
                R.array.states_of_australia_abbreviation, android.R.layout.simple_spinner_item);
        // The open list draws rows with state_spinner_layout, and the closed spinner draws with
        // simple_spinner_item.
        statesAdapter.setDropDownViewResource(R.layout.state_spinner_layout);
        stateSpinner.setAdapter(statesAdapter);
        listOfSpinners.add(stateSpinner);
        stateSpinner.setOnItemSelectedListener(new StateSelectedListener(this));

        // Opening the terms starts DynamicTermsActivity, which loads the current terms page from
        // the server.
        termsCheckBox.setOnCheckedChangeListener((button, isChecked) -> termsAndConditionState = isChecked);
        termsTextView.setOnClickListener(v -> startActivity(new Intent(this, DynamicTermsActivity.class)));

        submitButton.setOnClickListener(new SubmitClickListener(this));

        // The on-screen back button goes through onBackPressed, so it returns the same cancelled
        // result as the system Back key.
        backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Going back cancels the payment step. The task details screen reads current_step from the
     * result to draw that step again.
     */
    @Override
    public void onBackPressed() {
        // Unlike submit, this sends a new intent that carries only current_step; 0 is used when
        // the caller gave none.
        Intent intent = new Intent();
        intent.putExtra("current_step", getIntent().getIntExtra("current_step", 0));
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    void showAlert(String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> dialogInterface.dismiss())
                .create();
        // The dialog cannot be closed by Back or an outside tap; only OK dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    // The whole text must match an email address pattern.
    static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    static class TickImageOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Starts null, so the first callback always sets the tick's visibility, whatever the
         * offset.
         */
        CollapsibleToolbarState state;
        final PaymentInfoActivity activity;

        TickImageOffsetListener(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        /*
        * Note that for verticalOffset:
        * verticalOffset = 0 -> Appbar is fully expanded
        * abs(verticalOffset) >= appBarLayout.getTotalScrollRange() -> AppBar is fully collapsed
        * 0 < abs(verticalOffset) < appBarLayout.getTotalScrollRange() -> Appbar is either partially collapsed or partially expanded
        * */

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Visibility changes only on a move between states, so repeated callbacks within one
            // state do nothing. The tick is visible only when fully expanded; collapsed and
            // partial both hide it.
            if (verticalOffset == 0) {
                if (state != CollapsibleToolbarState.EXPANDED) {
                    Log.e("PaymentInfoActivity", "Expanded");
                    activity.tickImage.setVisibility(View.VISIBLE);
                }
                state = CollapsibleToolbarState.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (state != CollapsibleToolbarState.COLLAPSED) {
                    Log.e("PaymentInfoActivity", "Collapsed");
                    activity.tickImage.setVisibility(View.GONE);
                }
                state = CollapsibleToolbarState.COLLAPSED;
            } else {
                if (state != CollapsibleToolbarState.IDLE) {
                    Log.e("PaymentInfoActivity", "Idle");
                    activity.tickImage.setVisibility(View.GONE);
                }
                state = CollapsibleToolbarState.IDLE;
            }
        }
    }

    /**
     * Keeps spinner slot 0 and stateString in step with the selected row, and restyles the closed
     * spinner's text.
     */
    static class StateSelectedListener implements AdapterView.OnItemSelectedListener {
        final PaymentInfoActivity activity;

        StateSelectedListener(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            TextView view1 = (TextView) view;

            // Any position but 0 is a real state: its item text is stored and slot 0 becomes true.
            // The chosen text turns black.
            if (position != 0) {
                activity.spinnersStatus.set(0, true);
                activity.stateString = (String) parent.getItemAtPosition(position);

                // Set the color on a spinner here by parent.getChildAt(0)
                ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                ((TextView) parent.getChildAt(0)).setTextSize(14f);


            } else if (position == 0) {

                // Choosing the placeholder clears the stored state to an empty string and marks
                // the slot false. It is drawn in the faded colour.
                activity.spinnersStatus.set(0, false);
                activity.stateString = "";
                ((TextView) parent.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.black_40_opacity));
                ((TextView) parent.getChildAt(0)).setTextSize(14f);
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Slot 0. Like the other watchers, it reads the field after every edit and overwrites its
     * slot, so the slot always reflects the latest text.
     */
    static class FirstNameWatcher implements TextWatcher {
        final PaymentInfoActivity activity;

        FirstNameWatcher(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Only empty text fails this check. Any other text is stored in NameString and marks
            // slot 0 true.
            if (TextUtils.isEmpty(activity.NameEditText.getText().toString())) {

                activity.NameEditText.setError("First name must be a minimum of 2 characters");

                activity.editTextStatus.set(0, false);
            } else {

                if (!activity.NameEditText.getText().toString().equals("") && activity.NameEditText.getText() != null) {

                    activity.NameString = activity.NameEditText.getText().toString();

                    activity.editTextStatus.set(0, true);

                }
            }
        }
    }

    /**
     * Slot 1, with the same rule as the first name: only empty text fails.
     */
    static class LastNameWatcher implements TextWatcher {
        final PaymentInfoActivity activity;

        LastNameWatcher(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // On empty text, the error shows and slot 1 goes false. Otherwise the text is stored
            // and the slot goes true.
            if (TextUtils.isEmpty(activity.lastNameEditText.getText().toString())) {


                activity.lastNameEditText.setError("Last name must be a minimum of 2 characters");

                activity.editTextStatus.set(1, false);
            } else {


                if (!activity.lastNameEditText.getText().toString().equals("") && activity.lastNameEditText.getText() != null) {

                    activity.lastNameString = activity.lastNameEditText.getText().toString();

                    activity.editTextStatus.set(1, true);

                }
            }
        }
    }

    /**
     * Slot 2. This check reads the edited text s directly instead of the field.
     */
    static class EmailWatcher implements TextWatcher {
        final PaymentInfoActivity activity;

        EmailWatcher(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // On a match, the text is stored and slot 2 goes true. Otherwise the error shows and
            // the slot goes false, while emailString keeps its last passing value.
            if (PaymentInfoActivity.isValidEmail(s.toString())) {

                activity.emailString = s.toString();

                activity.editTextStatus.set(2, true);

            } else {

                //If the email is not valid display an error
                activity.emailEditText.setError("Please enter a valid email address");

                activity.editTextStatus.set(2, false);

            }
        }
    }

    /**
     * Slot 3. Only the length is checked here, not which characters are typed.
     */
    static class BsbWatcher implements TextWatcher {
        final PaymentInfoActivity activity;

        BsbWatcher(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            //Set an error message if the length is not a valid BSB character length

            if (s.length() > 6 || s.length() < 4) {

                activity.accountBsbEditText.setError("BSB must be between 4-6 numbers");

                activity.editTextStatus.set(3, false);
            } else {

                if (!(s.length() > 6 || s.length() < 4)) {

                    // Lengths 4 to 6 pass. For example, "12345" (5) is stored and marks slot 3
                    // true, while "123" (3) or "1234567" (7) takes the error branch.
                    activity.accountBsbString = s.toString();

                    activity.editTextStatus.set(3, true);

                }
            }
        }
    }

    /**
     * Slot 4. Like the BSB, only the length is tested.
     */
    static class AccountNumberWatcher implements TextWatcher {
        final PaymentInfoActivity activity;

        AccountNumberWatcher(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Fails at 5 or fewer, or at 11 or more, so lengths 6 to 10 pass. For example,
            // "123456" (6) passes, and "12345" (5) or "12345678901" (11) fails.
            if (s.length() <= 5 || s.length() >= 11) {

                activity.accountNumberEditText.setError("Please enter a valid Australian bank account number between 6-10 numbers");

                activity.editTextStatus.set(4, false);
            } else {

                //The entered number is between 6 - 10 numbers

                activity.accountNumberString = activity.accountNumberEditText.getText().toString();

                activity.editTextStatus.set(4, true);
            }

        }
    }

    /**
     * Slot 5. Any text that is not empty passes.
     */
    static class AddressWatcher implements TextWatcher {
        final PaymentInfoActivity activity;

        AddressWatcher(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // On empty text, the error shows and slot 5 goes false. Otherwise the text is stored
            // in addresString.
            if (TextUtils.isEmpty(activity.addressEditText.getText().toString())) {

                activity.addressEditText.setError("Please enter your address");

                activity.editTextStatus.set(5, false);
            } else {
                if (!activity.addressEditText.getText().toString().equals("") && activity.addressEditText.getText() != null) {

                    activity.addresString = activity.addressEditText.getText().toString();

                    activity.editTextStatus.set(5, true);
                }
            }
        }
    }

    /**
     * Slot 6. Any text that is not empty passes.
     */
    static class CityWatcher implements TextWatcher {
        final PaymentInfoActivity activity;

        CityWatcher(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // On empty text, the error shows and slot 6 goes false. Otherwise the text is stored
            // in cityString.
            if (TextUtils.isEmpty(activity.cityEditText.getText().toString())) {

                activity.cityEditText.setError("Please enter your city");

                activity.editTextStatus.set(6, false);
            } else {

                if (!activity.cityEditText.getText().toString().equals("") && activity.cityEditText.getText() != null) {


                    activity.cityString = activity.cityEditText.getText().toString();

                    activity.editTextStatus.set(6, true);

                }
            }
        }
    }

    /**
     * Slot 7, which needs exactly four characters.
     */
    static class PostCodeWatcher implements TextWatcher {
        final PaymentInfoActivity activity;

        PostCodeWatcher(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Passes only at length 4. For example, "2000" is stored, and "200" or "20001" shows
            // the error.
            if (TextUtils.isEmpty(activity.postCodeEditText.getText().toString()) || (s.toString().length() != 4)) {

                activity.postCodeEditText.setError("Please enter a valid postcode");

                activity.editTextStatus.set(7, false);
            } else {

                if (!activity.postCodeEditText.getText().toString().equals("") && activity.postCodeEditText.getText() != null) {

                    activity.postCodeString = activity.postCodeEditText.getText().toString();

                    activity.editTextStatus.set(7, true);

                }
            }
        }
    }

    /**
     * Runs the final check over all slots and, when every one passes, hands the collected details
     * back.
     */
    static class SubmitClickListener implements View.OnClickListener {
        final PaymentInfoActivity activity;

        SubmitClickListener(PaymentInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            // Without the terms tick, only the alert shows; no field is checked or marked.
            if (activity.termsAndConditionState) {


                int editTextError = 0;

                // Every failing field gets its message from the parallel list, so all problems
                // show at once rather than just the first.
                for (int i = 0; i < 8; i++) {
                    if (!(activity.editTextStatus.get(i).booleanValue())) {

                        activity.listOfEditText.get(i).setError(activity.listOfValidationMessages.get(i));

                        editTextError++;

                    }

                }

                int spinnerErrors = 0;

                for (int i = 0; i < 1; i++) {

                    if (!(activity.spinnersStatus.get(i).booleanValue())) {
                        // A spinner has no error text of its own, so the error is set on the
                        // TextView of the selected row that the closed spinner shows.
                        TextView errorText = (TextView) activity.listOfSpinners.get(i).getSelectedView();

                        errorText.setError("Please select a state");
                        spinnerErrors++;
                    }


                }

                // Both counts must be 0. Every slot is then true, so each stored string holds the
                // field's latest passing text.
                if (editTextError == 0 && spinnerErrors == 0) {

                /*
                    Builds the BankAccountModel object and RewardData object

                    from the collected data
                * */

                    BankAccountModel bankAccountModel = new BankAccountModel(activity.accountBsbString, activity.accountNumberString);

                    // The state is the abbreviation taken from the spinner's item text.
                    Address address = new Address(activity.addresString, activity.cityString, activity.stateString, activity.postCodeString);

                    RewardData data = new RewardData(activity.NameString, activity.lastNameString, activity.emailString, address, bankAccountModel);

                    //Store the Reward data object in the application so other classes can access it

                    IAGApplication application = (IAGApplication) activity.getApplication();

                    application.setBankAccountInfo(data);


                    // The launching intent is reused as the result, so every extra it arrived with
                    // goes back too. next_step and current_step are written again, with 0 when
                    // missing.
                    Intent intent = activity.getIntent();

                    //Send the update model and steps back as the result

                    StatusUpdateModel updateModel = (StatusUpdateModel) activity.getIntent().getParcelableExtra("update_model");

                    intent.putExtra("next_step", activity.getIntent().getIntExtra("next_step",0));
                    intent.putExtra("current_step", activity.getIntent().getIntExtra("current_step",0));

                    intent.putExtra("update_model", updateModel);

                    // The caller's result handler gets the data and step values once this activity
                    // finishes.
                    activity.setResult(Activity.RESULT_OK, intent);

                    activity.finish();


                }

            } else {
                // This dialog can only be closed with OK. The form keeps what was typed, and the
                // user can tick the box and submit again.
                activity.showAlert("Error", "Please read and accept the terms and condition");

            }
        }
    }
}

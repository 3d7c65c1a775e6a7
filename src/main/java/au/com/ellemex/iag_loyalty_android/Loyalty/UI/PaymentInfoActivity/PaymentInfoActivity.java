package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the payment details for a rewarded task step and hands them back to the task details
 * screen. The listeners live in the PaymentInfoActivity$1 .. $11 classes beside this one, so this
 * class must declare no anonymous class of its own.
 */
public class PaymentInfoActivity extends IAGAppActivity {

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

    String NameString;
    String lastNameString;
    String emailString;
    String accountBsbString;
    String accountNumberString;
    String addresString;
    String cityString;
    String postCodeString;
    String stateString;

    boolean termsAndConditionState = false;

    // Slot i of these lists belongs to the same field: 0 first name, 1 last name, 2 email, 3 BSB,
    // 4 account number, 5 address, 6 city, 7 postcode.
    List<Boolean> editTextStatus = new ArrayList<>();
    List<EditText> listOfEditText = new ArrayList<>();
    List<String> listOfValidationMessages = new ArrayList<>();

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

        descriptionTextView.setText(getIntent().getStringExtra("payment_description"));

        appBarLayout.addOnOffsetChangedListener(new PaymentInfoActivity$1(this));

        for (int i = 0; i < NUMBER_OF_EDITTEXT_FIELDS_IN_SCREEN; i++) {
            editTextStatus.add(false);
        }
        for (int i = 0; i < NUMBER_OF_SPINNER_FIELDS_IN_SCREEN; i++) {
            spinnersStatus.add(false);
        }

        listOfEditText.add(NameEditText);
        listOfValidationMessages.add("First name must be a minimum of 2 characters");
        NameEditText.addTextChangedListener(new PaymentInfoActivity$3(this));

        listOfEditText.add(lastNameEditText);
        listOfValidationMessages.add("Last name must be a minimum of 2 characters");
        lastNameEditText.addTextChangedListener(new PaymentInfoActivity$4(this));

        listOfEditText.add(emailEditText);
        listOfValidationMessages.add("Please enter a valid email address");
        emailEditText.addTextChangedListener(new PaymentInfoActivity$5(this));

        listOfEditText.add(accountBsbEditText);
        listOfValidationMessages.add("BSB must be between 4-6 numbers");
        accountBsbEditText.addTextChangedListener(new PaymentInfoActivity$6(this));

        listOfEditText.add(accountNumberEditText);
        listOfValidationMessages.add("Please enter a valid Australian bank account number between 6-10 numbers");
        accountNumberEditText.addTextChangedListener(new PaymentInfoActivity$7(this));

        listOfEditText.add(addressEditText);
        listOfValidationMessages.add("Please enter your address");
        addressEditText.addTextChangedListener(new PaymentInfoActivity$8(this));

        listOfEditText.add(cityEditText);
        listOfValidationMessages.add("Please enter your city");
        cityEditText.addTextChangedListener(new PaymentInfoActivity$9(this));

        listOfEditText.add(postCodeEditText);
        listOfValidationMessages.add("Please enter a valid postcode");
        postCodeEditText.addTextChangedListener(new PaymentInfoActivity$10(this));

        // Item 0 of the states array is the placeholder.
        ArrayAdapter<CharSequence> statesAdapter = ArrayAdapter.createFromResource(this,
                R.array.states_of_australia_abbreviation, android.R.layout.simple_spinner_item);
        statesAdapter.setDropDownViewResource(R.layout.state_spinner_layout);
        stateSpinner.setAdapter(statesAdapter);
        listOfSpinners.add(stateSpinner);
        stateSpinner.setOnItemSelectedListener(new PaymentInfoActivity$2(this));

        termsCheckBox.setOnCheckedChangeListener((button, isChecked) -> termsAndConditionState = isChecked);
        termsTextView.setOnClickListener(v -> startActivity(new Intent(this, DynamicTermsActivity.class)));

        submitButton.setOnClickListener(new PaymentInfoActivity$11(this));

        backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Going back cancels the payment step. The task details screen reads current_step from the
     * result to draw that step again.
     */
    @Override
    public void onBackPressed() {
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
        dialog.setCancelable(false);
        dialog.show();
    }

    // The whole text must match an email address pattern.
    static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}

/*
 * A payment-details form inside a slider menu: it collects a first and last name, email, bank BSB
 * and account number, street address, city, state and postcode, validating each field as the user
 * types. Each text field's watcher writes a pass or fail flag into editTextStatus at a fixed index
 * and, on success, copies the text into the matching String field. onResume either fills the form
 * from bank data cached on IAGApplication or asks the host activity to fetch it. The Done button
 * checks the accepted-terms checkbox, every status flag and the state spinner, then passes a
 * "SaveData" Bundle to the host through the returnBundleOfInfo callback. Cancel passes a "GoBack"
 * Bundle the same way.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.PaymentSettingFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.BaseFragment;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsActivity;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The lint check is suppressed because the fragment is built through a constructor that takes an
 * Application rather than a no-argument one.
 */
@SuppressLint("ValidFragment")
public class PaymentSettingFragment extends BaseFragment {
    EditText NameEditText;
    EditText lastNameEditText;
    EditText accountBsbEditText;
    EditText accountNumberEditText;
    EditText addressEditText;
    EditText cityEditText;
    Spinner stateSpinner;
    Button doneBtn;
    EditText postCodeEditText;
    ImageButton cancelBtn;
    ArrayAdapter<CharSequence> adapter1;
    EditText emailEditText;
    TextView paymentTitle;
    CheckBox disclaimerCheckBox;
    TextView termsConditionsTextView;
    TextView privacyPolicyTextView;

    /**
     * Sets the size of editTextStatus; it must equal the number of EditTexts added to
     * listOfEditText in onCreateView, since Done indexes all three parallel lists with the same
     * loop counter.
     */
    private static final int NUMBER_OF_EDITTEXT_FIELDS_IN_SCREEN = 8;
    private static final int NUMBER_OF_SPINNER_FIELDS_IN_SCREEN = 1;
    /**
     * Assigned in onAttach from the host activity; every request this fragment makes (fetch, save,
     * go back) goes through this callback.
     */
    BaseFragment.returnBundleOfInfo parentActivity;
    Activity activity;

    /**
     * Supplied by the injection call in onCreate; only the Cancel handler uses it, adding keys to
     * the same instance each time.
     */
    @Inject
    Bundle bundle;

    /**
     * These strings hold the last value that passed each field's check; they are only written on
     * success, so a later invalid edit leaves an old value here while the status flag blocks
     * saving.
     */
    String NameString;
    String lastNameString;
    String accountBsbString;
    String accountNumberString;
    String addresString;
    String cityString;
    String stateString;
    String postCodeString;
    String emailString;
    /**
     * Mirrors the disclaimer checkbox and gates the Done button; it is loaded from IAGApplication
     * in onResume and written back by the checkbox listener.
     */
    boolean termsAndConditionState;

    /**
     * Pairs in a fixed order: the abbreviation at each even index, the full upper-case name at the
     * following odd index; setBankAccountInfo depends on this layout.
     */
    List<String> nameOfStates = new ArrayList<String>();
    /**
     * One flag per EditText, in the order name 0, last name 1, email 2, BSB 3, account 4, address
     * 5, city 6, postcode 7; each watcher sets only its own slot.
     */
    List<Boolean> editTextStatus = new ArrayList<Boolean>();
    List<EditText> listOfEditText = new ArrayList<EditText>();
    /**
     * Parallel to listOfEditText; Done shows the message at index i on the EditText at index i
     * whose flag is false.
     */
    List<String> listOfValidationMessages = new ArrayList<>();

    /**
     * Holds a single flag for the state spinner, set by its selection listener; the Done handler
     * itself reads the spinner position directly.
     */
    List<Boolean> spinnerStatus = new ArrayList<Boolean>();
    List<Spinner> listofSpinners = new ArrayList<Spinner>();

    private Application application;

    /**
     * The Application is cast to IAGApplication throughout for dependency injection, analytics
     * user id, cached bank info and the terms-accepted state.
     */
    public PaymentSettingFragment(Application application) {
        this.application = application;
    }

    /**
     * Dependency injection runs right after super.onCreate so the injected Bundle exists before
     * any view handler can use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((IAGApplication) application).getPaymentSettingFragmentComponents().Inject(this);

        // Every entry is upper case, because setBankAccountInfo upper-cases the incoming state
        // before searching this list.
        nameOfStates.add("NSW");
        nameOfStates.add("NEW SOUTH WALES");

        nameOfStates.add("QLD");
        nameOfStates.add("QUEENSLAND");

        nameOfStates.add("ACT");
        nameOfStates.add("AUSTRALIAN CAPITAL TERRITORY");

        nameOfStates.add("WA");
        nameOfStates.add("WESTERN AUSTRALIA");

        nameOfStates.add("SA");
        nameOfStates.add("SOUTH AUSTRALIA");

        nameOfStates.add("NT");
        nameOfStates.add("NORTHERN TERRITORY");

        nameOfStates.add("TAS");
        nameOfStates.add("TASMANIA");

        // The spinner adapter is filled from a string-array resource; both the spinner listener
        // and the Done check treat position 0 as the "nothing chosen" entry.
        adapter1 = ArrayAdapter.createFromResource(getContext(), R.array.states_of_australia_abbreviation, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(R.layout.state_spinner_layout);
    }


    /**
     * onResume runs after onCreateView, so the checkbox and EditTexts it touches already exist.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Cached bank data on the application decides the path: if present the form is filled at
        // once; if null the host is asked to load it, presumably calling setBankAccountInfo later.
        RewardData rewardData = ((IAGApplication) application).getBankAccountInfo();
        termsAndConditionState = ((IAGApplication) application).getAcceptedTermsAndConditionsState();
        disclaimerCheckBox.setChecked(termsAndConditionState);

        // Filling the fields with setText fires each TextWatcher, so prefilled values also set
        // their status flags and String fields, just as typing would.
        if (rewardData != null)
            setBankAccountInfo(rewardData);
        else if (rewardData == null) {
            // A fresh Bundle is built here; the injected field of the same name is hidden inside
            // this block.
            Bundle bundle = new Bundle();
            bundle.putString("Action", "GetBankAccountInfo");
            bundle.putInt("Source", 3);
            parentActivity.returnBundleOfInfo(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // analytics
        Map<String, Object> analyticsDataScreen = new HashMap<String, Object>();
        // Analytics.trackState runs each time the view is created, so returning to this screen
        // logs another "Payment" state.
        analyticsDataScreen.put("au.com.iaglimited.mobile.safetyhub.nrma", "Payment details menu entered");
        analyticsDataScreen.put("au.com.iaglimited.mobile.safetyhub.pageName", "Payment");
        analyticsDataScreen.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", ((IAGApplication) application).getUserCRODS());

        analyticsDataScreen.put("appdata.pageName", "Payment");
        analyticsDataScreen.put("appdata.primaryCRODSId", ((IAGApplication) application).getUserCRODS());
        analyticsDataScreen.put("appdata.authState", "authenticated");
        Analytics.trackState("Payment", analyticsDataScreen);

        // The view is inflated without attaching to container; the fragment manager adds it.
        View myView = inflater.inflate(R.layout.payment_setting_slider_layout, container, false);

        NameEditText = (EditText) myView.findViewById(R.id.PaymentSettingNameEditText);
        lastNameEditText = (EditText) myView.findViewById(R.id.PaymentSettingLastNameTextView);
        accountBsbEditText = (EditText) myView.findViewById(R.id.PaymentSettingAccountBSBEditText);
        accountNumberEditText = (EditText) myView.findViewById(R.id.PaymentSettingAccountNumberEditText);
        addressEditText = (EditText) myView.findViewById(R.id.PaymentSettingAccountAddressEditText);
        cityEditText = (EditText) myView.findViewById(R.id.PaymentSettingCityEditText);
        stateSpinner = (Spinner) myView.findViewById(R.id.PaymentSettingStateSpinner);
        postCodeEditText = (EditText) myView.findViewById(R.id.PaymentSettingPostCodeEditText);
        emailEditText = (EditText) myView.findViewById(R.id.paymentSettingEmailTextView);
        paymentTitle = (TextView) myView.findViewById(R.id.PaymentSettingTitleTextView);
        disclaimerCheckBox = (CheckBox) myView.findViewById(R.id.payment_fragment_disclaimer_checkbox);
        termsConditionsTextView = (TextView) myView.findViewById(R.id.payment_fragment_terms_condition_textview);
        // The label's current text is wrapped in an UnderlineSpan over its full length so it reads
        // as a link.
        SpannableString tc = new SpannableString(termsConditionsTextView.getText().toString());
        tc.setSpan(new UnderlineSpan(), 0, tc.length(), 0);
        termsConditionsTextView.setText(tc);
        // Both the terms label and the privacy label below open the same DynamicTermsActivity with
        // no extras.
        termsConditionsTextView.setOnClickListener(
                v -> {
                    Intent my_terms_and_condition = new Intent(PaymentSettingFragment.this.getActivity(), DynamicTermsActivity.class);
                    startActivity(my_terms_and_condition);
                }
        );

        privacyPolicyTextView = (TextView) myView.findViewById(R.id.payment_fragment_privacy_policy_textview);
        SpannableString tc2 = new SpannableString(privacyPolicyTextView.getText().toString());
        tc2.setSpan(new UnderlineSpan(), 0, tc2.length(), 0);
        privacyPolicyTextView.setText(tc2);
        privacyPolicyTextView.setOnClickListener(
                v -> {
                    Intent my_terms_and_condition = new Intent(PaymentSettingFragment.this.getActivity(), DynamicTermsActivity.class);
                    startActivity(my_terms_and_condition);
                }
        );

        // The title gets a navy colour over all characters and bold from index 7 to the end; the
        // resource string must be at least 7 characters long, or setSpan throws.
        String paymentTitleString = getActivity().getResources().getString(R.string.slider_menu_payment_setting_title);
        SpannableString ss1 = new SpannableString(paymentTitleString);
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_navy_blue)), 0, paymentTitleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 7, paymentTitleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        paymentTitle.setText(ss1, TextView.BufferType.SPANNABLE);
        paymentTitle.setTextSize(24);

        // These lists are cleared because onCreateView can run again for the same fragment
        // instance; the status flags are then reset to eight false entries so every field starts
        // invalid.
        listOfEditText.clear();
        editTextStatus.clear();
        for (int i = 0; i < NUMBER_OF_EDITTEXT_FIELDS_IN_SCREEN; i++) {
            editTextStatus.add(false);
        }

        listofSpinners.clear();
        spinnerStatus.clear();
        for (int i = 0; i < NUMBER_OF_SPINNER_FIELDS_IN_SCREEN; i++) {
            spinnerStatus.add(false);
        }

        // The order of these add calls fixes each field's index; inserting a field means changing
        // the constant, the watcher's index and the message position together.
        listOfEditText.add(NameEditText);
        listOfValidationMessages.add("First name must be a minimum of 2 characters");
        NameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty first name fails here; a single character is accepted.
                if (TextUtils.isEmpty(NameEditText.getText().toString())) {
                    NameEditText.setError("First name must be a minimum of 2 characters");
                    editTextStatus.set(0, false);
                } else if (!NameEditText.getText().toString().equals("") && NameEditText.getText() != null) {
                    NameString = NameEditText.getText().toString();
                    editTextStatus.set(0, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

        });

        listOfEditText.add(lastNameEditText);
        listOfValidationMessages.add("Last name must be a minimum of 2 characters");
        lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Length below 2 fails, so an empty or one-letter last name sets flag 1 to false;
                // for example "Li" passes with length 2.
                if (lastNameEditText.getText().toString().length() < 2) {
                    lastNameEditText.setError("Last name must be a minimum of 2 characters");
                    editTextStatus.set(1, false);
                } else if (!lastNameEditText.getText().toString().equals("") && lastNameEditText.getText() != null) {
                    lastNameString = lastNameEditText.getText().toString();
                    editTextStatus.set(1, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });


        listOfEditText.add(emailEditText);
        listOfValidationMessages.add("Please enter a valid email address");
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // The email is checked on the whole Editable with isValidEmail; a match stores the
                // text in emailString and sets flag 2, otherwise flag 2 goes false.
                if (isValidEmail(editable.toString())) {
                    emailString = editable.toString();
                    editTextStatus.set(2, true);
                } else {
                    emailEditText.setError("Please enter a valid email address");
                    editTextStatus.set(2, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });


        listOfEditText.add(accountBsbEditText);
        listOfValidationMessages.add("BSB must be between 4-6 numbers");
        accountBsbEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only length is checked: 4 to 6 characters pass, for example "12345" with length
                // 5, while "123" or "1234567" fail and set flag 3 to false.
                if (editable.length() > 6 || editable.length() < 4) {
                    accountBsbEditText.setError("BSB must be between 4-6 numbers");
                    editTextStatus.set(3, false);
                } else if (editable.length() < 7 && editable.length() > 3) {
                    accountBsbString = editable.toString();
                    editTextStatus.set(3, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        listOfEditText.add(accountNumberEditText);
        listOfValidationMessages.add("Please enter a valid Australian bank account number between 6-10 numbers");
        accountNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Valid account numbers are 6 to 10 characters long; for example 8 characters
                // pass, while 5 or 11 fail and clear flag 4.
                if (editable.length() > 10 || editable.length() < 6) {
                    accountNumberEditText.setError("Please enter a valid Australian bank account number between 6-10 numbers");
                    editTextStatus.set(4, false);
                } else if (editable.length() > 5 && editable.length() < 11) {
                    accountNumberString = accountNumberEditText.getText().toString();
                    editTextStatus.set(4, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });


        listOfEditText.add(addressEditText);
        listOfValidationMessages.add("Please enter your home address");
        addressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Address, city and postcode each use the same rule: any non-empty text passes.
                if (TextUtils.isEmpty(addressEditText.getText().toString())) {
                    addressEditText.setError("Please enter your home address");
                    editTextStatus.set(5, false);
                } else if (!addressEditText.getText().toString().equals("") && addressEditText.getText() != null) {
                    addresString = addressEditText.getText().toString();
                    editTextStatus.set(5, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        listOfEditText.add(cityEditText);
        listOfValidationMessages.add("Please enter your city");
        cityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(cityEditText.getText().toString())) {
                    cityEditText.setError("Please enter your city");
                    editTextStatus.set(6, false);
                } else if (!cityEditText.getText().toString().equals("") && cityEditText.getText() != null) {
                    cityString = cityEditText.getText().toString();
                    editTextStatus.set(6, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // The spinner goes into its own list, not listOfEditText, so the postcode field added
        // after it still takes index 7.
        listofSpinners.add(stateSpinner);
        stateSpinner.setAdapter(adapter1);
        // Making the spinner focusable in touch mode lets it take focus like the text fields.
        stateSpinner.setFocusable(true);
        stateSpinner.setFocusableInTouchMode(true);
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;

                // Any position other than 0 is a real state: its adapter text becomes stateString
                // and the displayed text turns white at 14sp.
                if (position != 0) {
                    spinnerStatus.set(0, true);
                    stateString = (String) parent.getItemAtPosition(position);

                    // getChildAt(0) can be null or not a TextView before layout, so styling is
                    // wrapped in a try and failures are only logged.
                    try {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                        ((TextView) parent.getChildAt(0)).setTextSize(14);
                    } catch (Exception e) {
                        Log.e("PaymentSettingFrag",e.getMessage());
                    }

                } else if (position == 0) {
                    // The placeholder at position 0 clears the flag and stateString and shows the
                    // text in the paler colour.
                    spinnerStatus.set(0, false);
                    stateString = "";

                    int count = parent.getChildCount();
                    TextView tv2 = (TextView) parent.getChildAt(0);
                    String spinnertext = (String) parent.getItemAtPosition(0);
                    View spinnerSelectedView = parent.getSelectedView();
                    try {
                        tv2.setTextColor(getResources().getColor(R.color.white_pale));
                        tv2.setTextSize(14);
                    } catch (Exception e) {
                        Log.e("PaymentSettingFrag",e.getMessage());
                    }
                }
            }

            // Called when the selection disappears, for example when the adapter empties; it
            // resets the spinner exactly like choosing position 0.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                spinnerStatus.set(0, false);
                stateString = "";

                TextView tv2 = (TextView) parent.getChildAt(0);

                try {
                    tv2.setTextColor(getResources().getColor(R.color.white_pale));
                    tv2.setTextSize(14);
                } catch (Exception e) {
                    Log.e("PaymentSettingFrag",e.getMessage());
                }
            }
        });


        // Registered after the spinner but still the eighth EditText, so it uses flag index 7.
        listOfEditText.add(postCodeEditText);
        listOfValidationMessages.add("Please enter a valid postcode");
        postCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(postCodeEditText.getText().toString())) {
                    postCodeEditText.setError("Please enter a valid postcode");
                    editTextStatus.set(7, false);
                } else if (!postCodeEditText.getText().toString().equals("") && postCodeEditText.getText() != null) {
                    postCodeString = postCodeEditText.getText().toString();
                    editTextStatus.set(7, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // Each change is written to IAGApplication at once, so the accepted state survives leaving
        // the screen and is read back in onResume.
        disclaimerCheckBox.setOnCheckedChangeListener(
                (button, aBoolean) -> {
                    ((IAGApplication) application).setAcceptedTermsAndConditions(aBoolean);
                    termsAndConditionState = aBoolean;
                }
        );

        doneBtn = (Button) myView.findViewById(R.id.PaymentSettingDoneBtn);
        cancelBtn = (ImageButton) myView.findViewById(R.id.PaymentSettingCancelBtn);

        // Without accepted terms nothing is validated and only the dialog appears.
        doneBtn.setOnClickListener(view -> {
            if (termsAndConditionState) {
                int stateOfSpinner = 0;
                int numberOfError = 0;

                // Every false flag re-shows its message on its field, so fields never edited also
                // show an error; numberOfError counts them.
                for (int i = 0; i < editTextStatus.size(); i++) {
                    if (editTextStatus.get(i) == false) {
                        listOfEditText.get(i).setError(listOfValidationMessages.get(i));
                        numberOfError++;
                    }
                }

                // The spinner is checked by position here, not by spinnerStatus; the error is set
                // on the selected view, which is cast to TextView.
                if (stateSpinner.getSelectedItemPosition() == 0) {
                    ((TextView) stateSpinner.getSelectedView()).setError("Please select a state");
                    stateOfSpinner = 1;
                }

                // Saving only happens when all eight flags are true and a state is chosen; the
                // Bundle carries the stored String fields, not a fresh read of the EditTexts.
                if (numberOfError == 0 && stateOfSpinner == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Action", "SaveData");
                    bundle.putInt("Source", 2);
                    bundle.putString("payment_Name", NameString);
                    bundle.putString("payment_lastName", lastNameString);
                    bundle.putString("payment_email", emailString);
                    bundle.putString("payment_bsb", accountBsbString);
                    bundle.putString("payment_account", accountNumberString);
                    bundle.putString("payment_address", addresString);
                    bundle.putString("payment_city", cityString);
                    bundle.putString("payment_state", stateString);
                    bundle.putString("payment_postcode", postCodeString);
                    parentActivity.returnBundleOfInfo(bundle);
                }
            } else {
                // Show Dialog
                showDialog("Nearly there", "Please read and accept the Terms and Conditions and Privacy Policy.");

            }

        });

        // Cancel hands navigation back to the host and then drops the adapter and spinner
        // references.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The injected Bundle is reused, so its earlier keys stay and these two keys are
                // overwritten on each click.
                bundle.putInt("Source", 2);
                bundle.putString("Action", "GoBack");
                parentActivity.returnBundleOfInfo(bundle);
                // After this, code that reaches stateSpinner, such as setBankAccountInfo or the
                // Done handler, would meet a null reference.
                adapter1 = null;
                stateSpinner = null;
            }
        });

        // Any exception while reading the user's email, such as a missing user manager or details,
        // is swallowed and the field stays empty; on success setText runs the email watcher, which
        // sets flag 2.
        try {
            emailString = ((IAGApplication) application).getUserManagerInstance().getUserDetails().getEmail();
            emailEditText.setText(emailString);
        } catch (Exception e) {

            //do Nothing
        }
        return myView;
    }


    /**
     * Public so the host can push fetched data in; it needs the views from onCreateView and
     * assumes the bank account and address objects and the state string are non-null.
     */
    public void setBankAccountInfo(RewardData rewardData) {
        if (rewardData != null) {

            NameEditText.setText(rewardData.getFirst_name());
            lastNameEditText.setText(rewardData.getLast_name());
            accountBsbEditText.setText(rewardData.getBank_account().getBsb());
            accountNumberEditText.setText(rewardData.getBank_account().getAccount_number());
            addressEditText.setText(rewardData.getAddress().getAddress());
            cityEditText.setText(rewardData.getAddress().getCity());
            // The match against nameOfStates ignores case and accepts either form of a state.
            // getPosition then looks up the matching abbreviation in the adapter built from the
            // abbreviation array.
            if (nameOfStates.contains(rewardData.getAddress().getState().toUpperCase())) {
                ArrayAdapter<CharSequence> myAdap = (ArrayAdapter<CharSequence>) stateSpinner.getAdapter();
                int stateIndex = nameOfStates.indexOf(rewardData.getAddress().getState().toUpperCase());
                // Subtracting the index modulo 2 moves any match to the pair's even slot:
                // "Queensland" upper-cases to "QUEENSLAND" at index 3, so 3 - 1 = 2 gives "QLD"; a
                // match on "QLD" itself at index 2 stays at 2.
                int spinnerPosition = myAdap.getPosition(nameOfStates.get(stateIndex - stateIndex % 2));
                stateSpinner.setSelection(spinnerPosition);
            }
            postCodeEditText.setText(rewardData.getAddress().getPostcode());
        } else if (rewardData == null) {
            // A null argument also clears the cached bank info on the application, so the next
            // onResume asks the host to fetch it again.
            Log.e("Retrieving Bank Info", "No Info available online");
            ((IAGApplication) application).setBankAccountInfo(null);
        }
    }


    /**
     * The host is cast to the callback interface here, before any view handler or onResume can
     * call parentActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = getActivity();
            // A host that does not implement the callback fails at once, with the context's
            // toString in the message, instead of failing later on a click.
            parentActivity = (returnBundleOfInfo) getActivity();

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement returnPersonalDetailsInterface");
        }
    }


    /**
     * The dialog uses the activity saved in onAttach as its context and has only an OK button.
     */
    private void showDialog(String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // Making it non-cancelable means only the OK button closes the dialog; back and outside
        // taps are ignored.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The adapter and spinner references are dropped when the fragment is destroyed, so that they
     * no longer hold their views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter1 = null;
        stateSpinner = null;
    }

    /**
     * method is used for checking valid email id format.
     *
     * @param target
     * @return boolean true for valid false for invalid
     */
    public static final boolean isValidEmail(CharSequence target) {
        // A null input returns false instead of passing null to the matcher.
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}

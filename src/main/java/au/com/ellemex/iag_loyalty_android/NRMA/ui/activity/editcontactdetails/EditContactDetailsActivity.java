/*
 * Lets the signed-in user edit their email, mobile, home and work numbers, and saves only the
 * fields that changed. onCreate loads the current UserDetails and wraps each field in an EditInput
 * (a PhoneEditInput for the two landlines) that holds the old value as its default. The save
 * button validates all four inputs, copies each changed value into a fresh UserDetails through
 * that input's patcher, and sends it with UpdateUserDetailsService. The service answers through
 * onUserDetailsUpdated or onUpdateUserDetailsFailed; success stores the returned details, sets
 * RESULT_OK and closes the screen.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.PhoneNumber;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.PhoneNumbers;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.updateuser.UpdateUserDetailsService;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.ProgressBarDialog;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.toolbar.IAGToolbar;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;

public class EditContactDetailsActivity extends BaseActivity implements UpdateUserDetailsService.UpdateUserDetailsServiceCallback {
    @BindView(R.id.iag_toolbar)
    IAGToolbar iagToolbar;

    @BindView(R.id.activity_edit_contact_details_email_edit_text)
    EditText emailEditText;
    @BindView(R.id.activity_edit_contact_details_email_alert)
    TextView emailAlert;

    @BindView(R.id.activity_edit_contact_details_mobile_edit_text)
    EditText mobileEditText;
    @BindView(R.id.activity_edit_contact_details_mobile_alert)
    TextView mobileAlert;

    @BindView(R.id.activity_edit_contact_details_home_phone_area_edit_text)
    EditText homePhoneAreaEditText;
    @BindView(R.id.activity_edit_contact_details_home_phone_edit_text)
    EditText homePhoneEditText;
    @BindView(R.id.activity_edit_contact_details_home_phone_alert)
    TextView homePhoneAlert;

    @BindView(R.id.activity_edit_contact_details_work_phone_area_edit_text)
    EditText workPhoneAreaEditText;
    @BindView(R.id.activity_edit_contact_details_work_phone_edit_text)
    EditText workPhoneEditText;
    @BindView(R.id.activity_edit_contact_details_work_phone_alert)
    TextView workPhoneAlert;

    /**
     * Built in initInputs after ButterKnife has bound the views they wrap, and read in
     * saveChanges; null before onCreate runs.
     */
    private EditInput EMAIL;
    private EditInput MOBILE;
    private EditInput HOME_PHONE;
    private EditInput WORK_PHONE;

    /**
     * Holds the latest request so a new save, finish or a dismissed progress dialog can cancel it;
     * null until the first save that has changes.
     */
    private UpdateUserDetailsService updateUserDetailsService;
    private ProgressBarDialog progressBarDialog;
    /**
     * Source of the default values only; saveChanges sends a new UserDetails object rather than
     * editing this one.
     */
    private UserDetails userDetails;

    //region android methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_contact_details);
        // Binding must come before initInputs, which passes the bound views to each EditInput.
        ButterKnife.bind(this);
        try {
            userDetails = getIagApplication().getUserManagerInstance().getUserDetails();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            // Without a user the fields start empty.
            userDetails = new UserDetails();
            // PhoneNumbers is set explicitly because initInputs calls getPhoneNumbers() on it
            // without a null check.
            userDetails.setPhoneNumbers(new PhoneNumbers());
        }
        setupToolbar();
        initInputs();
        setupProgressBar();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the lower fields and
        // buttons can still be reached.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getIagApplication().getTrackingServiceInstance().view("/my-details/edit-contact-details").addUserData().track();
    }

    @Override
    public void finish() {
        // Cancelling here stops a pending request from calling back into a closing screen; this
        // covers back, cancel and the success path alike.
        if (updateUserDetailsService != null) {
            updateUserDetailsService.cancel();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The cancel event is tracked after the back handling, both for the system back key and
        // for the cancel button, which calls this method.
        super.onBackPressed();
        getIagApplication().getTrackingServiceInstance().event("edit-contact-details-cancel").addUserData().track();
    }

    //endregion

    //region private methods

    private void setupToolbar() {
        iagToolbar.hideBackButton();
        iagToolbar.hideContactUsButton();
        iagToolbar.setCenterBoldTitle(R.string.my_details_contact_details);
        iagToolbar.setBackgroundResource(R.drawable.background_policy_details_gradient);
    }

    private void setupProgressBar() {
        progressBarDialog = new ProgressBarDialog(this);
        // Any dismissal cancels the current request, including the dismiss that hideProgressBar
        // does once a result arrives.
        progressBarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (updateUserDetailsService != null) {
                    updateUserDetailsService.cancel();
                }
            }
        });
    }

    //endregion

    //region progress bar methods

    public void showProgressBar() {
        // Both progress helpers check isShowing, so repeated show or hide calls do nothing extra.
        if (progressBarDialog != null) {
            if (!progressBarDialog.isShowing()) {
                progressBarDialog.show();
            }
        }
    }

    public void hideProgressBar() {
        if (progressBarDialog != null) {
            if (progressBarDialog.isShowing()) {
                progressBarDialog.dismiss();
            }
        }
    }

    //endregion

    //region button actions methods

    private void initInputs() {
        // Each input gets a patcher that writes its value into a given UserDetails; saveChanges
        // calls it only for inputs whose value differs from the default.
        EMAIL = new EditInput(
                emailEditText,
                emailAlert,
                EditContactDetailsUtils.ValidationType.EMAIL_V_TYPE,
                userDetails.getEmail(),
                new UserDetailsPatcher() {
                    @Override
                    public void patchValue(UserDetails userDetails, @NonNull String value) {
                        userDetails.setEmail(value);
                    }
                });

        // setDefault fills the field with the old value and clears any alert, so an untouched
        // field compares equal to its default and is not sent.
        EMAIL.setDefault();

        // A missing mobile leaves the default null, which EditInput turns into "".
        String mobileNumber = null;
        if (userDetails.getPhoneNumbers().getMobile() != null)
            mobileNumber = userDetails.getPhoneNumbers().getMobile().getNumber();

        MOBILE = new EditInput(
                mobileEditText,
                mobileAlert,
                EditContactDetailsUtils.ValidationType.MOBILE_V_TYPE,
                mobileNumber,
                new UserDetailsPatcher() {
                    @Override
                    public void patchValue(UserDetails userDetails, @NonNull String value) {
                        userDetails.getPhoneNumbers().setMobile(new PhoneNumber("AUS", value));
                    }
                });

        MOBILE.setDefault();

        String homeNumber = null;
        // A home number counts as Australian unless it carries a country other than "AUS"; a null
        // or empty country still counts. For example, country "NZL" gives false, and
        // PhoneEditInput then keeps the whole number in one field instead of splitting off an area
        // code.
        boolean homeNumberIsAustrailian = true;
        if (userDetails.getPhoneNumbers().getHome() != null) {
            homeNumber = userDetails.getPhoneNumbers().getHome().getNumber();
            String s = userDetails.getPhoneNumbers().getHome().getCountry();
            if (s != null && !s.equals("") && !s.equals("AUS"))
                homeNumberIsAustrailian = false;
        }

        HOME_PHONE = new PhoneEditInput(
                homePhoneEditText,
                homePhoneAreaEditText,
                homePhoneAlert,
                EditContactDetailsUtils.ValidationType.PHONE_V_TYPE,
                homeNumber,
                homeNumberIsAustrailian,
                new UserDetailsPatcher() {

                    @Override
                    public void patchValue(UserDetails userDetails, @NonNull String value) {
                        userDetails.getPhoneNumbers().setHome(new PhoneNumber("AUS", value));
                    }
                });

        HOME_PHONE.setDefault();

        // Same rule as for the home number.
        boolean workNumberIsAustrailian = true;
        String workNumber = null;
        if (userDetails.getPhoneNumbers().getWork() != null) {
            workNumber = userDetails.getPhoneNumbers().getWork().getNumber();
            String s = userDetails.getPhoneNumbers().getWork().getCountry();
            if (s != null && !s.equals("") && !s.equals("AUS"))
                workNumberIsAustrailian = false;
        }

        WORK_PHONE = new PhoneEditInput(
                workPhoneEditText,
                workPhoneAreaEditText,
                workPhoneAlert,
                EditContactDetailsUtils.ValidationType.PHONE_V_TYPE,
                workNumber,
                workNumberIsAustrailian,
                new UserDetailsPatcher() {

                    @Override
                    public void patchValue(UserDetails userDetails, @NonNull String value) {
                        userDetails.getPhoneNumbers().setWork(new PhoneNumber("AUS", value));
                    }
                });

        WORK_PHONE.setDefault();
    }

    @OnClick(R.id.activity_edit_contact_details_save_button)
    void saveChanges() {
        // A request still in flight from an earlier save is cancelled before a new one is built.
        if (updateUserDetailsService != null) {
            updateUserDetailsService.cancel();
        }

        // validate() runs on every input even after one fails, so each invalid field shows its
        // alert in the same pass.
        List<EditInput> inputs = Arrays.asList(
                EMAIL,
                MOBILE,
                HOME_PHONE,
                WORK_PHONE
        );

        UserDetails user = new UserDetails();
        user.setPhoneNumbers(new PhoneNumbers());

        boolean isValid = true;
        boolean needsUpdating = false;
        // After a failure, later inputs are still validated but no longer patched, since nothing
        // will be sent. For example, with an invalid email and a changed, valid mobile, isValid is
        // already false when the mobile is reached, so its patcher is skipped and no request is
        // made.
        for (EditInput input : inputs) {
            if (!input.validate()) {
                isValid = false;
            } else if (isValid) {
                if (input.shouldBeUpdated()) {
                    input.callPatcher(user);
                    needsUpdating = true;
                }
            }
        }

        // Save is tracked whenever all inputs pass, whether or not anything changed.
        if (isValid) {
            getIagApplication().getTrackingServiceInstance().event("edit-contact-details-save").addUserData().track();

            if (needsUpdating) {
                showProgressBar();
                updateUserDetailsService = new UpdateUserDetailsService(getIagApplication(), user, this);
                updateUserDetailsService.runService();
            } else {
                // With no changed field no request is made; passing null skips the user manager
                // update but still returns RESULT_OK and closes.
                onUserDetailsUpdated(null);
            }
        }
    }

    @OnClick(R.id.activity_edit_contact_details_cancel_button)
    void cancel() {
        onBackPressed();
    }

    //endregion

    //region Super implementation

    @Override
    public void onUserDetailsUpdated(UserDetails userDetails) {
        // Reached both from the service and directly from saveChanges, where no dialog is showing;
        // hideProgressBar copes with both.
        hideProgressBar();
        if (userDetails != null) {
            // Only details returned by the service are stored, so the user manager holds what the
            // service sent back.
            getIagApplication().getUserManagerInstance().updateUserDetails(userDetails);
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onUpdateUserDetailsFailed(final ServiceErrorType error) {
        hideProgressBar();
        // Only TIMEOUT and errors not named here show a dialog and track an error view; the other
        // named cases end with just the progress bar hidden and the screen left open.
        switch (error) {
            case TIMEOUT:
                showDialog(R.string.system_error, R.string.sorry_its_taking_a_while_to_update_your_contact__);
                getIagApplication().getTrackingServiceInstance().view("/my-details/error/timeout").addUserData().track();
                break;
            case SERVICE_CANCELED:

                break;
            case NO_CONNECTION:

                break;
            case OUTAGE:

                break;
            case INVALID_TOKEN:

                break;
            case TOKEN_EXPIRED:

                break;
            default:
                showDialog(R.string.system_error, R.string.sorry_something_didnt_go_as_planned__);
                getIagApplication().getTrackingServiceInstance().view("/my-details/error/system").addUserData().track();
                break;
        }
    }

    //endregion

    //region show dialog

    private void showDialog(@StringRes int title, @StringRes int message) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // Not cancelable, so the dialog closes only through its OK button.
        dialog.setCancelable(false);
        dialog.show();
    }

    //endregion
}

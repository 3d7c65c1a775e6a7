package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.Address;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.BankAccountModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel.StatusUpdateModel;

/**
 * Submits only when the terms are accepted and every tracked input is valid. It then stores the
 * reward data and finishes with RESULT_OK.
 */
class PaymentInfoActivity$11 implements View.OnClickListener {
    final PaymentInfoActivity activity;

    PaymentInfoActivity$11(PaymentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.termsAndConditionState) {


            int editTextError = 0;

            // Indexes 0 to 7 must match across editTextStatus, listOfEditText and
            // listOfValidationMessages. Each failing field gets its error before the checks
            // finish, so all problems show at once.
            for (int i = 0; i < 8; i++) {
                if (!(activity.editTextStatus.get(i).booleanValue())) {

                    activity.listOfEditText.get(i).setError(activity.listOfValidationMessages.get(i));

                    editTextError++;

                }

            }

            int spinnerErrors = 0;

            // Only spinner 0, the state picker, is checked. The selected view must be a TextView
            // for the cast to hold.
            for (int i = 0; i < 1; i++) {

                if (!(activity.spinnersStatus.get(i).booleanValue())) {
                    TextView errorText = (TextView) activity.listOfSpinners.get(i).getSelectedView();

                    errorText.setError("Please select a state");
                    spinnerErrors++;
                }


            }

            // Any single failure leaves the screen open, with nothing stored and no result set.
            if (editTextError == 0 && spinnerErrors == 0) {

            /*
                Builds the BankAccountModel object and RewardData object

                from the collected data
            * */

                BankAccountModel bankAccountModel = new BankAccountModel(activity.accountBsbString, activity.accountNumberString);

                Address address = new Address(activity.addresString, activity.cityString, activity.stateString, activity.postCodeString);

                RewardData data = new RewardData(activity.NameString, activity.lastNameString, activity.emailString, address, bankAccountModel);

                //Store the Reward data object in the application so other classes can access it

                IAGApplication application = (IAGApplication) activity.getApplication();

                application.setBankAccountInfo(data);


                // The incoming intent is returned as the result, so its other extras go back too.
                // Missing step values come back as 0.
                Intent intent = activity.getIntent();

                //Send the update model and steps back as the result

                StatusUpdateModel updateModel = (StatusUpdateModel) activity.getIntent().getParcelableExtra("update_model");

                intent.putExtra("next_step", activity.getIntent().getIntExtra("next_step",0));
                intent.putExtra("current_step", activity.getIntent().getIntExtra("current_step",0));

                // The update model is returned as received, including when it was absent.
                intent.putExtra("update_model", updateModel);

                activity.setResult(Activity.RESULT_OK, intent);

                activity.finish();


            }

        } else {
            activity.showAlert("Error", "Please read and accept the terms and condition");

        }
    }
}

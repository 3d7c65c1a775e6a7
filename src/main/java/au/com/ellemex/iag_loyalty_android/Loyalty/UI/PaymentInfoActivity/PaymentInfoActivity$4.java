package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PaymentInfoActivity$4 implements TextWatcher {
    final PaymentInfoActivity activity;

    PaymentInfoActivity$4(PaymentInfoActivity activity) {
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

        // Any non-empty text is stored and marks slot 1 valid. Empty text marks slot 1 invalid but
        // leaves the earlier lastNameString in place.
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

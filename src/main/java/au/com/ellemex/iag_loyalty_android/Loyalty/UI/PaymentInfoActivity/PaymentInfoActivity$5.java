package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.text.Editable;
import android.text.TextWatcher;

class PaymentInfoActivity$5 implements TextWatcher {
    final PaymentInfoActivity activity;

    PaymentInfoActivity$5(PaymentInfoActivity activity) {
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

        // A valid address is stored and sets slot 2. An invalid one leaves the last valid
        // emailString, while slot 2 false blocks submit.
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

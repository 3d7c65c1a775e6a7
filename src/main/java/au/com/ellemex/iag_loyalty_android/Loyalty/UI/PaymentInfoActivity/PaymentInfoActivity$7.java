package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.text.Editable;
import android.text.TextWatcher;

class PaymentInfoActivity$7 implements TextWatcher {
    final PaymentInfoActivity activity;

    PaymentInfoActivity$7(PaymentInfoActivity activity) {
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

        // Lengths 6 to 10 pass, so 5 and 11 fail. The stored value is read from the field itself
        // and marks slot 4.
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

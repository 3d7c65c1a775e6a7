package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.text.Editable;
import android.text.TextWatcher;

class PaymentInfoActivity$6 implements TextWatcher {
    final PaymentInfoActivity activity;

    PaymentInfoActivity$6(PaymentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only the length is checked: 4 to 6 characters pass. For example, "1234" and "123456" pass,
     * while "123" and "1234567" fail and clear slot 3.
     */
    @Override
    public void afterTextChanged(Editable s) {

        //Set an error message if the length is not a valid BSB character length

        if (s.length() > 6 || s.length() < 4) {

            activity.accountBsbEditText.setError("BSB must be between 4-6 numbers");

            activity.editTextStatus.set(3, false);
        } else {

            if (!(s.length() > 6 || s.length() < 4)) {

                activity.accountBsbString = s.toString();

                activity.editTextStatus.set(3, true);

            }
        }
    }
}

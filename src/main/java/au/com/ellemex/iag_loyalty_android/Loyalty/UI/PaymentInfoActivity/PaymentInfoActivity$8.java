package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PaymentInfoActivity$8 implements TextWatcher {
    final PaymentInfoActivity activity;

    PaymentInfoActivity$8(PaymentInfoActivity activity) {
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

        // Any non-empty text is stored and marks slot 5 valid. Empty text marks slot 5 invalid but
        // leaves the earlier addresString in place.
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

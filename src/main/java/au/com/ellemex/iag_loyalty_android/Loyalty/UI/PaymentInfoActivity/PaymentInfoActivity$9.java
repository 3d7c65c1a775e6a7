package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PaymentInfoActivity$9 implements TextWatcher {
    final PaymentInfoActivity activity;

    PaymentInfoActivity$9(PaymentInfoActivity activity) {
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

        // Any non-empty text is stored and marks slot 6 valid. Empty text marks slot 6 invalid but
        // leaves the earlier cityString in place.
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

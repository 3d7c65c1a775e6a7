package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PaymentInfoActivity$10 implements TextWatcher {
    final PaymentInfoActivity activity;

    PaymentInfoActivity$10(PaymentInfoActivity activity) {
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
        // Only an exact length of 4 passes. For example, "200" or "20000" fail and clear slot 7,
        // which blocks submit.
        if (TextUtils.isEmpty(activity.postCodeEditText.getText().toString()) || (s.toString().length() != 4)) {

            activity.postCodeEditText.setError("Please enter a valid postcode");

            activity.editTextStatus.set(7, false);
        } else {

            if (!activity.postCodeEditText.getText().toString().equals("") && activity.postCodeEditText.getText() != null) {

                // Stores the text and marks slot 7 valid. The stored string is used only when
                // every slot passes.
                activity.postCodeString = activity.postCodeEditText.getText().toString();

                activity.editTextStatus.set(7, true);

            }
        }
    }
}

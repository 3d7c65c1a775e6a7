package au.com.ellemex.iag_loyalty_android.Loyalty.UI.PaymentInfoActivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PaymentInfoActivity$3 implements TextWatcher {
    final PaymentInfoActivity activity;

    PaymentInfoActivity$3(PaymentInfoActivity activity) {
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

        // Any non-empty text is stored and marks slot 0 valid. Empty text marks slot 0 invalid but
        // leaves the earlier NameString in place.
        if (TextUtils.isEmpty(activity.NameEditText.getText().toString())) {

            activity.NameEditText.setError("First name must be a minimum of 2 characters");

            activity.editTextStatus.set(0, false);
        } else {

            if (!activity.NameEditText.getText().toString().equals("") && activity.NameEditText.getText() != null) {

                activity.NameString = activity.NameEditText.getText().toString();

                activity.editTextStatus.set(0, true);

            }
        }
    }
}

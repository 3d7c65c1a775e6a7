/*
 * Wraps one EditText with its alert TextView, validation type, original value and patcher, so the
 * activity can treat every contact field alike. It validates when the field loses focus or the
 * keyboard's Done action fires. saveChanges asks it whether the value changed and, if so, has the
 * patcher copy the value into the outgoing UserDetails. Spaces are stripped from the typed text
 * before it is compared or validated.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails;

import android.support.annotation.StringRes;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails.EditContactDetailsUtils.ValidationType;

public class EditInput implements View.OnFocusChangeListener, TextView.OnEditorActionListener {

    protected final EditText editText;
    private final TextView alertTextView;
    private final ValidationType validationType;
    /**
     * Never null, because a null default becomes ""; an empty field therefore counts as unchanged
     * when there was no old value.
     */
    private String defaultValue;
    private UserDetailsPatcher patcher;

    IAGApplication application;

    public EditInput(EditText editText,
                     TextView alertTextView,
                     ValidationType validationType,
                     String defaultValue,
                     UserDetailsPatcher patcher) {

        this.editText = editText;
        this.alertTextView = alertTextView;
        this.validationType = validationType;
        this.defaultValue = defaultValue == null ? "" : defaultValue;
        this.patcher = patcher;

        this.editText.setOnFocusChangeListener(this);
        this.editText.setOnEditorActionListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus)
            validate();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validate();
        }
        // Returning false lets the keyboard go on with its usual Done handling after validation.
        return false;
    }

    public String getValue() {
        return StringUtils.removeAllSpaces(editText.getText().toString());
    }

    public void setValue(String value) {
        this.editText.setText(value);
    }

    public void setDefault() {
        setValue(getDefaultValue());
        hideAlert();
    }

    public void hideAlert() {
        if (alertTextView != null)
            alertTextView.setVisibility(View.INVISIBLE);
        // Clearing the EditText error as well removes the error icon that showAlert set.
        editText.setError(null);
    }

    public void showAlert(@StringRes int alertId) {
        editText.setError(editText.getContext().getResources().getString(alertId));
        if (alertTextView != null) {
            alertTextView.setText(alertId);
            alertTextView.setVisibility(View.VISIBLE);
        }
    }

    public boolean validate() {
        // Unchanged values pass without being checked, so an old value that breaks the rules can
        // be kept; e.g. a stored mobile of "0298765432" left as it is raises no alert.
        if (shouldBeUpdated()) {
            int stringId = EditContactDetailsUtils.validate(validationType, getValue());
            if (stringId > 0) {
                showAlert(stringId);
                return false;
            }
        }
        hideAlert();
        return true;
    }

    public boolean shouldBeUpdated() {
        // Spaces are removed on both sides, so "0412 345 678" typed over a default of "0412345678"
        // counts as unchanged.
        return !StringUtils.equals(StringUtils.removeAllSpaces(getDefaultValue()), getValue());
    }

    public void callPatcher(UserDetails userDetails) {
        if (patcher != null)
            patcher.patchValue(userDetails, getValue());
    }

    protected String getDefaultValue() {
        return defaultValue;
    }

}

/*
 * Extends EditInput for landlines split across a two-digit area field and a number field, while
 * still reporting them as one value. setValue splits a stored ten-digit Australian number into the
 * two fields, and getValue joins them again. A TextWatcher on the area field moves focus to the
 * number field once two digits are typed. Both fields share one focus and Done listener, so losing
 * focus in either field validates, except for the one skipped focus loss the watcher arranges.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;

public class PhoneEditInput extends EditInput {

    private final EditText areaEditText;
    private final boolean isAustralian;

    /**
     * dontValidateNext skips one focus-loss validation. requestFocus is false while setValue
     * fills the area field, so a filled-in value does not take focus.
     */
    private boolean dontValidateNext = false;
    private boolean requestFocus = false;

    public PhoneEditInput(EditText editText, EditText areaEditText, TextView alertTextView, EditContactDetailsUtils.ValidationType validationType, String defaultValue, boolean isAustralian, UserDetailsPatcher patcher) {
        super(editText, alertTextView, validationType, defaultValue, patcher);

        this.isAustralian = isAustralian;
        this.areaEditText = areaEditText;
        // Registering this object on the area field too sends focus changes from both fields
        // through onFocusChange.
        this.areaEditText.setOnFocusChangeListener(this);
        this.areaEditText.setOnEditorActionListener(this);

        this.areaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once two area digits are in and the number field is empty, the next focus loss
                // skips validation, so moving into the empty number field raises no alert. Focus
                // then jumps to the number field, except while setValue fills in a value, which
                // does not take focus.
                if (areaEditText.getText().toString().length() == 2) {
                    if ("".equals(StringUtils.removeAllSpaces(editText.getText().toString()))) {
                        dontValidateNext = true;
                    }
                    if (requestFocus) {
                        editText.requestFocus();
                    }
                    requestFocus = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Trace: typing the second area digit with an empty number field sets the flag, and the
        // watcher moves focus. The area field's focus loss then skips validation here and clears
        // the flag.
        if (!hasFocus && !dontValidateNext)
            validate();

        // Cleared on whatever focus change comes next, gain or loss, so at most one validation is
        // skipped.
        if (dontValidateNext)
            dontValidateNext = false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validate();
        }
        return false;
    }

    @Override
    public String getValue() {
        // e.g. area "02" and number "9876 5432" give "0298765432", which is what validatePhone and
        // shouldBeUpdated see.
        return StringUtils.removeAllSpaces(areaEditText.getText().toString()) +
                StringUtils.removeAllSpaces(editText.getText().toString());
    }

    @Override
    public void setValue(String value) {

        String areaCode = "";
        String number = "";
        if (value != null) {
            number = value.trim();
            // A number that is not Australian, is not ten digits once spaces are gone, or starts
            // with "04" goes whole into the number field, and the area stays empty.
            if (isAustralian) {
                String s = StringUtils.removeAllSpaces(value);
                if (s.length() == 10) {
                    String ac = s.substring(0, 2);
                    if (!ac.equals("04")) {
                        areaCode = ac;
                        // Removes the first occurrence of each area digit in turn and keeps the
                        // rest's spacing: "02 9876 5432" becomes "2 9876 5432", then " 9876 5432",
                        // then "9876 5432".
                        number = value.replaceFirst(areaCode.substring(0, 1), "")
                                .replaceFirst(areaCode.substring(1, 2), "")
                                .trim();
                    }
                }
            }
        }



        // The number is set before the area, so when the watcher sees two area digits the number
        // field is already filled and dontValidateNext stays false. requestFocus is false during
        // the area update, so filling that field does not move focus.
        this.editText.setText(number);
        requestFocus = false;
        this.areaEditText.setText(areaCode);
        requestFocus = true;
    }
}

package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DatePickerComponent;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerComponent extends ConstraintLayout {
    private EditText dateEditText;
    private TextView title;
    private Context cm;
    /**
     * Set once to the current time and never updated by onDateSet, so the dialog always opens on
     * the date this view was created, not the last date picked.
     */
    private Calendar calendar;
    private int mYear, mMonth, mDay;
    private List<String> months;
    private String dateToShow = "", keyValue, description;
    private boolean isDateUpdated = false;
    /**
     * dateToSend stays empty until a date is picked, so getSelectedDate returns "" before then.
     */
    private String dateToSend = "", validationMessage = "Please select a date";
    private boolean isMandatory = false;

    public DatePickerComponent(Context context) {
        super(context);
        this.cm = context;
        init();
    }

    public DatePickerComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cm = context;
        init();
    }

    /**
     * Initializes date picker components
     */
    private void init() {
        calendar = Calendar.getInstance();

        LayoutInflater.from(getContext()).inflate(R.layout.date_picker_component_layout, this);
        title = findViewById(R.id.datepicker_component_title);
        dateEditText = findViewById(R.id.datepicker_component_date_edittext);

        // With no input type, no keyboard opens, so the field's text can only come from the date
        // dialog.
        dateEditText.setInputType(InputType.TYPE_NULL);
        dateEditText.setTextIsSelectable(false);
        dateEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date listener field is read when the click happens. Field initializers run
                // before the constructor body, so it is already set by then.
                DatePickerDialog datePickerDialog = new DatePickerDialog(cm,
                        date,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        dateEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().equals(""))
                    isDateUpdated = false;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The flag simply tracks whether the field holds any text, so setting the text
                // from onDateSet also sets it to true.
                if (editable.length() != 0)
                    isDateUpdated = true;
                else if (editable.length() == 0)
                    isDateUpdated = false;
            }
        });

        // The list index matches the zero-based month that DatePicker reports, with 0 for January
        // and 11 for December.
        months = new ArrayList<>();
        months.add("January");
        months.add("February");
        months.add("March");
        months.add("April");
        months.add("May");
        months.add("June");
        months.add("July");
        months.add("August");
        months.add("September");
        months.add("October");
        months.add("November");
        months.add("December");
    }

    /**
     * Sets date picker Title text
     *
     * @param titleText is text value
     */
    public void setTitleText(String titleText) {
        title.setText(titleText);
    }

    /**
     * Sets date picker Title text color
     *
     * @param color is color value
     */
    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    /**
     * Sets date picker Title typeface
     *
     * @param typeface is typeface value
     */
    public void setTitleTypeface(Typeface typeface) {
        title.setTypeface(typeface);
    }

    /**
     * Sets date picker Title text size
     *
     * @param size is decimal value
     */
    public void setTitleTextSize(float size) {
        title.setTextSize(size);
    }

    /**
     * Sets date picker validation message
     *
     * @param message is text value
     */
    public void setValidationmessage(String message) {
        validationMessage = message;
    }

    /**
     * Determines if date picker text value is updated
     *
     * @return returns boolean
     */
    public boolean isDateUpdated() {
        return isDateUpdated;
    }

    /**
     * Set date picker as mandatory
     *
     * @param mandatory is boolean value
     */
    public void setIsMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    /**
     * Determines if date picker is mandatory
     *
     * @return is boolean
     */
    public boolean isMandatory() {
        return isMandatory;
    }

    /**
     * Shows date picker validation message
     */
    public void ShowValidationMessage() {
        // Shows the stored message as an error on the date field. A later successful pick clears
        // it.
        dateEditText.setError(validationMessage);
    }

    /**
     * Gets date picker entered date
     *
     * @return date text
     */
    public String getSelectedDate() {
        return dateToSend;
    }

    /**
     * Gets date picker key value
     *
     * @return text
     */
    public String getKeyValue() {
        return keyValue;
    }

    /**
     * Sets date picker key value
     *
     * @param keyValue is text value
     */
    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    /**
     * Gets date picker description
     *
     * @return description text
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets date picker description
     *
     * @param description is text value
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Handles the date picked in the date picker dialog
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            mYear = year;
            mMonth = month;
            mDay = dayOfMonth;
            String _month = months.get(month);

            // The displayed form is "March 5, <year>", while the sent form is built separately
            // below.
            dateToShow = _month + " " + String.valueOf(dayOfMonth) + ", " + String.valueOf(mYear);
            // The month index is shifted to be one-based, and neither month nor day is
            // zero-padded. Picking the 5th of month index 2 sends "<year>-3-5T00:00:00+10:00",
            // always at midnight with a fixed +10:00 offset whatever the device time zone.
            dateToSend = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1) + "-" + String.valueOf(dayOfMonth) + "T00:00:00+10:00";
            dateEditText.setText(dateToShow);

            isDateUpdated = true;
            // Removes any validation error shown earlier, since a date is now set.
            dateEditText.setError(null);
        }
    };
}

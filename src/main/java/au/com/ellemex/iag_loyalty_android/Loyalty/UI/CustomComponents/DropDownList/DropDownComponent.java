/*
 * A labelled drop-down that inflates a layout holding a title, description, spinner and two
 * warning views, and records the user's choice. Callers fill the options with setSpinnerList and
 * can attach conditions with SetConditions. Each selection then updates valueSelected and
 * isItemSelected, and shows the warning title and message of the first condition whose value
 * equals the chosen string. Form code reads getValueSelected and isItemSelected to validate, and
 * calls ShowValidationMessage to flag the spinner. keyValue and description are only stored and
 * returned for callers.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DropDownList;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Condition;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DropDownList.DataModel.DropDownCondition;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.DropDownList.DataModel.Message;
import au.com.ellemex.iag_loyalty_android.R;

import java.util.ArrayList;
import java.util.List;

public class DropDownComponent extends ConstraintLayout {

    private String keyValue;
    private String description;
    TextView title;
    TextView descriptionTextView;
    TextView warningTextView;
    TextView warningTitleTextView;
    Spinner spinner;
    /**
     * Default text for ShowValidationMessage until setValidationMessage replaces it.
     */
    String validationMessage = "Please select a value";
    /**
     * Holds the list most recently passed to setSpinnerList, and setSpinnerValue searches it for
     * positions; it starts as the same list the adapter is built on.
     */
    ArrayList<String> spinnerList;
    Context context;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Written only by the selection listener: the chosen string on a selection, an empty string
     * when nothing is selected, and null before the first callback.
     */
    String valueSelected;
    /**
     * Pairs with valueSelected: true after a selection callback, false after onNothingSelected.
     */
    boolean isItemSelected = false;
    /**
     * Filled by SetConditions, which appends, so repeated calls accumulate entries; the listener
     * scans them in insertion order.
     */
    private List<DropDownCondition> dropDownConditions = new ArrayList<>();



    public DropDownComponent(Context context) {
        super(context);
        // The context must be stored before init, because the adapter there is built with
        // this.context.
        this.context = context;
        init();
    }

    public DropDownComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {

        // Inflating into this attaches the layout's views as children, so the findViewById calls
        // below resolve against them.
        LayoutInflater.from(getContext()).inflate(R.layout.spinner_component_layout, this);

        title = findViewById(R.id.spinner_component_title);
        descriptionTextView = findViewById(R.id.spinner_component_description);
        warningTextView = findViewById(R.id.dropdown_component_layout_warning_message_textview);
        warningTitleTextView = findViewById(R.id.dropdown_component_layout_warning_title_textview);
        spinner = findViewById(R.id.spinner_component_spinner);

        spinnerList = new ArrayList<>();

        // The adapter keeps the list passed here as its backing store and shows whatever it holds;
        // later add calls write into that same list.
        spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, spinnerList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Both warning views are hidden first, then conditions are checked in order. The
                // first match sets the warning title and message from that condition's Message.
                if (position >= 0) {
                    // The cast holds because every item comes from an ArrayAdapter of Strings.
                    valueSelected = (String) parent.getItemAtPosition(position);
                    isItemSelected = true;

                    warningTitleTextView.setVisibility(GONE);
                    warningTextView.setVisibility(GONE);
                    for (DropDownCondition dropDownCondition : dropDownConditions){
                        // The match uses equals, so it is exact and case-sensitive, and with
                        // duplicate values only the earliest condition counts because of the
                        // break. Example: with conditions for "Yes" then "No", selecting "No"
                        // fails on "Yes", matches "No" and shows its texts.
                        if(dropDownCondition.getValue().equals(valueSelected)){
                           // A null title or null message keeps that view hidden, so a condition
                           // can show just one of the two texts.
                           if (dropDownCondition.getMessage().getTitle() != null){
                               warningTitleTextView.setVisibility(VISIBLE);
                               warningTitleTextView.setText(dropDownCondition.getMessage().getTitle());
                           }else {
                               warningTitleTextView.setVisibility(GONE);
                           }
                            if (dropDownCondition.getMessage().getMessage() != null){
                                warningTextView.setVisibility(VISIBLE);
                                warningTextView.setText(dropDownCondition.getMessage().getMessage());
                            }else {
                                warningTextView.setVisibility(GONE);
                            }
                            break;
                        }else {
                            warningTextView.setVisibility(GONE);
                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                valueSelected = "";
                isItemSelected = false;
            }
        });

    }

    /**
     * The argument replaces the field, but its items are appended one by one to the adapter's own
     * list through add. Add also notifies the spinner, so the options grow with each call rather
     * than being replaced.
     */
    public void setSpinnerList(ArrayList<String> spinnerList) {
        this.spinnerList = spinnerList;

        spinnerAdapter.notifyDataSetChanged();
        for (int i = 0; i < spinnerList.size(); i++) {
            spinnerAdapter.add(spinnerList.get(i));
        }
        spinnerAdapter.notifyDataSetChanged();

    }

    public void SetConditions(List<Condition> conditions){
        for (int i = 0; i < conditions.size() ; i++) {
            // Each API Condition is copied into a DropDownCondition with its own Message, so the
            // listener reads only this component's data model.
            DropDownCondition dropDownCndition = new DropDownCondition(conditions.get(i).getValue(), new Message(conditions.get(i).getMessage().getTitle(),conditions.get(i).getMessage().getMessage()));
            dropDownConditions.add(dropDownCndition);
        }
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public void setValidationMessage(String validationMessage) {
        this.validationMessage = validationMessage;
    }

    ///methods to manipulate title text view
    public void setTitleTextViewText(String titleText) {

        title.setText(titleText);

    }

    public void setTitleTextViewTextColor(int Color) {

        title.setTextColor(Color);

    }

    public void setTitleTextViewTextSize(float textSize) {

        title.setTextSize(textSize);

    }

    public void setTitleTypeface(Typeface typeface) {

        title.setTypeface(typeface);

    }


    /**
     * True shows the title, false uses GONE so it takes no layout space.
     */
    public void ChangeTitleTextViewVisibility(boolean bool) {

        if (bool) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

    }

    //methods to manipulate description text view

    public void setDescriptionTextViewText(String descriptionText) {

        descriptionTextView.setText(descriptionText);

    }

    public void setDescriptionTextViewTextColor(int Color) {

        descriptionTextView.setTextColor(Color);

    }

    public void setDescriptionTextViewTextSize(float textSize) {

        descriptionTextView.setTextSize(textSize);

    }

    public void setDescriptionTypeface(Typeface typeface) {

        descriptionTextView.setTypeface(typeface);

    }

    /**
     * Hiding the description also writes wrap-content height and match-parent width directly onto
     * the spinner's existing layout params.
     */
    public void ChangeDescriptionTextViewVisibility(boolean bool) {

        if (bool) {
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);

            ConstraintSet constraintSet = new ConstraintSet();
            spinner.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            spinner.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        }

    }


    public String getValueSelected() {
        return valueSelected;
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void ShowValidationMessage() {
        // getSelectedView is the view the spinner shows for its current selection, cast to
        // TextView because the item layout is a single TextView. setError puts the error icon and
        // message on it.
        TextView textview = (TextView) spinner.getSelectedView();
        textview.setError(validationMessage);
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSpinnerValue(String value){

        // indexOf gives the item's position in the list last passed to setSpinnerList, for example
        // 1 for "B" in ["A","B"]. When the position changes, the spinner later calls the listener,
        // which updates valueSelected and the warnings.
        int spinnerPosition = spinnerList.indexOf(value);
        spinner.setSelection(spinnerPosition);
    }
}

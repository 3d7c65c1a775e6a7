/*
 * A labelled text field that checks its content as the user types and exposes the result to form
 * code. After every edit the TextWatcher runs. Empty text sets the error and marks the field
 * empty. Otherwise, when the input type is exactly the email pair set by
 * setFieldInputType("email"), the text must match the platform email pattern; any other type takes
 * the text as it is, stores it in enteredValue and clears isFieldEmpty. Callers read isFieldEmpty
 * and getEnteredValue before submitting, and call ShowValidationMessage to flag the field on
 * demand.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.FieldComponent;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

public class FieldComponent extends ConstraintLayout {

    private EditText field;
    /**
     * Default error text used by the watcher and ShowValidationMessage until setValidationMessage
     * replaces it.
     */
    private String validationMessage = "Error";
    /**
     * Updated only when text is accepted, so after the field is cleared, or holds an invalid
     * email, it still holds the last accepted text; isFieldEmpty is the flag to check.
     */
    private String enteredValue;
    private String hintString;
    private String keyValue;
    private String description;

    /**
     * Starts true so a field never edited counts as empty; the watcher also sets it true for an
     * invalid email, not only for empty text.
     */
    private boolean isFieldEmpty = true;

    private TextView title;
    private TextView descriptionTextView;

    public FieldComponent(Context context) {
        super(context);
        init();
    }

    public FieldComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.field_component_layout, this);

        field = findViewById(R.id.field_Component_edittext);
        title = findViewById(R.id.field_component_title);
        descriptionTextView = findViewById(R.id.field_component_description);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // TextUtils.isEmpty is true only for zero length, so whitespace such as "  "
                // passes on and is accepted as entered text for non-email types.
                if (TextUtils.isEmpty(field.getText().toString())) {

                    field.setError(validationMessage);
                    isFieldEmpty = true;

                }else if (!field.getText().toString().equals("") && field.getText() != null) {

                    // The comparison is with the whole flag value, so email checking runs only
                    // when the input type is exactly this pair; any added flag would skip it.
                    if (field.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)){

                        if (Patterns.EMAIL_ADDRESS.matcher(field.getText().toString()).matches()) {

                            enteredValue = field.getText().toString();
                            isFieldEmpty = false;

                        }else {

                            field.setError(validationMessage);
                            isFieldEmpty = true;

                        }

                    }else {

                        enteredValue = field.getText().toString();
                        isFieldEmpty = false;

                    }

                }
            }
        });

    }


    /**
     * Names other than "text", "phone" and "email" match no case and leave the input type as it
     * was, and the match is case-sensitive. Existing text is not checked again until the next edit
     * fires the watcher.
     */
    public void setFieldInputType(String typeName){

        switch (typeName){

            case "text" :

                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

                break ;

            case "phone":

                field.setInputType(InputType.TYPE_CLASS_PHONE);

                break ;

            case "email":

                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                break ;

        }

    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public void setValidationMessage(String validationMessage) {
        this.validationMessage = validationMessage;
    }

    ///methods to manipulate title text view
    public void setTitleTextViewText(String titleText){

        title.setText(titleText);

    }

    public void setTitleTextViewTextColor(int Color){

        title.setTextColor(Color);

    }

    public void setTitleTextViewTextSize(float textSize){

        title.setTextSize(textSize);

    }

    public void setTitleTypeface(Typeface typeface){

        title.setTypeface(typeface);

    }

    public void ChangeTitleTextViewVisibility(boolean bool){

        if (bool){
            title.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.GONE);
        }

    }

    //methods to manipulate description text view

    public void SetDescriptionTextViewText(String descriptionText){

        descriptionTextView.setText(descriptionText);

    }

    public void setDescriptionTextViewTextColor(int Color){

        descriptionTextView.setTextColor(Color);

    }

    public void setDescriptionTextViewTextSize(float textSize){

        descriptionTextView.setTextSize(textSize);

    }

    public void setDescriptionTypeface(Typeface typeface){

        descriptionTextView.setTypeface(typeface);

    }

    public void ChangeDescriptionTextViewVisibility(boolean bool){

        if (bool){
            descriptionTextView.setVisibility(View.VISIBLE);
        }else {
            descriptionTextView.setVisibility(View.GONE);
        }

    }

    /**
     * The hint setters write to the same title view as the title setters, so whichever is called
     * last decides the title's text and style.
     */
    public void setHintTextViewText(String hintString){

        title.setText(hintString);

    }

    public void setHintTextViewTextColor(int Color){

        title.setTextColor(Color);

    }

    public void setHintTextViewTextSize(float textSize){

        title.setTextSize(textSize);

    }

    public void setHintTypeface(Typeface typeface){

        title.setTypeface(typeface);

    }

    public boolean isFieldEmpty() {
        return isFieldEmpty;
    }

    public String getEnteredValue() {
        return enteredValue;
    }

    /**
     * An empty string is ignored and keeps the current text, and value must not be null because
     * equals is called on it. setText fires the watcher, which updates enteredValue and
     * isFieldEmpty; setError(null) then clears any error the watcher raised, such as for an
     * invalid email.
     */
    public void setText(String value){

        if (!value.equals("")){
            field.setText(value);
            field.setError(null);
        }

    }

    public void ShowValidationMessage(){

        // Shows the error whatever the current content, and leaves isFieldEmpty and enteredValue
        // unchanged.
        field.setError(validationMessage);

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
}

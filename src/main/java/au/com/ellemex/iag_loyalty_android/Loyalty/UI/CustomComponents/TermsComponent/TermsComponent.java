/*
 * Builds a terms-acceptance row from a layout holding a checkbox and two text links. Both links
 * get their full text underlined and open DynamicTermsActivity through the context the view was
 * built with. A change listener copies the checkbox state into a field that callers read through
 * isTermsChecked(). A replaceable validation message sits alongside it.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.TermsComponent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity.DynamicTermsActivity;
import au.com.ellemex.iag_loyalty_android.R;

public class TermsComponent extends ConstraintLayout {

    /**
     * Starts false and changes only through the checkbox listener attached in init.
     */
    boolean isTermsChecked = false;
    /**
     * Kept so the link click handlers can start the activity from the context the view was
     * constructed with.
     */
    Context cm;
    /**
     * Default text returned by getValidationMessage until setValidationMessage replaces it.
     */
    String ValidationMessage =  "Please read and accept the Terms and Conditions and Privacy Policy.";
    TextView privacyTextView;

    public TermsComponent(Context context) {
        super(context);
        this.cm = context;
        init();
    }

    public TermsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cm = context;
        init();
    }

    CheckBox termscheckBox;
    TextView termsTextView;

    private void init(){
        // Passing this as the root attaches the inflated children here, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.terms_component_layout, this);


        termscheckBox = (CheckBox) findViewById(R.id.terms_checkbox);
        termscheckBox.setOnCheckedChangeListener(( buttonView,  isChecked) -> {
            isTermsChecked = isChecked;
        });

        termsTextView = (TextView) findViewById(R.id.terms_and_conditions_textview);

        // toString drops any spans the text already had, and the span then runs from 0 to the
        // text's length, so the whole label is underlined.
        SpannableString spannableString = new SpannableString(termsTextView.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        termsTextView.setText(spannableString);

        termsTextView.setOnClickListener((view) -> {
            // Both links open the same activity with no extras.
            Intent termsAndConditionsIntent = new Intent(cm, DynamicTermsActivity.class);
            cm.startActivity(termsAndConditionsIntent);
        });

        privacyTextView = (TextView) findViewById(R.id.privacy_policy_textview);

        SpannableString spannableString2 = new SpannableString(privacyTextView.getText().toString());
        spannableString2.setSpan(new UnderlineSpan(), 0, spannableString2.length(), 0);
        privacyTextView.setText(spannableString2);

        privacyTextView.setOnClickListener((view) -> {
            Intent privacyIntent = new Intent(cm, DynamicTermsActivity.class);
            cm.startActivity(privacyIntent);
        });
    }

    //region Setters
    public void SetCheckboxText(String checkText){termscheckBox.setText(checkText);}
    /**
     * The styling setters use termscheckBox, which init assigns during construction.
     */
    public void SetCheckBoxTextColor(int color){
        termscheckBox.setTextColor(color);
    }
    public void SetCheckBoxTextSize(float textSize){
        termscheckBox.setTextSize(textSize);
    }
    public void SetCheckboxTypeface(Typeface typeface){
        termscheckBox.setTypeface(typeface);
    }
    //endregion

    //region Getters
    public boolean isTermsChecked(){
        return isTermsChecked;
    }
    public String getValidationMessage() {
        return ValidationMessage;
    }
    public void setValidationMessage(String message){
        ValidationMessage = message;
    }
    //endregion
}

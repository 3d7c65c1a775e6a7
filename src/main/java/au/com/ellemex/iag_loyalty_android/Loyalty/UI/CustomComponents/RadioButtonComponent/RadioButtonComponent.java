/*
 * Builds a single-choice question block in code. InitializeRadioButton stores the option texts,
 * sizes and title, allocates one selection flag per option, then init adds four children in fixed
 * order, each constrained below the previous one with a ConstraintSet: a title, a description that
 * is hidden when empty, a RadioGroup of buttons, and a hidden condition label. A checked-change
 * listener keeps radioButtonClicked in step with the checked button and shows the matching
 * condition message in red. Most styling setters only record a value and a "provided" flag that
 * init reads, so they have effect only when called before InitializeRadioButton. SetConditions
 * appends to a list that init creates, so it needs init to have run.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.RadioButtonComponent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.Condition;
import au.com.ellemex.iag_loyalty_android.R;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonComponent extends ConstraintLayout {

    /**
     * Option labels in display order; index i here matches radioButtonClicked[i] and the i-th
     * button in the RadioGroup.
     */
    private List<String> radioButtonTexts;
    private String title;
    private float titleTextSize;
    private String description;
    private float descriptionTextSize;
    /**
     * Filled by SetConditions; each entry's value is compared with the label of the newly checked
     * option.
     */
    private List<RadioButtonCondition> radioButtonConditions;
    private ConstraintLayout rootLayout;
    private int titleTextColor;
    private float radioButtonTextSize;
    private String validationMessage;
    private int radioButtonTextColor;
    private Typeface titleTextTypeface;
    private Typeface radioButtonTextTypeface;
    private TextView descriptionTextView;
    private TextView conditionTextView;
    private String keyValue;

    private int descriptionTextColor;
    private boolean isDescriptionTextColorProvided = false;

    //checks to indicate if the setters have been used or the default values should be used
    boolean isTitleColorProvided = false;
    boolean isTitleSizeProvided = false;
    boolean isTitleTypefaceProvided = false;
    boolean isRadioButtonTextColorProvided = false;
    boolean isRadioButtonTextSizeProvided = false;
    boolean isRadioButtonTextTypefaceProvided = false;
    private int number = 0;
    /**
     * One flag per option, allocated with number entries by InitializeRadioButton and null before
     * that; after a selection only the checked position is true.
     */
    boolean[] radioButtonClicked;



    public RadioButtonComponent(Context context) {
        super(context);
    }

    public RadioButtonComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * The flag array gets number entries while buttons are created from radioButtonTexts, and the
     * listener indexes both by the same position.
     */
    public void InitializeRadioButton(int number, List<String> radioButtonTexts, String title, float titleTextSize, String description, float descriptionTextSize){
        this.number = number;
        this.radioButtonTexts = radioButtonTexts;
        this.title = title;
        this.titleTextSize = titleTextSize;
        this.description = description;
        this.descriptionTextSize = descriptionTextSize;
        radioButtonClicked = new boolean[number];
        init();
    }
    /**
     * Read only when AddRadioGroup creates the buttons, so a call after InitializeRadioButton
     * changes nothing on screen.
     */
    public void setRadioButtonTextColors(int color){
        radioButtonTextColor = color;
        isRadioButtonTextColorProvided = true;
    }


    /**
     * AddDescription applies the title color, size and typeface as well, so these setters also
     * style the description and condition labels.
     */
    public void setTitleTextColor(int color){
        titleTextColor = color;
        isTitleColorProvided = true;
    }



    /**
     * InitializeRadioButton assigns titleTextSize again, so a size set before it is replaced by
     * that method's titleTextSize argument.
     */
    public void setTitleTextSize(float size){
        titleTextSize = size;
        isTitleSizeProvided = true;
    }

    public void setRadioButtonTextSize(float size){
        radioButtonTextSize = size;
        isRadioButtonTextSizeProvided = true;
    }

    public void setTitleTextTypeface(Typeface titleTextTypeface){
        this.titleTextTypeface = titleTextTypeface;
        isTitleTypefaceProvided = true;
    }

    /**
     * Despite the parameter name, this sets the typeface that AddRadioGroup applies to each option
     * button.
     */
    public void setRadioButtonTextTypeface(Typeface titleTextTypeface){
        this.radioButtonTextTypeface = titleTextTypeface;
        isRadioButtonTextTypefaceProvided = true;
    }

    /**
     * init reads this once, so after InitializeRadioButton it changes only what getDescription
     * returns.
     */
    public void setDescription (String description){
        this.description = description;
    }

    /**
     * Works either way round: before init the flag makes init apply the color, after init the
     * existing view is recolored at once.
     */
    public void setDescriptionTextColor(int color){
        this.descriptionTextColor = color;
        isDescriptionTextColorProvided = true;
        if(descriptionTextView != null){
            descriptionTextView.setTextColor(color);
        }
    }

    public void setDescriptionTextSize(float size){
        descriptionTextSize = size;
    }

    /**
     * Returns the array itself, so it reflects later selections, and writes by the caller change
     * what isRadioButtonSelected and getSelectedValue report.
     */
    public boolean[] getRadioButtonesClicked(){
        return radioButtonClicked;
    }



    public String getTitle(){
        return this.title;
    }


    /**
     * Each child i is constrained below getChildAt(i-1), so this assumes the layout has no
     * children beforehand: title at 0, description at 1, group at 2, condition label at 3.
     */
    private void init(){

        radioButtonConditions = new ArrayList<RadioButtonCondition>();




        rootLayout = this;
        View lastWidget = null;
        for(int i = 0; i< 4;i++){
            if(i==0){
                // The title is anchored to the root itself, which makes AddTitle connect its top
                // to the parent's top rather than to a sibling's bottom.
                AddTitle(rootLayout, title, rootLayout, getContext());

            }
             else if(i == 1){
                lastWidget = rootLayout.getChildAt(i-1);
                if(description!=null && !description.equals("")){

                    AddDescription(rootLayout, description, lastWidget, getContext());
                }
                else {
                    // a hidden placeholder keeps the child indices used below aligned
                    AddDescription(rootLayout, "", lastWidget, getContext());
                    descriptionTextView.setVisibility(GONE);
                }
                // Applied here because a color set before init was only stored, since the view did
                // not exist yet.
                if(isDescriptionTextColorProvided){
                    descriptionTextView.setTextColor(descriptionTextColor);
                }
            }
            else if(i == 2){
                 lastWidget = rootLayout.getChildAt(i-1);
                 AddRadioGroup(rootLayout, lastWidget, getContext(), radioButtonTexts);
            }
            else if(i == 3){
                lastWidget = rootLayout.getChildAt(i-1);
                // The text "Condition" is the marker AddDescription uses to keep this view in
                // conditionTextView; the real message replaces it when shown.
                AddDescription(rootLayout, "Condition", lastWidget, getContext());
                conditionTextView.setVisibility(GONE);
            }


        }

    }

    private void addOnChangedClickListener(RadioGroup radioGroup){
            // The clicked position is the checked id minus the first button's id, which relies on
            // the buttons getting consecutive ids as they are generated one after another in
            // AddRadioGroup. Example: first button id 5, user checks id 7, so dif is 2 and the
            // flags become false, false, true.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                Log.e("RadioGroup", "Changed "+ checkedId);
                int dif = checkedId - group.getChildAt(0).getId();
                Log.e("RadioGroup", "dif is: "+ dif);
                for(int i=0;i<radioButtonClicked.length;i++){
                    if(i==dif){
                        radioButtonClicked[i]=true;
                    }
                    else {
                        radioButtonClicked[i]=false;
                    }
                }
                Log.e("RadioGroup", "Array Changed: "+radioButtonConditions.size());
                // Conditions are scanned in order; each non-matching one before a match hides the
                // label, and the first whose value equals the checked label shows its message in
                // red and stops the scan. With no conditions the label keeps its previous state.
                for(int i = 0; i< radioButtonConditions.size();i++){
                    if(radioButtonConditions.get(i).getValue().equals(radioButtonTexts.get(dif))){
                        Log.e("Yes", "Yes");
                        conditionTextView.setText(radioButtonConditions.get(i).getMessage().getMessage());
                        conditionTextView.setVisibility(VISIBLE);
                        conditionTextView.setTextColor(getResources().getColor(R.color.red));
                        break;
                    }
                    else{
                        conditionTextView.setVisibility(GONE);
                    }
                }
            });
    }
    /**
     * An instance initializer runs before the constructor body, so this tint is ready when
     * AddRadioGroup styles buttons: black when disabled, blue when enabled.
     */
    ColorStateList colorStateList;
    {
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, //disabled
                        new int[]{android.R.attr.state_enabled} //enabled
                },
                new int[]{
                        Color.BLACK //disabled
                        ,Color.parseColor("#3175d3") //enabled
                }
        );
    }

    /**
     * The group is added and constrained first, with width 0 and MATCH_CONSTRAINT so it spans
     * between the parent's left and right edges with 18-pixel margins; buttons are then added at
     * index i in text order, defaulting to size 15 and black text.
     */
    private void AddRadioGroup(ConstraintLayout rootLayout, View LastWidget, Context context, List<String> radioButtonTexts){
        RadioGroup radioGroup = new RadioGroup(context);
        radioGroup.setId(View.generateViewId());
        radioGroup.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
        rootLayout.addView(radioGroup);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);

        constraintSet.connect(radioGroup.getId(), ConstraintSet.TOP, LastWidget.getId(), ConstraintSet.BOTTOM, 18);
        constraintSet.connect(radioGroup.getId(), ConstraintSet.LEFT, rootLayout.getId(), ConstraintSet.LEFT, 18);
        constraintSet.connect(radioGroup.getId(), ConstraintSet.RIGHT, rootLayout.getId(), ConstraintSet.RIGHT, 18);
        constraintSet.constrainWidth(radioGroup.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.applyTo(rootLayout);

        for(int i=0;i<radioButtonTexts.size();i++){
            RadioButton radioButton = new RadioButton(context);
            radioButton.setId(View.generateViewId());
            radioButton.setText(radioButtonTexts.get(i));
            radioButton.setTextSize(isRadioButtonTextSizeProvided ? radioButtonTextSize : 15);
            radioButton.setTextColor(isRadioButtonTextColorProvided ? radioButtonTextColor : Color.BLACK);
            if(isRadioButtonTextTypefaceProvided){
                radioButton.setTypeface(radioButtonTextTypeface);
            }
            radioButton.setButtonTintList(colorStateList);
            radioGroup.addView(radioButton, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            radioGroup.setGravity(Gravity.CENTER_HORIZONTAL);
        }


        // Attached after all buttons exist, so the first child used for the id offset is the first
        // option.
        addOnChangedClickListener(radioGroup);

    }


    /**
     * Returns true once the view is added and constrained and false if any step throws; init does
     * not check the result.
     */
    private boolean AddTitle(ConstraintLayout rootLayout, String title, View LastWidget, Context context){
        boolean result = false;
        try{
            TextView textToAdd = new TextView(context);
            textToAdd.setText(title);
            textToAdd.setTextSize(titleTextSize);

            if(isTitleColorProvided == true){
                textToAdd.setTextColor(titleTextColor);
            }

            if(isTitleSizeProvided == true){
                textToAdd.setTextSize(titleTextSize);
            }

            if(isTitleTypefaceProvided == true){
                textToAdd.setTypeface(titleTextTypeface);
            }

            textToAdd.setId(View.generateViewId());
            textToAdd.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
            rootLayout.addView(textToAdd);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);

            // When the anchor is the parent, top-to-top places the view at the top; otherwise
            // top-to-bottom stacks it under the previous sibling.
            if(rootLayout == LastWidget)
                constraintSet.connect(textToAdd.getId(), ConstraintSet.TOP, LastWidget.getId(), ConstraintSet.TOP, 18);
            else
                constraintSet.connect(textToAdd.getId(), ConstraintSet.TOP, LastWidget.getId(), ConstraintSet.BOTTOM, 18);
            constraintSet.connect(textToAdd.getId(), ConstraintSet.LEFT, LastWidget.getId(), ConstraintSet.LEFT, 18);
            constraintSet.connect(textToAdd.getId(), ConstraintSet.RIGHT, LastWidget.getId(), ConstraintSet.RIGHT, 18);
            constraintSet.constrainWidth(textToAdd.getId(), ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.applyTo(rootLayout);
            result = true;

        }
        catch (Exception ex){
            return result;
        }
       return result;
    }

    /**
     * Same placement as AddTitle, sized and styled with the title settings; the text decides
     * whether the view becomes conditionTextView or descriptionTextView.
     */
    private boolean AddDescription(ConstraintLayout rootLayout, String description, View LastWidget, Context context){
        boolean result = false;
        try{
            TextView textToAdd = new TextView(context);
            textToAdd.setText(description);
            textToAdd.setTextSize(titleTextSize);

            if(isTitleColorProvided == true){
                textToAdd.setTextColor(titleTextColor);
            }

            if(isTitleSizeProvided == true){
                textToAdd.setTextSize(titleTextSize);
            }

            if(isTitleTypefaceProvided == true){
                textToAdd.setTypeface(titleTextTypeface);
            }

            textToAdd.setId(View.generateViewId());
            textToAdd.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
            rootLayout.addView(textToAdd);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);

            if(rootLayout == LastWidget)
                constraintSet.connect(textToAdd.getId(), ConstraintSet.TOP, LastWidget.getId(), ConstraintSet.TOP, 18);
            else
                constraintSet.connect(textToAdd.getId(), ConstraintSet.TOP, LastWidget.getId(), ConstraintSet.BOTTOM, 18);
            constraintSet.connect(textToAdd.getId(), ConstraintSet.LEFT, LastWidget.getId(), ConstraintSet.LEFT, 18);
            constraintSet.connect(textToAdd.getId(), ConstraintSet.RIGHT, LastWidget.getId(), ConstraintSet.RIGHT, 18);
            constraintSet.constrainWidth(textToAdd.getId(), ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.applyTo(rootLayout);
            result = true;
            // Any text exactly equal to "Condition", including a real description, is routed to
            // conditionTextView.
            if(description.equals("Condition")){
                conditionTextView = textToAdd;
            }
            else
                descriptionTextView = textToAdd;

        }
        catch (Exception ex){
            return false;
        }
        return result;
    }

    /**
     * Copies each Condition's value and its message title and text into a RadioButtonCondition;
     * calls append, so repeated calls accumulate entries.
     */
    public void SetConditions(List<Condition> rawConditions){
        for(int i=0; i<rawConditions.size();i++){
            RadioButtonCondition radioButtonCondition = new RadioButtonCondition(rawConditions.get(i).getValue(), new Message(rawConditions.get(i).getMessage().getTitle(), rawConditions.get(i).getMessage().getMessage()));
            radioButtonConditions.add(radioButtonCondition);
        }
    }

    /**
     * ORs all flags, so it is false until the listener has recorded a selection.
     */
    public boolean isRadioButtonSelected(){
        boolean result = false;
        for(boolean radioButtonsClicked : radioButtonClicked){
            result = result || radioButtonsClicked;
        }
        return result;
    }

    public String getValidationMessage(){
        return validationMessage;
    }

    public void setValidationMessage(String s){
        validationMessage = s;
    }

    public String getDescription() {
        return description;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    /**
     * Takes the last true flag's position and returns that label; callers check
     * isRadioButtonSelected first, since the index starts at -1 and is used as is.
     */
    public String getSelectedValue(){
        int index =-1;
        for(int i=0;i<radioButtonClicked.length;i++){
            if(radioButtonClicked[i]==true){
                index = i;
            }
        }

        return radioButtonTexts.get(index);
    }

}

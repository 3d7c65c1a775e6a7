/*
 * Builds a vertical checklist at runtime: InitializeCheckboxes stores the texts and title, then
 * creates a title TextView followed by one checkbox per text, each constrained below the last
 * child added. A boolean array with one slot per checkbox mirrors their checked states. Each check
 * change updates its slot, broadcasts the array with the title and calls the optional listener.
 * Styling setters only take effect if called before InitializeCheckboxes, since the views are
 * built then. Keys and conditions can only be added afterwards, because their lists are created
 * during that call, and the validation helpers read the same state array.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ChecklistComponent;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.ChecklistComponent.DataModel.CheckboxConditions;
import au.com.ellemex.iag_loyalty_android.R;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxComponent extends ConstraintLayout {

    /**
     * Count of checkboxes to build, set by InitializeCheckboxes; setNumber alone does not add or
     * remove any views.
     */
    private int number =0;
    /**
     * Checkboxes in creation order, so entry i matches slot i of checkBoxesClicked and text i.
     */
    List<CheckBox> listOfCheckBoxesStored;

    private onCheckBoxesChangedListener callBackFunction;
    private float titleTextSize;
    private int titleTextColor;

    private List<String> checkBoxTexts;
    /**
     * One slot per checkbox, allocated in InitializeCheckboxes; the getters return this array
     * itself, so callers see later changes.
     */
    boolean[] checkBoxesClicked;
    private ConstraintLayout rootLayout;
    private String title;
    private float checkBoxTextSize;
    private int checkBoxTextColor;

    /**
     * Each flag records that a setter supplied a style value, so the builders apply it instead of
     * their default.
     */
    boolean isTitleColorProvided=false;
    boolean isTitleSizeProvided=false;
    boolean isTitleTypefaceProvided=false;
    boolean isCheckBoxTextColorProvided=false;
    boolean isCheckBoxTextSizeProvided=false;
    boolean isCheckBoxTextTypefaceProvided=false;
    AssetManager am;
    Typeface graphikBoldTypeface;
    Typeface graphikRegularTypeface;
    private Typeface titleTextTypeface;
    private Typeface checkBoxTextTypeface;
    Typeface helvetica;
    String validationMessage;
    private String keyValue;
    private ArrayList<CheckboxConditions> conditions;
    private List<String> checkboxKeys;
    private String description;

    public CheckBoxComponent(final Context context){
        super(context);
        this.listOfCheckBoxesStored = new ArrayList<>();
    }

    public CheckBoxComponent(final Context context, AttributeSet attrs){
        super(context,attrs);
        this.listOfCheckBoxesStored = new ArrayList<>();
    }

    /**
     * Builds the views, so it must come after any style setters. titles needs at least number
     * entries, because checkbox i takes titles.get(i). The title is stored upper-cased, and
     * getTitle and the broadcast carry that form.
     */
    public void InitializeCheckboxes(int number,List<String> titles,String title,float titleTextSize){
        this.number=number;
        this.checkBoxTexts=titles;
        this.title=title.toUpperCase();
        this.titleTextSize=titleTextSize;
        this.checkBoxesClicked=new boolean[number];
        init();
    }

    public void setCheckboxKeys(ArrayList<String> keys){
        // checkboxKeys is created in init, so this only works after InitializeCheckboxes; keys are
        // appended, so a second call adds to the first.
        this.checkboxKeys.addAll(keys);
    }

    public void setCheckBoxTextColors(List<Integer> colors){

    }

    public void setCheckBoxTextColors(int colors){
        this.checkBoxTextColor=colors;
        isCheckBoxTextColorProvided=true;
    }

    public void setTitleTextColor(int colors){
          this.titleTextColor=colors;
          isTitleColorProvided=true;
    }

    public void setTitleTextSize(float size){
          this.titleTextSize=size;
          isTitleSizeProvided=true;
    }

    public void setCheckBoxTextSize(float size){
          this.checkBoxTextSize=size;
          isCheckBoxTextSizeProvided=true;
    }

    public void setTitleTextTypeface(Typeface typeface){
          this.titleTextTypeface=typeface;
          isTitleTypefaceProvided=true;
    }

    public void setCheckBoxTextTypeface(Typeface typeface){
          this.checkBoxTextTypeface=typeface;
          isCheckBoxTextTypefaceProvided=true;
    }

    public void setOnCheckBoxesChangedListener(onCheckBoxesChangedListener listener){
          callBackFunction=listener;
    }

    /**
     * states must hold at least as many entries as there are checkboxes. setChecked fires a
     * checkbox's change listener when its state actually changes, so this also updates
     * checkBoxesClicked and sends one broadcast per changed box.
     */
    public void setCheckBoxStates(boolean[] states){
          for(int i=0;i<listOfCheckBoxesStored.size();i++){
             listOfCheckBoxesStored.get(i).setChecked(states[i]);
          }


    }
    public boolean[] getCheckBoxesClicked(){
        return checkBoxesClicked;
    }

    public  String getTitle(){
        return title;
    }

    boolean isRadioButton=false;
    public void setRadioButton(boolean radio){
        isRadioButton=radio;
    }

    //Method to add sinlgle checkbox.
    private boolean AddSingleCheckBox(ConstraintLayout rootConstraint, View prevCheckBox, final Context context, String checkBoxText)  {
        boolean result=false;

        try{

            ConstraintLayout checkBoxContainer=new ConstraintLayout(context);
            // A generated id is needed because ConstraintSet connections refer to views by id.
            checkBoxContainer.setId(generateViewId());

            checkBoxContainer.setBackgroundColor(getResources().getColor(R.color.checkbox_background));
            // Width 0 combined with the left and right connections to the root makes the row span
            // the full width.
            ConstraintLayout.LayoutParams checkBoxContainerLayout = new LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            checkBoxContainer.setLayoutParams(checkBoxContainerLayout);
            rootConstraint.addView(checkBoxContainer);

            // The set is cloned after addView so it holds the existing constraints as well as the
            // new container.
            ConstraintSet rootSet = new ConstraintSet();
            rootSet.clone(rootConstraint);

            // Anchoring to the root puts the row 18 pixels below its top, while anchoring to a
            // sibling stacks the row directly under it. init always passes the last child, so it
            // takes the second branch.
            if(prevCheckBox==rootConstraint){
                rootSet.connect(checkBoxContainer.getId(), ConstraintSet.TOP,prevCheckBox.getId(), ConstraintSet.TOP, 18);
            }else{
                rootSet.connect(checkBoxContainer.getId(), ConstraintSet.TOP,prevCheckBox.getId(), ConstraintSet.BOTTOM, 0);
            }

            rootSet.connect(checkBoxContainer.getId(), ConstraintSet.LEFT,rootConstraint.getId(), ConstraintSet.LEFT, 0);
            rootSet.connect(checkBoxContainer.getId(), ConstraintSet.RIGHT, rootConstraint.getId(), ConstraintSet.RIGHT, 0);
            rootSet.applyTo(rootConstraint);

            //add check boxes in checkboxcontainer now
            final CheckBox checkBoxView=new CheckBox(context);
            checkBoxView.setText(checkBoxText);

            //graphikRegularTyeface
            checkBoxView.setTypeface(graphikRegularTypeface);
            // Together with the regular typeface set just above, gray text is the default; any
            // provided color, size or typeface below overrides it.
            checkBoxView.setTextColor(getResources().getColor(R.color.text_gray));
            checkBoxView.setId(generateViewId());

           if(isCheckBoxTextColorProvided){
               checkBoxView.setTextColor(checkBoxTextColor);
           }

           if(isCheckBoxTextSizeProvided){
               checkBoxView.setTextSize(checkBoxTextSize);
           }

           if(isCheckBoxTextTypefaceProvided){
               checkBoxView.setTypeface(checkBoxTextTypeface);
           }


            checkBoxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //get index of checbox...
                    ConstraintLayout upperLayout=(ConstraintLayout) buttonView.getParent().getParent();
                    ConstraintLayout selectedConstraintLayout=(ConstraintLayout) buttonView.getParent();

                    // The container's position among the root's children gives the checkbox
                    // number. The title is child 0, so the first checkbox's container is child 1
                    // and maps to slot 0. For example, the third checkbox sits at index 3 and
                    // writes checkBoxesClicked[2].
                    int index=upperLayout.indexOfChild(checkBoxContainer);
                    Log.e("CheckBoxComponent", "Checkbox with index: " + index+" selected");
                    checkBoxesClicked[index-1]=isChecked;

                // Every change is sent as a "CheckListClicked" broadcast carrying the whole state
                // array and the title. The listener set through setOnCheckBoxesChangedListener is
                // also called, when one is set.
                Intent intent = new Intent("CheckListClicked");
                intent.putExtra("checkBoxesClicked", checkBoxesClicked);
                intent.putExtra("Title",title);
                context.sendBroadcast(intent);
                if(callBackFunction!=null){
                    callBackFunction.CheckBoxesState(checkBoxesClicked,title);
                }
                }
            });
            ConstraintLayout.LayoutParams checkBoxViewParams=new LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            checkBoxView.setLayoutParams(checkBoxViewParams);
            checkBoxContainer.addView(checkBoxView);

            ConstraintSet containerSet=new ConstraintSet();
            containerSet.clone(checkBoxContainer);
            // Margins are in pixels and give a 20 pixel inset around the checkbox inside its
            // container.
            containerSet.connect(checkBoxView.getId(),ConstraintSet.TOP,checkBoxContainer.getId(),ConstraintSet.TOP,20);
            containerSet.connect(checkBoxView.getId(),ConstraintSet.LEFT,checkBoxContainer.getId(),ConstraintSet.LEFT,20);
            containerSet.connect(checkBoxView.getId(),ConstraintSet.RIGHT,checkBoxContainer.getId(),ConstraintSet.RIGHT,20);
            containerSet.connect(checkBoxView.getId(),ConstraintSet.BOTTOM,checkBoxContainer.getId(),ConstraintSet.BOTTOM,20);
            containerSet.applyTo(checkBoxContainer);

            // Stored only once creation succeeded. If anything above threw, the exception is
            // swallowed and false is returned, which init ignores.
            listOfCheckBoxesStored.add(checkBoxView);
            //Checkbox added successfully
            result = true;


        }
        catch (Exception exe){
            //Since we are initializingviews programattically,errors are not expected
            //so putting empty catch error
        }
        return  result;
    }

    //Adds the title first, then one checkbox per text below the previous child
    private void init(){
        //Initialize typography fonts
        conditions=new ArrayList<>();
        checkboxKeys=new ArrayList<>();
        am = getContext().getAssets();
        graphikBoldTypeface = Typeface.createFromAsset(am,"graphikappsemibold.ttf");
        graphikRegularTypeface=Typeface.createFromAsset(am,"fonts/GraphikRegularWeb.ttf");
        helvetica=Typeface.createFromAsset(am,"fonts/Helvetica.ttf");


        rootLayout=this;
        // Loops number + 1 times: the first pass finds no children and adds the title, and each
        // later pass i adds text i - 1 below the last child. For example, number 3 yields the
        // title, then texts 0, 1 and 2.
        for(int i=0;i<number+1;i++) {
            int childCount = rootLayout.getChildCount();
            if (childCount > 0) {
                rootLayout = this;
                View prevCheckBox = rootLayout.getChildAt(childCount - 1);
                AddSingleCheckBox(this,prevCheckBox,getContext(),checkBoxTexts.get(i-1));
            }else if(childCount==0){
                AddTitle(this,this.title,this,this.getContext());
            }


        }
    }




    //Method to add Title TextView to the constraint
    private boolean AddTitle(ConstraintLayout rootLayout, String title, View prevCheckBoxComponent, Context context){
        boolean result=false;

        try{
            TextView titleText=new TextView(context);
            titleText.setText(title);
            // This size is replaced below. The stored size, which InitializeCheckboxes sets from
            // its argument, is used only when setTitleTextSize was called before it; otherwise the
            // title gets 18.
            titleText.setTextSize(titleTextSize);

            if(isTitleColorProvided){
                titleText.setTextColor(titleTextColor);
            }

            if(isTitleSizeProvided){
                titleText.setTextSize(titleTextSize);
            }else{
                titleText.setTextSize(18);
            }

            if(isTitleTypefaceProvided){
                titleText.setTypeface(titleTextTypeface);
            }else{
                titleText.setTypeface(graphikRegularTypeface);
            }
            titleText.setId(generateViewId());
            ConstraintLayout.LayoutParams titleTextLayout = new LayoutParams( ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
            titleText.setLayoutParams(titleTextLayout);

            // Without a provided color, the title uses the nrmaBlue resource color.
            if(!isTitleColorProvided){
                titleText.setTextColor(getResources().getColor(R.color.nrmaBlue));
            }

            rootLayout.addView(titleText);

            //ADD TOP CONSTRAINT IN CHECKBOX POSITION AND RIGHT AND LEFT TO parentview
            ConstraintSet rootSet = new ConstraintSet();
            rootSet.clone(rootLayout);

            // init passes the root itself, so the title is pinned 18 pixels from the top and 18
            // pixels in from each side; width 0 lets it fill the space between those margins.
            if(rootLayout==prevCheckBoxComponent){
                rootSet.connect(titleText.getId(), ConstraintSet.TOP,prevCheckBoxComponent.getId(), ConstraintSet.TOP, 18);
            }else{
                rootSet.connect(titleText.getId(), ConstraintSet.TOP,prevCheckBoxComponent.getId(), ConstraintSet.BOTTOM, 18);
            }



            //Connect left and right of the title with the given view
            rootSet.connect(titleText.getId(), ConstraintSet.LEFT,prevCheckBoxComponent.getId(), ConstraintSet.LEFT, 18);
            rootSet.connect(titleText.getId(), ConstraintSet.RIGHT, prevCheckBoxComponent.getId(), ConstraintSet.RIGHT,18);
            rootSet.constrainWidth(titleText.getId(),0);
            rootSet.applyTo(rootLayout);

            result=true;

        }catch(Exception exe){
            //While programatically creating checkboxes so two empty catch should be ok
        }
        return  result;

    }


    public boolean[] getCheckBoxStates(){
        return checkBoxesClicked;
    }

    /**
     * conditions is created in init, so this must follow InitializeCheckboxes; entries are
     * appended in order and read back by index.
     */
    public void setCheckboxConditions(ArrayList<CheckboxConditions> conditions){
          this.conditions.addAll(conditions);
    }

    public CheckboxConditions getConditionAt(int i){
        return conditions.get(i);

    }


    public interface onCheckBoxesChangedListener{
         void CheckBoxesState(boolean[] states,String tagName);
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public void setValidationMessage(String validationMessage) {
        this.validationMessage = validationMessage;
    }

    /**
     * True only if every slot is checked; once an unchecked slot is seen the result stays false.
     * For an empty array the loop never runs and the result is true.
     */
    public boolean areAllCheckBoxesClicked(){
        boolean validation = true;
        for( boolean checkedOrNot : checkBoxesClicked ) {
            if( !validation || !checkedOrNot )
                validation = false;
            else
                validation = true;
        }
        return validation;
    }

    /**
     * Returns at the first checked slot; an empty array gives false.
     */
    public boolean isAnyCheckBoxSelected(){
        for( boolean checkedOrNot : checkBoxesClicked ) {
            if( checkedOrNot)
                return true;
        }
        return false;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    public boolean[] getSelectedValues(){
         return checkBoxesClicked;
    }



    /**
     * Index i follows the order of the texts passed to InitializeCheckboxes, which is the same
     * order as the state slots.
     */
    public String getCheckBoxText(int i){
        return checkBoxTexts.get(i);
    }

    /**
     * Keys are matched by index, so they must be given in the same order as the texts.
     */
    public String getCheckboxKey(int i){
        return checkboxKeys.get(i);
    }



}

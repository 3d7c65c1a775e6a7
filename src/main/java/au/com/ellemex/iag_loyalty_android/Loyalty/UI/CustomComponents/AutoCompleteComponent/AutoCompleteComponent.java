/*
 * Wraps a title and an AutoCompleteTextView in a constraint layout and sends every edit of the
 * field to the hosting TaskDetailsActivity, with the text and this view's id so the host can tell
 * several such components apart. The dropdown shows whatever list was last given to
 * setAutoCompleteList. isItemSelected checks the typed text against that same list, so the host
 * must keep the list current for validation to work.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.AutoCompleteComponent;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivity;
import au.com.ellemex.iag_loyalty_android.R;

import java.util.ArrayList;

public class AutoCompleteComponent extends ConstraintLayout {
    AutoCompleteTextView field;
    ArrayAdapter<String> adapter;
    ArrayList<String> autoCompleteList;
    int id;
    String hint;
    TextView title;
    String selectedField;
    Context cm;
    TaskDetailsActivity parent;
    String validationMessage="Select a valid suburb";
    Boolean isSelected=false;
    private String keyValue;
    private String description;

    public AutoCompleteComponent(Context context) {
        super(context);
        cm=context;
        // The context is cast to TaskDetailsActivity, so this component can only be created inside
        // that activity; any other context throws ClassCastException here.
        parent=(TaskDetailsActivity)cm;
        init();
    }

    public AutoCompleteComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        cm=context;
        parent=(TaskDetailsActivity)cm;
        init();
    }

    private void init(){
        //Inflate XML template file to the container
        LayoutInflater.from(getContext()).inflate(R.layout.autocomplete_component_layout, this);
        title=(TextView)findViewById(R.id.autocomplete_layout_title);
        field=(AutoCompleteTextView)findViewById(R.id.autocomplete_layout_edittext);
        autoCompleteList=new ArrayList<>();
        // The adapter starts on an empty list; its entries are replaced later through
        // setAutoCompleteList.
        adapter=new ArrayAdapter<String>(cm,android.R.layout.simple_list_item_1,autoCompleteList);
        field.setAdapter(adapter);
        field.addTextChangedListener (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every change to the text, including each typed character, so the host
                // is asked for suburb information once per edit.
                String suburbText=s.toString();
                parent.getSuburbInfo(suburbText,getId());
            }
        });
    }

    /**
     * Keeps the new list for isItemSelected, then clears and refills the adapter so the dropdown
     * shows exactly the given entries.
     */
    public void setAutoCompleteList(ArrayList<String> list){
        autoCompleteList=list;
        adapter.clear();
        adapter.addAll(autoCompleteList);

    }

    /**
     * Valid only when the current text equals one list entry exactly, case and spacing included;
     * with the list holding "Bondi", the text "bondi" gives false. The result is also kept in
     * isSelected.
     */
    public Boolean isItemSelected(){
      if(autoCompleteList.contains(field.getEditableText().toString())){
          isSelected=true;
      }else{
          isSelected=false;
      }
      return isSelected;
    };

    public void showErrorMessage(){
        field.setError(validationMessage);
    }


    public void SetValidationMessage(String msg){
        validationMessage=msg;
    }

    public String getSelectedItem(){
        selectedField=field.getEditableText().toString();
        return selectedField;
    }

    public void SetTitleText(String title_text){
        title.setText(title_text);
    }
    public void SetTitleTextSize(float size){
        title.setTextSize(size);
    }

    public void SetTitleTextColor(int color){
        title.setTextColor(color);
    }

    @Override
    public int getId(){
        return super.getId();
    }

    /**
     * Also copies the id into the id field; getId still reads it from the view.
     */
    @Override
    public void setId(int i){
        super.setId(i);
        id=i;
    }

    public void ShowValidationMessage(){
         field.setError(validationMessage);
    }

    public void DismissValidationMessage(){
        field.setError(null);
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

    /**
     * Matches the getSuburbInfo call that init makes on the host.
     */
    public interface requestSuburbInfo{
         void getSuburbInfo(String field, Integer id);
    }


}

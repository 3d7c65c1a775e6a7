/*
 * Shows the user's name, email, mobile number and address in a slider screen, and saves edits to
 * the email and mobile number. onCreate injects a shared Bundle and loads the current UserDetails,
 * and onAttach stores the host activity. initializeData fills string buffers, and onCreateView
 * copies them into the fields, so it must run before the view is built for the fields to start
 * filled. Done calls saveChanges, which validates the EMAIL and MOBILE inputs, sends the changed
 * values through UpdateUserDetailsService, and gets the result back through the two callback
 * methods. Results go to the host through returnBundleOfInfo.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.DetailsFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.BaseFragment;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.PhoneNumber;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.PhoneNumbers;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.updateuser.UpdateUserDetailsService;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails.EditContactDetailsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails.EditInput;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@SuppressLint("ValidFragment")
public class DetailsFragment extends BaseFragment
  implements UpdateUserDetailsService.UpdateUserDetailsServiceCallback
{

  /**
   * Holds the last update request so that saveChanges can cancel it before starting another.
   */
  private UpdateUserDetailsService updateUserDetailsService;
  /**
   * The user's details.
   **/
  private UserDetails userDetails;
  /**
   * The fragment activity.
   **/
  Activity activity;


    TextView preSaveTextView;
    Button doneBtn;
    ImageButton cancelBtn;

    EditText editTextEmail;
    EditText editTextName;
    EditText editTextMobileNumber;
    EditText editTextAddress;

    /**
     * Buffers filled by initializeData and copied into the EditTexts by onCreateView; an empty or
     * null buffer leaves that field as the layout inflated it.
     */
    String editTextNameString="";
    String editTextMobileNumberString="";
    String editTextEmailString="";
    String editTextAddresString="";

  /**
   *Editinputs
   */
  private EditInput EMAIL;
  /**
   * EMAIL and MOBILE are built in initInputs. Each wraps one EditText, a validation type, the
   * starting value and a patcher that writes the edited value into the UserDetails given to
   * callPatcher.
   */
  private EditInput MOBILE;

  /**
   * Written only by saveChanges: false when any input fails validation, true when all pass; Done
   * hands its bundle to the host only when true.
   */
  private boolean allFieldsAreValid = false;
  TextView header;
   /**
    * Host activity cast in onAttach; Cancel and Done both report to it.
    */
   BaseFragment.returnBundleOfInfo parentActivity;


  protected Application application;

  /**
   * Injected in onCreate. Cancel writes into this shared bundle, while Done builds its own.
   */
  @Inject
  Bundle bundle;

  /**
   * Keeps the application so onCreate can skip getActivity().getApplication(); the no-argument
   * constructor leaves it null for onCreate to fill.
   */
  @SuppressLint("ValidFragment")
  public DetailsFragment(final Application application) {
    this.application = application;
  }

  public DetailsFragment() {
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.e("DetailsFragment", "onCreate called");
    if (application == null) {
      application = getActivity().getApplication();
    }
    ((IAGApplication) application).getDetailsFragmentComponents().inject(this);

    // If the user manager throws InvalidUserException, the fields start empty, as initializeData
    // leaves any missing value.
    try {
      userDetails = ((IAGApplication) application).getUserManagerInstance().getUserDetails();
    } catch (InvalidUserException e) {
      e.printStackTrace();
      // Empty PhoneNumbers, because initInputs calls getPhoneNumbers().getMobile() without a null
      // check.
      userDetails = new UserDetails();
      userDetails.setPhoneNumbers(new PhoneNumbers());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {


    // The same page name and CRODS id go under two key prefixes, and the map is sent with the
    // state name "Personal".
    HashMap<String,Object> context=new HashMap<>();
    context.put("au.com.iaglimited.mobile.safetyhub.nrma","Personal details menu entered");
    context.put("au.com.iaglimited.mobile.safetyhub.pageName","Personal");
    context.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", ((IAGApplication) application).getUserCRODS());
    context.put("appdata.pageName","Personal");
    context.put("appdata.primaryCRODSId", ((IAGApplication) application).getUserCRODS());
    context.put("appdata.authState","authenticated");


    Analytics.trackState("Personal",context);

    Log.e("DetailsFragment", "onCreateView Detected");

    View personalDetailsView = inflater.inflate(R.layout.personal_details_slider_layout, container, false);


      header = (TextView) personalDetailsView.findViewById(R.id.munuSubTitleDetails);

      // The whole header is coloured, and from offset 8 to the end it is bold. For example, in a
      // 20-character header, characters 0–7 stay regular and 8–19 are bold. A header shorter than
      // 8 characters makes setSpan throw.
      SpannableString spannable = new SpannableString(header.getText().toString());

      //Setting Colours of Text Seperatoely
      spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_navy_blue)), 0, header.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(new StyleSpan(Typeface.BOLD), 8, header.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      header.setText(spannable, TextView.BufferType.SPANNABLE);
      // The single-argument setTextSize uses scaled pixels.
      header.setTextSize(24);



      preSaveTextView = (TextView) personalDetailsView.findViewById(R.id.personal_details_fragment_pre_save_copy);
      String str = preSaveTextView.getText().toString();
      SpannableString preSaveSpannable = new SpannableString(str);




      // The first link opens the self-service page through an app chooser, using the activity set
      // in onAttach. updateDrawState keeps the default underline but paints the link white.
      ClickableSpan cs = new ClickableSpan() {
        public void onClick(View view) {
          Intent intent3 = new Intent(Intent.ACTION_VIEW);
          intent3.setData(
              Uri.parse("https://selfservice.example/oss/GTConnect/UnifiedAcceptor/SelfServiceCentre.Main/brandId/brand"));
          Intent chooserIntent2 = Intent.createChooser(intent3,
              getResources().getText(R.string.webview_webbrowser_chooser).toString());
          activity.startActivity(chooserIntent2);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          ds.setColor(activity.getResources().getColor(R.color.white));
        }
      };

      // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
      ClickableSpan contact = new ClickableSpan() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(Intent.ACTION_DIAL);
          intent.setData(Uri.parse("tel:555 555"));
          startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          ds.setColor(activity.getResources().getColor(R.color.white));
        }
      };



      // The links sit at fixed character offsets of the layout's text, with exclusive ends: 55–80
      // covers 25 characters and 116–124 covers 8. If the string resource changes, the links move,
      // and text shorter than 124 characters makes setSpan throw.
      preSaveSpannable.setSpan(cs, 55, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      preSaveSpannable.setSpan(contact, 116, 124, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      preSaveTextView.setText(preSaveSpannable);
      // Without LinkMovementMethod, taps never reach the ClickableSpans' onClick.
      preSaveTextView.setMovementMethod(LinkMovementMethod.getInstance());

      doneBtn = (Button) personalDetailsView.findViewById(R.id.personalDoneBtn);
      cancelBtn = (ImageButton) personalDetailsView.findViewById(R.id.personalCancelBtn);

      editTextEmail = (EditText) personalDetailsView.findViewById(R.id.PersonalEmailEditText);
      editTextName = (EditText) personalDetailsView.findViewById(R.id.PersonalNameEditText);
      editTextMobileNumber = (EditText) personalDetailsView.findViewById(R.id.MobilePhoneEditText);
      editTextAddress = (EditText) personalDetailsView.findViewById(R.id.personal_details_policy_address_edittext);




    //setting values in the views.

      try {

        // Only non-empty values are written, so missing data leaves the layout's own text. Any
        // exception while filling is logged and the view is still built.
        if(editTextNameString != null && !editTextNameString.equals("")) {
          if(editTextName!=null){
          editTextName.setText(editTextNameString);}
        }

        if(editTextMobileNumberString != null && !editTextMobileNumberString.equals("")){
          if(editTextMobileNumber!=null){
            editTextMobileNumber.setText(editTextMobileNumberString);
          }
        }

        if(editTextEmailString != null && !editTextEmailString.equals("")){
          if(editTextEmailString!=null){
            editTextEmail.setText(editTextEmailString);
          }
        }

        if(editTextAddresString != null && !editTextAddresString.equals("")){
          if(editTextAddresString!=null){
            editTextAddress.setText(editTextAddresString);
          }
        }
      }catch (Exception e){
          e.printStackTrace();
      }


      // The buffer now matches what the address field shows: the prefilled value or the layout
      // default.
      editTextAddresString = editTextAddress.getText().toString();


      // Cancel marks source 1 and GoBack on the shared bundle and returns it without saving.
      cancelBtn.setOnClickListener((v)->{
      bundle.putInt("Source", 1);
      bundle.putString("Action", "GoBack");
      parentActivity.returnBundleOfInfo(bundle);
    });




      // Done reads the current email and mobile into a new bundle, runs saveChanges, and hands the
      // bundle back only when saveChanges left allFieldsAreValid true.
      doneBtn.setOnClickListener((v)->{
        editTextMobileNumberString = editTextMobileNumber.getText().toString();
        editTextEmailString = editTextEmail.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putInt("Source",1);
        bundle.putString("Action", "GoBack");
        bundle.putString("User Mobile Number", editTextMobileNumberString);
        bundle.putString("User Email", editTextEmailString);

        saveChanges();

        if(allFieldsAreValid==true) {
          parentActivity.returnBundleOfInfo(bundle);
        }
      });


    // Must run after the EditTexts are found, because each EditInput wraps one; it also reads the
    // userDetails loaded in onCreate.
    initInputs();
    return personalDetailsView;

  }

  /**
   * Reads fresh details from the user manager into the four buffers. Each field falls back to ""
   * on its own when the details, or a nested part of them, are missing. For example, a null
   * getPhoneNumbers() throws at the mobile line, which gives "" while the name and email still
   * load.
   */
  public void initializeData(final Bundle bundle){
    Log.e("DetailsFragment", "intializeData called");

    UserDetails localUserDetails=null;
    try {
      localUserDetails = ((IAGApplication)application).getUserManagerInstance().getUserDetails();
    } catch (InvalidUserException e) {
      e.printStackTrace();
    }




    // Setting Name
    try{
      // A null name does not throw, so the buffer can hold null; the null check in onCreateView
      // then skips it.
      editTextNameString = localUserDetails.getName();
    }catch(NullPointerException e){
      editTextNameString="";
    }

    // Setting Mobile Phone
    try{
      editTextMobileNumberString = localUserDetails.getPhoneNumbers().getMobile().getNumber();
    }catch (NullPointerException e){
      editTextMobileNumberString="";
    }

    // Setting email
    try{
      editTextEmailString= localUserDetails.getEmail();
    }catch (NullPointerException e){
      editTextEmailString="";
    }

    //Setting Risk Address
    try {
      // Any exception from getRiskAddress gives an empty address and a log entry.
      editTextAddresString = ((IAGApplication)application).getRiskAddress();
    }catch (Exception e){
      editTextAddresString="";
      Log.e("DetailsFragment", "Error in retreiving the riskAddress");
    }


  }


  //When fragment comes in contact with the context(activity) then do this
  @Override
  public void onAttach(Context parentContext) {
    super.onAttach(parentContext);
    try {
      // Both fields must be set before any click: the link spans and showDialog use activity, and
      // the buttons use parentActivity. A host that does not implement the interface makes the
      // cast fail here, with a message naming the context.
      activity = getActivity();
      parentActivity = (BaseFragment.returnBundleOfInfo) getActivity();
    } catch (ClassCastException e) {
      throw new ClassCastException(parentContext.toString()
              + " must implement returnPersonalDetailsInterface");
    }
  }

  /**
   * The mobile starting value is null when the user has no mobile. setDefault is called on each
   * input right after it is built.
   */
  private void initInputs() {
    EMAIL = new EditInput(editTextEmail, null,
        EditContactDetailsUtils.ValidationType.EMAIL_V_TYPE, userDetails.getEmail(), (ud, v) -> {
      ud.setEmail(v);
    });
    EMAIL.setDefault();

    String number =
        userDetails.getPhoneNumbers().getMobile() != null ? userDetails.getPhoneNumbers().getMobile()
            .getNumber() : null;
    MOBILE = new EditInput(editTextMobileNumber, null,
        EditContactDetailsUtils.ValidationType.MOBILE_V_TYPE, number, (ud, v) -> {
      PhoneNumbers phoneNumbers = ud.getPhoneNumbers();
      PhoneNumber mobile = new PhoneNumber("AUS", v);
      phoneNumbers.setMobile(mobile);
    });
    MOBILE.setDefault();

    // Home and work numbers are read but not edited here.
    if(userDetails.getPhoneNumbers().getHome() != null) {
      userDetails.getPhoneNumbers().getHome().getNumber();
      String country = userDetails.getPhoneNumbers().getHome().getCountry();
      if(country != null && !country.equals("")) {
        country.equals("AUS");
      }
    }

    if(userDetails.getPhoneNumbers().getWork() != null) {
      userDetails.getPhoneNumbers().getWork().getNumber();
      String country = userDetails.getPhoneNumbers().getWork().getCountry();
      if(country != null && !country.equals("")) {
        country.equals("AUS");
      }
    }

  }
  /**
   * Cancels any earlier request, then checks EMAIL and then MOBILE. An input is patched only while
   * every input so far has passed and it reports shouldBeUpdated. For example, if the email is
   * valid and changed but the mobile is invalid, the email is patched, submit ends false,
   * allFieldsAreValid becomes false and nothing is sent.
   */
  void saveChanges() {
    if (updateUserDetailsService != null) {
      updateUserDetailsService.cancel();
    }

    List<EditInput> editTexts = Arrays.asList(new EditInput[]{
        EMAIL,
        MOBILE
    });

    UserDetails userDetails = new UserDetails();
    // The MOBILE patcher calls getPhoneNumbers() on this object, so it must not be null.
    userDetails.setPhoneNumbers(new PhoneNumbers());
    boolean submit = true;
    boolean dirty = false;
    for (EditInput editText : editTexts) {
      // validate() comes first in the AND, so every input is still validated after an earlier one
      // fails.
      submit = editText.validate() && submit;
      if(submit) {
        if (editText.shouldBeUpdated()) {
          editText.callPatcher(userDetails);
          dirty = true;
        }
      }else{
        allFieldsAreValid=submit;
      }
    }
    if (submit) {
      allFieldsAreValid=submit;
      if (dirty) {
        updateUserDetailsService = new UpdateUserDetailsService((IAGApplication)application, userDetails, this);
        updateUserDetailsService.runService();
      } else {
        // When nothing changed, the null result skips both the stored update and the dialog.
        onUserDetailsUpdated(null);
      }
    }
  }



  @Override
  public void onUserDetailsUpdated(UserDetails updatedUserDetails) {
    // Only a non-null result is stored in the user manager and confirmed with a dialog.
    if(updatedUserDetails != null) {
      ((IAGApplication)application).getUserManagerInstance().updateUserDetails(updatedUserDetails);
      showDialog(R.string.details_updated, R.string.User_details_updated_successfully);
    }
  }

  @Override
  public void onUpdateUserDetailsFailed(ServiceErrorType serviceError) {
    // Only TIMEOUT and types not listed here show a dialog. The five listed types in between end
    // silently.
    switch (serviceError) {
      case TIMEOUT:
        showDialog(R.string.system_error, R.string.sorry_its_taking_a_while_to_update_your_contact__);
        break;
      case OUTAGE:
        break;
      case TOKEN_EXPIRED:
        break;
      case SERVICE_CANCELED:
        break;
      case INVALID_TOKEN:
        break;
      case NO_CONNECTION:
        break;
      default:
        showDialog(R.string.system_error, R.string.sorry_something_didnt_go_as_planned__);
    }
  }



  /**
   * The dialog is built on the activity field and cannot be cancelled, so only the OK button
   * closes it.
   */
  private void showDialog(@StringRes int titleId, @StringRes int bodyId) {
    AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(titleId).setMessage(bodyId)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).create();
    dialog.setCancelable(false);
    dialog.show();
  }

}

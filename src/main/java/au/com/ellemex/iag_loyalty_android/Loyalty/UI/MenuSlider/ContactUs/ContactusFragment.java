/*
 * Contact screen fragment that reports a ContactUs page view to analytics, then shows a header, an
 * underlined email line and an underlined phone line. Tapping the email line opens a chooser of
 * apps that handle a mailto address, with a fixed subject; tapping the phone line opens the dialer
 * with a number from a string resource. The close button sends the host activity a Bundle with
 * Source 5 and Action GoBack through returnBundleOfInfo. The application object from the
 * constructor drives injection in onCreate and supplies the user identifier for analytics, and
 * onAttach must have captured the host before the close button is tapped.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.ContactUs;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.BaseFragment;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class ContactusFragment extends BaseFragment{

    Typeface graphikMedium;
    AssetManager am;
    TextView header;
    TextView emailTextView;
    TextView callusTextView;
    ImageButton cancelBtn;
    String contactusSubject;
    returnBundleOfInfo parentActivity;
    IAGApplication iagApplication;


    public ContactusFragment(IAGApplication iagApplication) {
        this.iagApplication=iagApplication;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iagApplication.getContactUsFragmentComponent().Inject(this);
        // getContext() returns the attached context here because onCreate runs after the fragment
        // is attached. The font is loaded again from assets on every onCreate.
        am = getContext().getAssets();
        graphikMedium = Typeface.createFromAsset(am, "fonts/GraphikRegularWeb.ttf");
        contactusSubject="Help on Acme loaylty application";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // This data is built and sent in onCreateView, so the page view is tracked each time the
        // view is recreated, for example on returning from the back stack. The user identifier is
        // read fresh from the application each time.
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("au.com.iaglimited.mobile.safetyhub.nrma","Contact Us entered");
        contextData.put("au.com.iaglimited.mobile.safetyhub.pageName","ContactUs");
        contextData.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId",iagApplication.getUserCRODS());
        contextData.put("appdata.pageName","ContactUs");
        contextData.put("appdata.primaryCRODSId",iagApplication.getUserCRODS());
        contextData.put("appdata.authState","authenticated");
        Analytics.trackState("ContactUs",contextData);


        View v=inflater.inflate(R.layout.contactus_fragment_layout,container,false);
        header=(TextView)v.findViewById(R.id.contactus_fragment_header_textview);

        String headertext="Contact Safety Hub";
        Spannable word = new SpannableString(headertext);
        word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_navy_blue)), 0, headertext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The header is 18 characters long. The colour covers all of it, and bold starts at index
        // 8, just after "Contact ", so only "Safety Hub" is bold.
        word.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 8, headertext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        header.setText(word, TextView.BufferType.SPANNABLE);

        emailTextView=(TextView)v.findViewById(R.id.contactus_fragment_email_address);
        callusTextView=(TextView)v.findViewById(R.id.contactus_fragment_phone_number_textview);


        SpannableString emailSpannableString = new SpannableString(emailTextView.getText().toString());
        // Underlines the full text taken from the layout so it reads as a link; the phone line
        // below is handled the same way.
        emailSpannableString.setSpan(new UnderlineSpan(), 0, emailSpannableString.length(), 0);
        emailTextView.setText(emailSpannableString);


        SpannableString callUsSpannableString = new SpannableString(callusTextView.getText().toString());
        callUsSpannableString.setSpan(new UnderlineSpan(), 0, callUsSpannableString.length(), 0);
        callusTextView.setText(callUsSpannableString);


        emailTextView.setOnClickListener(v1 -> {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
            // addresses.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:support@acme.example"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, "support@acme.example");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, contactusSubject);
            startActivity(Intent.createChooser(emailIntent, "Contact Acme....."));
        });

        callusTextView.setOnClickListener(v1 -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The number comes from a string resource, with the tel scheme that ACTION_DIAL
            // expects; the dialer opens with the number filled in but does not place the call.
            String phone = "tel:" + getResources().getString(R.string.contactus_fragment_phone_number_textview);
            intent.setData(Uri.parse(phone));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app available to handle the phone link
            }
        });

        cancelBtn=(ImageButton)v.findViewById(R.id.contactus_fragment_done_button);
        cancelBtn.setOnClickListener(v12 -> {
            Bundle bundle = new Bundle();
            // Source 5 identifies this fragment to the host, just as Source 2 does for the
            // change-password fragment.
            bundle.putInt("Source", 5);
            bundle.putString("Action", "GoBack");

            parentActivity.returnBundleOfInfo(bundle);
        });

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Same host contract as the change-password fragment: the activity must implement
            // returnBundleOfInfo, or attaching throws ClassCastException.
            parentActivity = (returnBundleOfInfo)getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement returnPersonalDetailsInterface");
        }
    }
}

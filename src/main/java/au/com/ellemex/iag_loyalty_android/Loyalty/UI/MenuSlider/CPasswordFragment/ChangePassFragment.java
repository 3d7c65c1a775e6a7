/*
 * Fragment form for changing a password: the user types the current password, a new one and the
 * new one again, and the fragment hands the result to its host activity as a Bundle through
 * returnBundleOfInfo. The constructor stores the application, onCreate uses it to inject the
 * bundle field, and onAttach captures the host, so both click handlers depend on those steps
 * having run first. Done checks that the two new entries match before sending an action of
 * SaveData, and cancel sends GoBack. Both bundles carry Source 2, which lets the host tell this
 * fragment apart from others that use the same callback.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.CPasswordFragment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.BaseFragment;
import au.com.ellemex.iag_loyalty_android.R;

import javax.inject.Inject;

@SuppressLint("ValidFragment")
public class ChangePassFragment extends BaseFragment {

    /**
     * Filled by the injector in onCreate and written to only by the cancel handler, so repeated
     * cancels overwrite the same keys in this one shared Bundle.
     */
    @Inject
    Bundle bundle;
    Button doneButton;
    ImageButton cancelButton;
    EditText verifyPasswordEditText;
    EditText newPasswordEditText;
    EditText currentPasswordEditText;
    TextView passwordTitle;
    String currentPasswordString;
    String newPasswordString;
    String verifyPAsswordString;
    BaseFragment.returnBundleOfInfo parentActivity;
    protected IAGApplication application;

    /**
     * The cast throws ClassCastException if the Application passed in is not an IAGApplication.
     */
    public ChangePassFragment(Application application)
    {
        this.application = (IAGApplication)application;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the application set by the constructor; once this runs, the bundle field holds the
        // injected Bundle that the cancel handler uses.
        application.getcPasswordFragmentComponents().Inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.change_password_slider_layout,container,false);

        doneButton = (Button)v.findViewById(R.id.cPasswordDoneBtn);
        cancelButton = (ImageButton) v.findViewById(R.id.cPasswordCancelBtn);
        verifyPasswordEditText = (EditText)v.findViewById(R.id.cPasswordVerifyEditText);
        newPasswordEditText = (EditText)v.findViewById(R.id.cPasswordNewEditText);
        currentPasswordEditText = (EditText)v.findViewById(R.id.cPasswordCurrentEditText);
        passwordTitle = (TextView)v.findViewById(R.id.cPasswordTitle);

        Spannable word = new SpannableString(passwordTitle.getText().toString());
        word.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_navy_blue)), 0, passwordTitle.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour covers the whole title but bold starts at index 10, so a 16-character title
        // shows its first 10 characters in normal weight; a title shorter than 10 characters makes
        // setSpan throw IndexOutOfBoundsException.
        word.setSpan(new StyleSpan(Typeface.BOLD), 10, passwordTitle.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        passwordTitle.setText(word, TextView.BufferType.SPANNABLE);
        passwordTitle.setTextSize(24);


        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPasswordString = currentPasswordEditText.getText().toString();
                newPasswordString = newPasswordEditText.getText().toString();
                verifyPAsswordString = verifyPasswordEditText.getText().toString();
                // The comparison is exact and case-sensitive. Two empty entries count as a match
                // and go through, and the current password is not checked here.
                if (!newPasswordString.equals(verifyPAsswordString)) {
                    verifyPasswordEditText.setError("Passwords do not match");
                    return;
                }

                // A new local Bundle rather than the injected field, so the passwords are never
                // written into the shared bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("Source", 2);
                bundle.putString("Action", "SaveData");
                bundle.putString("User cPassword", currentPasswordString);
                bundle.putString("User nPassword", newPasswordString);

                parentActivity.returnBundleOfInfo(bundle);
             }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putInt("Source", 2);
                bundle.putString("Action", "GoBack");

                parentActivity.returnBundleOfInfo(bundle);

            }
        });

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement returnBundleOfInfo; otherwise attaching fails with
            // a ClassCastException whose message names the context.
            parentActivity = (returnBundleOfInfo)getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement returnPersonalDetailsInterface");
        }
    }
}

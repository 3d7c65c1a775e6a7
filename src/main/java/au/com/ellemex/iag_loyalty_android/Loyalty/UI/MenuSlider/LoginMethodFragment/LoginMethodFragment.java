/*
 * Opens the login preferences screen as soon as the fragment is created and reacts to the result
 * code that screen returns. onAttach runs before onCreate, so it can fill in the application when
 * the no-argument constructor was used, and onCreate then needs it for injection. Result codes 1,
 * 2, 3 and 5 only show a toast. A cancel result writes Source and Action into the injected bundle
 * and hands it to the hosting activity through returnBundleOfInfo.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.BaseFragment;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.RequestCodes;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesActivity;

import javax.inject.Inject;

/**
 * Lint warns about fragments with non-default constructors, and the constructor that takes an
 * Application is one of those.
 */
@SuppressLint("ValidFragment")
public class LoginMethodFragment extends BaseFragment implements LoginPreferencesInterface {
    /**
     * Filled by the application's component in onCreate, and used in the cancel branch of
     * onActivityResult.
     */
    @Inject
    Bundle bundle;

    Handler handler;
    IAGApplication application;
    /**
     * Set from the hosting activity in onAttach, and used only when the launched screen is
     * cancelled.
     */
    returnBundleOfInfo parentActivity;


    public LoginMethodFragment(Application application){
        this.application = (IAGApplication) application;
    }

    /**
     * Leaves application null, so onAttach must take it from the context before onCreate injects.
     */
    public LoginMethodFragment(){
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("DetailsFragment", "onCreate called");
        // Throws if application is still null, but onAttach runs first and fills it in.
        application.getLoginMethodFragmentComponents().Inject(this);
        handler = new Handler();
        // savedInstanceState is not checked, so a recreated fragment launches the preferences
        // screen again.
        startLoginActivityPreferences();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){

        // Adds no layout of its own and returns whatever BaseFragment builds.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Keeps the instance passed to the constructor when there is one.
        if (application == null) {
            application = (IAGApplication) context.getApplicationContext();
        }

        // Fails if the hosting activity does not implement returnBundleOfInfo, and rethrows with
        // the context in the message.
        try{
            this.parentActivity =  (returnBundleOfInfo) getActivity();
        }catch(ClassCastException exception){
            throw new ClassCastException(context.toString() + " must implement returnPersonalDetailsInterface");
        }
    }

    @Override
    public void startLoginActivityPreferences() {
        Intent intentToStartNewActivity = new Intent(application.getBaseContext(), LoginPreferencesActivity.class);
        intentToStartNewActivity.putExtra(LoginPreferencesActivity.EXTRA_FROM_HOME, true);

        // The request code must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(intentToStartNewActivity, RequestCodes.REQUEST_CODE_EDIT_LOGIN_METHOD);
    }

    @Override
    public void onPause(){
        super.onPause();
        Log.e("Login Fragment", " onPause Called");
    }

    @Override
    public void onResume(){
        super.onResume();
        Log.e("Login Fragment", "onResume Called");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


            // After the super call, results for any other request code are ignored.
            if (requestCode == RequestCodes.REQUEST_CODE_EDIT_LOGIN_METHOD) {
                switch (resultCode) {
                    case 1: {
                        Toast.makeText(application, "FingerPrint Successfully Set", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 2: {
                        Toast.makeText(application, "Pin Code Successfully Set", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 3: {
                        Toast.makeText(application, "Email and Password activated", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 5: {
                        Toast.makeText(application, "Login method selection canceled", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Activity.RESULT_CANCELED is 0, for example when the user leaves the
                    // preferences screen with back. Only this branch notifies the parent, so the
                    // toast cases leave navigation unchanged.
                    case Activity.RESULT_CANCELED: {
                        Log.e("LoginMethodFragment" , "Cancel Pressed");
                        bundle.putInt("Source", 4); //4 for Login Method Screen.
                        bundle.putString("Action", "GoBack");
                        parentActivity.returnBundleOfInfo(bundle);
                        break;
                    }
                    // Other codes, such as RESULT_OK (-1) or 4, do nothing.
                    default: {
                    }
                }
            }
        }
    }

/*
 * Gives the mobile and date-of-birth login screen its starting values and passes its actions on to
 * LoginManager. setLoginActionView must run before setupUI or onGranted, because both use view.
 * setupUI fills the date fields from the stored date of birth. It then shows the stored mobile,
 * or, when none is stored, asks LoginManager for the phone number with this presenter as both the
 * denied and the granted listener. onGranted then reads the device line number and puts it in the
 * field.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginmobiledob;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission.PermissionRequest;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;

public class LoginMobileDobPresenter implements PermissionRequest.OnPermissionDeniedListener, PermissionRequest.OnPermissionGrantedListener {

    protected LoginMobileDobInterface view;
    private LoginManager loginManager;
    private UserDetails userDetails;

    public LoginMobileDobPresenter(LoginManager loginManager, UserDetails userDetails){
        this.loginManager = loginManager;
        this.userDetails = userDetails;
    }

    public void setLoginActionView(LoginMobileDobInterface view){
        this.view = view;
    }

    void setupUI() {
        // Stored DOB is in year-month-day order
        String dob = loginManager.getEnteredDOB();
        if(dob != null){
            // A date without exactly three dash-separated parts leaves the date fields as they
            // are.
            String[] dobArr = dob.split("-");
            if(dobArr.length == 3){
                // Reorders year-month-day into the view's day, month, year order, e.g.
                // "1990-07-15" gives day "15", month "07", year "1990".
                view.setDateOfBirth(dobArr[2], dobArr[1], dobArr[0]);
            }
        }
        String enteredMobile = loginManager.getEnteredMobile();
        // Only when no mobile was stored earlier is the device number looked up, so a typed-in
        // number is never replaced by it.
        if(enteredMobile==null) {
            loginManager.getPhoneNumber(this, this);
        }else{
            view.setMobile(enteredMobile, false);
        }
        if (this.userDetails != null) view.setTitleText("Hello " + this.userDetails.getFirstName());

        loginManager.trackView("/login/passcode",false);
    }

    boolean loginWithMobileAndDOB(String mobileNumber, String day, String month, String year){
        // The view uses this result to decide whether to record the send-passcode event.
        return loginManager.requestOTP(mobileNumber, day, month, year);
    }

    void loginWithEmail(){
        loginManager.goToEmailAndPasswordScreen();
    }

    @Override
    public void onGranted() {
        @SuppressLint("MissingPermission") TelephonyManager telephonyManager = ((TelephonyManager)view.getContext().getSystemService(Context.TELEPHONY_SERVICE));
        // Either permission is enough to read the line number.
        if (ActivityCompat.checkSelfPermission(view.getContext(), Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(view.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            String number = telephonyManager.getLine1Number();
            if (number != null) {
                number = StringUtils.removeCountryCode(number);
                // A number that is not ten characters long after the country code is removed is
                // dropped, and the field is left unchanged.
                if (number.length() == 10) view.setMobile(number, true);
            }
        }
    }

    @Override
    public void onDenied() {

    }

    boolean shouldShowContactUsButton() {
        return true;
    }

    boolean shouldShowToolbar() {
        return true;
    }
}

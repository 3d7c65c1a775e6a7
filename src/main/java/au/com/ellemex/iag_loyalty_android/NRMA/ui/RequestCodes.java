package au.com.ellemex.iag_loyalty_android.NRMA.ui;

/**
 * Request codes used when an Activity is launched for result, declared in one place.
 */
public class RequestCodes {

    public static final int REQUEST_CODE_BACK_POLICY_UPDATED = 10;
    public static final int REQUEST_CODE_LINK_OPENED = 11;
    public static final int REQUEST_CODE_EDIT_CONTACT_DETAILS = 12;
    public static final int REQUEST_CODE_WHY_SWITCH_TO_EMAIL = 13;
    public static final int REQUEST_CODE_MAKE_A_CLAIM = 14;
    public static final int REQUEST_CODE_VIEW_EXISTING_CLAIMS = 15;
    public static final int REQUEST_CODE_EDIT_LOGIN_METHOD = 16;
}

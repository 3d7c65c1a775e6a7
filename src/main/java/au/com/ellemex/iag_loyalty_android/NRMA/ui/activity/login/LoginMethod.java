package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login;

/**
 * The ways a user can log in. The ordinal is what SettingsUtils stores as the login method
 * preference, so the order of these constants must not change.
 */
public enum LoginMethod {
    FINGERPRINT,
    PIN,
    PASSWORD,
    USERNAME_PASSWORD,
    OTP
}

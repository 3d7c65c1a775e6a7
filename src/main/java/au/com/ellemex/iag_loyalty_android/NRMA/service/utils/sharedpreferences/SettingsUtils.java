/*
 * Keeps the signed-in user's JSON, login choices, stored password data, login counters and
 * onboarding flags in one private preferences file through a SharedPreferencesUtils wrapper. Each
 * setter writes a single key and commits it synchronously. Each getter returns a fixed default
 * when the key is absent: null for strings, false for flags and 0 for counters. Besides the fixed
 * keys, per-email login counters and caller-supplied permission keys share the same file.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences;

import android.content.Context;
import android.support.annotation.NonNull;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginMethod;

public class SettingsUtils {

    /**
     * Public so other code can open the same file. Renaming it leaves settings stored earlier
     * behind in the old file.
     */
    public static final String SETTINGS_SHARED_PREFERENCES_FILE = "com.iaglimited.mobile.android.dicustomerapp.nrma.setttings";

    private static final String USER_OBJECT = "user_object";
    private static final String LOGIN_METHOD = "login_method";
    private static final String PREFERRED_LOGIN_METHOD_SET = "preferred_login_method_set";
    private static final String NEED_OLD_APP_MIGRATION = "old_app_migration";
    private static final String ENCRYPTED_PASSWORD = "encrypted_password";
    private static final String ENCRYPTION_IV = "encryption_iv";
    private static final String FINGERPRINT_PASSWORD = "fingerprint_password";
    private static final String OTP_LOGIN_COUNT = "otp_login_count";
    private static final String ONBOARDING_COMPLETE = "onboarding_complete";
    private static final String LOGIN_PREFERENCES_MESSAGE_DISMISSED = "login_preferences_message_dismissed";

    private SharedPreferencesUtils sharedPreferencesUtils = null;

    public SettingsUtils(@NonNull Context context) {
        sharedPreferencesUtils = new SharedPreferencesUtils(context, SETTINGS_SHARED_PREFERENCES_FILE);
    }

    public void setUser(String json) {
        sharedPreferencesUtils.setString(USER_OBJECT, json);
    }

    public String getUserJsonObject() {
        return sharedPreferencesUtils.getString(USER_OBJECT, null);
    }

    /**
     * Stored as a plain int. The default in getLoginMethod is the ordinal of LoginMethod.OTP, so
     * if callers also store ordinals, reordering that enum changes what stored values mean.
     */
    public void setLoginMethod(int loginMethod) {
        sharedPreferencesUtils.setInt(LOGIN_METHOD, loginMethod);
    }

    public int getLoginMethod() {
        return sharedPreferencesUtils.getInt(LOGIN_METHOD, LoginMethod.OTP.ordinal());
    }

    public boolean isPreferredLoginMethodSet() {
        return sharedPreferencesUtils.getBoolean(PREFERRED_LOGIN_METHOD_SET, false);
    }

    public void setPreferredLoginMethodSet(boolean preferredLoginMethodSet) {
        sharedPreferencesUtils.setBoolean(PREFERRED_LOGIN_METHOD_SET, preferredLoginMethodSet);
    }

    /**
     * The key is written exactly as given into the shared file, so it must not clash with the
     * fixed keys above or with a login-count key.
     */
    public void setPermissionAsked(String key, boolean wasAsked) {
        sharedPreferencesUtils.setBoolean(key, wasAsked);
    }

    public boolean isPermissionEverAsked(String key) {
        return sharedPreferencesUtils.getBoolean(key, false);
    }

    public void setMigratedWithOldApp(boolean migratedWithOldApp) {
        sharedPreferencesUtils.setBoolean(NEED_OLD_APP_MIGRATION, migratedWithOldApp);
    }

    public boolean isMigratedWithOldApp() {
        return sharedPreferencesUtils.getBoolean(NEED_OLD_APP_MIGRATION, false);
    }

    public void setEncryptedPassword(String encryptedPassword) {
        sharedPreferencesUtils.setString(ENCRYPTED_PASSWORD, encryptedPassword);
    }

    public String getEncryptedPassword() {
        return sharedPreferencesUtils.getString(ENCRYPTED_PASSWORD, null);
    }

    /**
     * Stored under its own key, separate from the encrypted password. Nothing here ties the two
     * writes together, and each commits on its own.
     */
    public void setEncryptionIV(String iv) {
        sharedPreferencesUtils.setString(ENCRYPTION_IV, iv);
    }

    public String getEncryptionIV() {
        return sharedPreferencesUtils.getString(ENCRYPTION_IV, null);
    }

    public void setFingerprintPassword(String encryptedPassword) {
        sharedPreferencesUtils.setString(FINGERPRINT_PASSWORD, encryptedPassword);
    }

    public String getFingerprintPassword() {
        return sharedPreferencesUtils.getString(FINGERPRINT_PASSWORD, null);
    }

    public void setLoginCount(String email, int count) {
        String key = getLoginCountKey(email);
        sharedPreferencesUtils.setInt(key, count);
    }

    public int getLoginCount(String email) {
        String key = getLoginCountKey(email);
        return sharedPreferencesUtils.getInt(key, 0);
    }

    /**
     * A single counter whose key has no email in it, unlike setLoginCount.
     */
    public void setOTPLoginCount(int count) {
        sharedPreferencesUtils.setInt(OTP_LOGIN_COUNT, count);
    }

    public int getOTPLoginCount() {
        return sharedPreferencesUtils.getInt(OTP_LOGIN_COUNT, 0);
    }

    private String getLoginCountKey(String email) {
        return "LOGIN_COUNT_" + email;
    }

    public void setOnboardingComplete(boolean flag) {
        sharedPreferencesUtils.setBoolean(ONBOARDING_COMPLETE, flag);
    }

    public boolean isOnboardingComplete() {
        return sharedPreferencesUtils.getBoolean(ONBOARDING_COMPLETE, false);
    }

    public boolean isLoginPreferencesMessageDismissed() {
        return sharedPreferencesUtils.getBoolean(LOGIN_PREFERENCES_MESSAGE_DISMISSED, false);
    }

    public void setLoginPreferencesMessageDismissed(boolean flag) {
        sharedPreferencesUtils.setBoolean(LOGIN_PREFERENCES_MESSAGE_DISMISSED, flag);
    }
}

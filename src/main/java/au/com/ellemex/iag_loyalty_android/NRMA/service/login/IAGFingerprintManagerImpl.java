/*
 * Stores a password encrypted under a keystore key, reads it back, and reports whether fingerprint
 * authentication can be offered. The ciphertext and the cipher IV are kept as two separate Base64
 * settings values. Both are needed to decrypt, so savePassword must have run before getPassword
 * succeeds.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import android.content.Context;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.util.Base64;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.fingerprint.KeystoreManager;

public class IAGFingerprintManagerImpl implements IAGFingerprintManager {

    private final FingerprintManagerCompat fingerprintManager;
    private final KeystoreManager keystoreManager;
    private SettingsUtils settingsUtils;

    public IAGFingerprintManagerImpl(Context context, KeystoreManager keystoreManager, SettingsUtils settingsUtils) {
        fingerprintManager = FingerprintManagerCompat.from(context);
        this.keystoreManager = keystoreManager;
        this.settingsUtils = settingsUtils;
    }

    @Override
    public boolean isDeviceFingerprintCapable() {
        // Requires API level 23 or later, a detected sensor and at least one enrolled fingerprint;
        // the short-circuit keeps the sensor queries from running on older releases.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public void savePassword(String password) {
        // The key is created before encrypting, on every save.
        keystoreManager.createKey();
        String encryptedBase64 = keystoreManager.encrypt(password, new KeystoreManager.OnEncryptedIvInitialisedCallback() {
            @Override
            public void onInitialised(byte[] iv) {
                // The IV comes through the callback, not the return value; it is Base64-encoded
                // with the same DEFAULT flag that getPassword uses to decode it.
                IAGFingerprintManagerImpl.this.settingsUtils.setEncryptionIV(Base64.encodeToString(iv, Base64.DEFAULT));
            }
        });
        settingsUtils.setFingerprintPassword(encryptedBase64);
    }

    @Override
    public String getPassword() throws Exception {
        String encodedPassword = settingsUtils.getFingerprintPassword();
        String savedIv = settingsUtils.getEncryptionIV();
        // If either value is missing there is nothing to decrypt, and this is reported as a plain
        // Exception.
        if (encodedPassword == null || savedIv == null) {
            throw new Exception();
        }
        byte[] iv = Base64.decode(savedIv, Base64.DEFAULT);
        return keystoreManager.decrypt(encodedPassword, iv);
    }
}

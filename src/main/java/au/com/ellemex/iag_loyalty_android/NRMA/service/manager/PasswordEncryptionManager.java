/*
 * Encrypts and decrypts a password with AES/CBC through the Encryption library. The key is derived
 * by PBKDF2 with the Android ID as passphrase and the supplied random number as salt. Encryption
 * takes the ID as a parameter, but decryption reads it from Settings.Secure, so a value decrypts
 * only when it was encrypted with this device's ID and the same salt.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.manager;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import se.simbio.encryption.Encryption;

public class PasswordEncryptionManager {

    public static final byte[] IV = new byte[]{-120, 113, 12, 4, 86, 42, -12, -84, -1, 0, 35, 94, 111, 21, 6, 9};

    public String encryptPassword(String androidId, String iagRandomNumber, String password) {
        Encryption encryption = getCustomEncryption(androidId, iagRandomNumber);
        return encryption.encryptOrNull(password);

    }


    public String decryptPassword(Context context, String iagRandomNumber, String encryptedPassword) {
        Encryption encryption = getCustomEncryption(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID), iagRandomNumber);
        return encryption.decryptOrNull(encryptedPassword);
    }


    /**
     * Both public methods build a fresh instance on every call. If the builder throws
     * NoSuchAlgorithmException, the trace is printed and null is returned.
     */
    private static Encryption getCustomEncryption(String androidId, String iagRandomNumber) {
        Encryption encryption = null;
        try {
            encryption = new Encryption.Builder()
                    .setIv(IV)
                    .setKey(androidId)
                    .setSalt(iagRandomNumber)
                    .setKeyLength(256)
                    .setCharsetName("UTF8")
                    .setKeyAlgorithm("AES")
                    .setIterationCount(1000)
                    .setDigestAlgorithm("SHA1")
                    .setBase64Mode(Base64.DEFAULT)
                    .setAlgorithm("AES/CBC/PKCS5Padding")
                    .setSecureRandomAlgorithm("SHA1PRNG")
                    .setSecretKeyType("PBKDF2WithHmacSHA1").build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encryption;
    }
}

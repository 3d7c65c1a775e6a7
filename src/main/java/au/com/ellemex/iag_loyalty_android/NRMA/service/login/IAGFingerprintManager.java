package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

/**
 * Stores one password encrypted with a keystore key, used only when fingerprint authentication is
 * possible.
 */
public interface IAGFingerprintManager {

    /// capable == true means user can continue to fingerprint authenticate
    boolean isDeviceFingerprintCapable();

    /// save password for keystore encryption and decryption
    void savePassword(String password);

    /// Get password if exists
    String getPassword() throws Exception;

}

package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.content.Context;
import android.os.AsyncTask;

import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.PasswordEncryptionManager;

/**
 * Checks an entered PIN off the main thread by decrypting the stored password with it. A PIN that
 * does not decrypt the password is a wrong PIN.
 */
public class ValidatePinAsyncTask extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final String pin;
    private final String encryptedPassword;
    private final DecryptionCallback decryptionCallback;

    public ValidatePinAsyncTask(Context context, String pin, String encryptedPassword, DecryptionCallback decryptionCallback) {
        this.context = context;
        this.pin = pin;
        this.encryptedPassword = encryptedPassword;
        this.decryptionCallback = decryptionCallback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return new PasswordEncryptionManager().decryptPassword(context, pin, encryptedPassword);
    }

    @Override
    protected void onPostExecute(String password) {
        if (password == null) {
            decryptionCallback.handleBadDecryption();
        } else {
            decryptionCallback.handleValidDecryption(password);
        }
    }

    public interface DecryptionCallback {
        void handleBadDecryption();

        void handleValidDecryption(String password);
    }
}

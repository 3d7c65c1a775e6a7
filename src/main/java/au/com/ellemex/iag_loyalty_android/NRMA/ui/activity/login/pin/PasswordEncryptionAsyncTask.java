package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.PasswordEncryptionManager;

/**
 * Encrypts the password with the PIN off the main thread, so it can be stored for PIN login. The
 * device's ANDROID_ID is the key and the PIN is the salt.
 */
public class PasswordEncryptionAsyncTask extends AsyncTask<Void, Void, String> {

    private final Context context;
    private final String pin;
    private final String password;
    private final EncryptionCallback encryptionCallback;

    public PasswordEncryptionAsyncTask(Context context, String pin, String password, EncryptionCallback encryptionCallback) {
        this.context = context;
        this.pin = pin;
        this.password = password;
        this.encryptionCallback = encryptionCallback;
    }

    @Override
    protected String doInBackground(Void... params) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new PasswordEncryptionManager().encryptPassword(androidId, pin, password);
    }

    @Override
    protected void onPostExecute(String encryptedPassword) {
        encryptionCallback.handleEncryptedPassword(encryptedPassword);
    }

    public interface EncryptionCallback {
        void handleEncryptedPassword(String encryptedPassword);
    }
}

/*
 * Callbacks a save view exposes so its presenter can fill in the email and password.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.save;

import android.support.annotation.NonNull;

public interface LoginPreferencesSaveInterface {
    void setEmail(@NonNull String email);

    void setPassword(@NonNull String password);
}

/*
 * Two notifications: logged back in, or logged in as a new user.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

public interface SuccessfulLoginCallback {

    void onReLoggedIn();

    void onLoggedInAsNewUser();
}

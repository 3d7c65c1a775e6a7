/*
 * Declares no methods; LoginPreferencesResetView implements it without adding any contract.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.reset;

public interface LoginPreferencesResetInterface {

}

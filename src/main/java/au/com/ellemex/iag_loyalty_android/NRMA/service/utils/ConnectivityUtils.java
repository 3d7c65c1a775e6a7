/*
 * Checks whether the device has an active network and, when it does not, shows a blocking alert on
 * the application's current activity. Each time the alert is shown, it also records a screen view
 * with the tracking service. Both operations reach Android services through the application object
 * given to the constructor.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.R;

public class ConnectivityUtils {

    private IAGApplication iagApplication;

    public ConnectivityUtils(IAGApplication iagApplication) {
        this.iagApplication = iagApplication;
    }

    /**
     * Reads the active network from ConnectivityManager. A null result, meaning there is no
     * default network, yields false. A network that is still connecting already counts as
     * available.
     */
    public boolean isNetworkConnectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) iagApplication.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        return isConnected;
    }

    public void showNoConnectivityDialog() {
        showNoConnectivityDialog(null);
    }

    public void showNoConnectivityDialog(DialogInterface.OnDismissListener dismissListener) {
        // The builder needs the current activity rather than the application context, because an
        // alert dialog has to be attached to a window.
        AlertDialog dialog = new AlertDialog.Builder(iagApplication.getCurrentActivity())
                .setTitle(R.string.no_internet_connection_title)
                .setMessage(R.string.no_internet_connection_message_details)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(dismissListener)
                .create();

        // Not cancelable, so back presses and outside touches are ignored and only the OK button
        // closes it, which then fires any dismiss listener.
        dialog.setCancelable(false);
        dialog.show();

        String noConnectionDialog = "/modal/error/no-connection";
        iagApplication.getTrackingServiceInstance().view(noConnectionDialog).track();
    }
}

/*
 * Runs the runtime permission flow for a screen. getPermission builds a GrantPermissionHandler for
 * one PermissionRequest and starts it, and the handler calls back into showExplanationMessage or
 * showBlockedMessage as needed. When the system answers, onRequestPermissionsResult passes the
 * answer to that handler and then drops it, so only the latest request is tracked. Every handler
 * shares the GrantPermissionUtils made in onCreate, so onCreate must run before getPermission or
 * the other view methods.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission.GrantPermissionHandler;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission.GrantPermissionUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission.GrantPermissionView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission.PermissionRequest;
import au.com.ellemex.iag_loyalty_android.R;

public class GrantPermissionActivity extends IAGAppActivity implements GrantPermissionView {
    private GrantPermissionUtils permissionUtils;
    private GrantPermissionHandler permissionHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionUtils = new GrantPermissionUtils(this, getIagApplication().getSettingUtilsInstance());
    }

    @Override
    public void getPermission(@NonNull PermissionRequest request) {
        // Each call replaces any pending handler, so the system answer goes to the new request and
        // the earlier request's listeners are not called from it.
        permissionHandler = new GrantPermissionHandler(this, permissionUtils, request);
        permissionHandler.getPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        // The grantResults array is not read; the handler rechecks each permission's live status
        // instead. The handler is cleared whatever the request code, so any one result ends the
        // tracked request.
        if (permissionHandler != null) {
            permissionHandler.onPermissionResult(requestCode, permissions);
            permissionHandler = null;
        }
    }

    @Override
    protected void onStop() {
        // Clearing here means a result that arrives after the screen stops finds no handler, and
        // no listener runs.
        permissionHandler = null;
        super.onStop();
    }

    @Override
    public void showExplanationMessage(String explanationMessage, final GrantPermissionHandler handler){
        // YES goes on to the system request and NO reports denial through the request's denied
        // listener.
        new AlertDialog.Builder(this)
                .setMessage(explanationMessage)
                .setPositiveButton("YES", (dialog, which) -> {dialog.dismiss(); handler.requestPermissions();})
                .setNegativeButton("NO", (dialog, which) -> {dialog.dismiss(); handler.onDenied();})
                .create()
                .show();
    }

    @Override
    public void showBlockedMessage(String blockedMessage){
        View snackbarContainer  = permissionUtils.getSnackBarContainer(findViewById(android.R.id.content));
        // A CoordinatorLayout found in the content view keeps the snackbar up until it is
        // dismissed; otherwise it shows for the long duration. Its Settings action opens this
        // app's system details page, where the user can turn the permission on.
        Snackbar.make(snackbarContainer, blockedMessage, (snackbarContainer instanceof CoordinatorLayout) ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG)
                .setAction(R.string.settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectToApplicationSettingsPage();
                    }
                })
                .setActionTextColor(Color.YELLOW)
                .show();
    }

    private void redirectToApplicationSettingsPage(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public boolean isPermissionsGranted(String[] permissions){
        for(String permission : permissions){
            // Returns false at the first permission not granted; an empty array yields true.
            if(permissionUtils.isPermissionGranted(permission) != true){
                return false;
            }
        }

        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

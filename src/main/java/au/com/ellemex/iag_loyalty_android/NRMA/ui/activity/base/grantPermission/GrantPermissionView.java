/*
 * Declares what a screen must offer the permission flow: starting a request, showing the
 * explanation and blocked messages, checking grants, and exposing its activity.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission;

import android.app.Activity;
import android.support.annotation.NonNull;

public interface GrantPermissionView {
    int PERMISSIONS_REQUEST_RESULT_CODE = 101;

    void getPermission(@NonNull PermissionRequest permissionRequest);
    void showExplanationMessage(String explanationMessage, final GrantPermissionHandler handler);
    void showBlockedMessage(String blockedMessage);
    boolean isPermissionsGranted(String[] permission);
    Activity getActivity();
}

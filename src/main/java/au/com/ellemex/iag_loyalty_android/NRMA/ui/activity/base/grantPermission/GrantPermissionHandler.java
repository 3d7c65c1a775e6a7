/*
 * Drives one PermissionRequest. getPermission classifies each permission and then reports a grant,
 * asks the view to explain, requests from the system, or handles a block. The view's explanation
 * dialog calls back requestPermissions or onDenied. The activity later passes the system result to
 * onPermissionResult, which rechecks live status rather than reading grant results.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission;

public class GrantPermissionHandler {
    private GrantPermissionView grantPermissionView;
    private final GrantPermissionUtils grantPermissionUtils;
    private PermissionRequest permissionRequest;

    public GrantPermissionHandler(GrantPermissionView grantPermissionView, GrantPermissionUtils grantPermissionUtils, PermissionRequest permissionRequest){
        this.grantPermissionView = grantPermissionView;
        this.grantPermissionUtils = grantPermissionUtils;
        this.permissionRequest = permissionRequest;
    }

    public void getPermission() {
        if (permissionRequest == null) {
            return;
        }

        int permissionStatus;
        // Stays true only while every permission is GRANTED; any DENIED one clears it and leads to
        // an explanation or a request.
        boolean nonGranted = true;
        for (String permission : this.permissionRequest.getPermissions()) {
            permissionStatus = grantPermissionUtils.getPermissionStatus(permission);
            switch (permissionStatus) {
                // The first BLOCKED permission ends the whole request, even if other permissions
                // are only denied.
                case PermissionStatus.BLOCKED:
                    if (permissionRequest.shouldDenyOnBlocked()) {
                        onDenied();
                    } else {
                        grantPermissionView.showBlockedMessage(permissionRequest.getBlockedMessage());
                    }

                    return;
                case PermissionStatus.DENIED:
                    nonGranted = false;
                    break;
            }
        }



        if (nonGranted) {
            permissionRequest.onGranted();
        } else if (permissionRequest.getExplanationMessage() != null) {
            grantPermissionView.showExplanationMessage(permissionRequest.getExplanationMessage(), this);
        } else {
            requestPermissions();
        }
    }

    public void requestPermissions() {
        // 101 equals PERMISSIONS_REQUEST_RESULT_CODE and is the only code onPermissionResult
        // accepts.
        grantPermissionUtils.requestPermissions(this.permissionRequest.getPermissions(), 101);
    }

    public void onDenied() {
        permissionRequest.onDenied();
    }

    public void onPermissionResult(int requestCode, String[] permissions) {
        if (requestCode == 101) {
            // An empty permissions array counts as denial.
            if (permissions.length == 0) {
                this.onDenied();
            } else {
                for (String permission : permissions) {
                    // Any permission still DENIED or BLOCKED denies the whole request; onGranted
                    // runs only when every one is granted.
                    switch (grantPermissionUtils.getPermissionStatus(permission)) {
                        case PermissionStatus.DENIED:
                        case PermissionStatus.BLOCKED:
                            this.onDenied();
                            return;
                    }
                }

                permissionRequest.onGranted();
            }
        }
    }

}

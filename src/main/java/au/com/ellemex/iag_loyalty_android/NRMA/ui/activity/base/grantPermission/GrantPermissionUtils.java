/*
 * Wraps the platform permission checks for one activity and uses SettingsUtils to remember which
 * permissions have been requested before. getPermissionStatus combines the live grant check, that
 * stored flag and the rationale check into GRANTED, DENIED or BLOCKED for the handler. It also
 * finds the view a snackbar should attach to.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences.SettingsUtils;

public class GrantPermissionUtils {
    private Activity activity;
    private SettingsUtils settingsUtils = null;

    public GrantPermissionUtils(Activity activity, SettingsUtils settingsUtils) {

        this.activity = activity;
        this.settingsUtils = settingsUtils;
    }

    private void setPermissionAsked(String permission) {
        settingsUtils.setPermissionAsked(permission, true);
    }

    private boolean isPermissionEverAsked(String permission) {
        return settingsUtils.isPermissionEverAsked(permission);
    }

    /**
     * Each permission is stored as asked before the system request, so later status checks can
     * tell a fresh permission from one the user has already answered.
     */
    void requestPermissions(String[] permissions, int requestCode) {
        // set permission asked.
        for (String permission : permissions) {
            setPermissionAsked(permission);
        }

        // just request.
        ActivityCompat.requestPermissions(this.activity, permissions, requestCode);
    }

    public boolean isPermissionGranted(String permission) {
        return ActivityCompat.checkSelfPermission(this.activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    boolean shouldShowRequestPermissionRationale(String permission)
    {
        return ActivityCompat.shouldShowRequestPermissionRationale(this.activity, permission);
    }

    @PermissionStatus
    int getPermissionStatus(String permission) {
        if (isPermissionGranted(permission)) {
            return PermissionStatus.GRANTED;
        }

        // A permission never asked counts as DENIED so it gets requested. Once it has been asked,
        // a rationale answer of true keeps it DENIED and false makes it BLOCKED.
        if (!isPermissionEverAsked(permission)) {
            return PermissionStatus.DENIED;
        }else {
            if(shouldShowRequestPermissionRationale(permission)) {
                return PermissionStatus.DENIED;
            }else{
                return PermissionStatus.BLOCKED;
            }
        }
    }

    /**
     * Falls back to the root view when no CoordinatorLayout is found.
     */
    public View getSnackBarContainer(@NonNull View rootView){
        View snackbarContainer = findCoordinatorLayout(rootView);

        if(snackbarContainer == null){
            snackbarContainer = rootView;
        }

        return snackbarContainer;
    }

    private CoordinatorLayout findCoordinatorLayout(View rootView){
        if(rootView instanceof CoordinatorLayout){
            return (CoordinatorLayout)rootView;
        }

        if(rootView instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) rootView;

            CoordinatorLayout foundCoordinatorLayout = null;
            View childView = null;
            // Depth-first search that scans children from last to first, so of two sibling
            // coordinators the later one wins; returns null when there is none.
            for (int i = parentView.getChildCount()-1; i >= 0; i--) {
                childView = parentView.getChildAt(i);
                foundCoordinatorLayout = findCoordinatorLayout(childView);

                if (foundCoordinatorLayout != null) {
                    return foundCoordinatorLayout;
                }
            }
        }

        return null;
    }
}

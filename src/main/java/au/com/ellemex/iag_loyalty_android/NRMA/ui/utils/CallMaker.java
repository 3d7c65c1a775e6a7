/*
 * Places a phone call through the platform call intent, gated behind a CALL_PHONE permission
 * request. The string overload normalises the number into a tel URI and delegates to the Uri
 * overload. That overload asks the GrantPermissionActivity for the permission and starts the call
 * only from the granted callback.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.GrantPermissionActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission.PermissionRequest;

public class CallMaker {

    public static void makeCall(final GrantPermissionActivity activity, String phoneNumber) {
        // Spaces are stripped before parsing, so "02 9999 0000" becomes "tel:0299990000".
        makeCall(activity, Uri.parse("tel:" + StringUtils.removeAllSpaces(phoneNumber)));
    }

    public static void makeCall(final GrantPermissionActivity activity, final Uri contactUri) {
        // The blocked message is what the permission flow shows when the user has refused the
        // permission.
        activity.getPermission(new PermissionRequest.Builder()
                .permission(Manifest.permission.CALL_PHONE)
                .blockedMessage("To make the Phone call, allow Telephone permission.")
                .onGranted(new PermissionRequest.OnPermissionGrantedListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_CALL, contactUri);
                        // When no app can handle ACTION_CALL, the exception is swallowed and the
                        // tap has no visible effect.
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No app available to handle the phone link
                        }
                    }
                }).build());
    }
}

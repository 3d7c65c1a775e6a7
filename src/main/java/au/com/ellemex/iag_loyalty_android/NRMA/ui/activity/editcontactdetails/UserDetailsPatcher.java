package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.editcontactdetails;

import android.support.annotation.NonNull;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;

/**
 * Patches or Updates the given user details with the string ( normally user input)
 */

public interface UserDetailsPatcher {
    /**
     * In this package it is called only with a value that has had its spaces removed, has passed
     * validation, and differs from the stored default.
     */
    void patchValue(UserDetails details, @NonNull String value);
}

/*
 * Lists the three status codes that getPermissionStatus returns, checked only at compile time.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PermissionStatus {
    int GRANTED = 0;
    int DENIED = 1;
    int BLOCKED = 2;
}

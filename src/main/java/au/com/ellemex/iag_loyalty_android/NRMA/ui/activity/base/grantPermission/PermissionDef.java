/*
 * Declares an empty marker annotation kept only in source code.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface PermissionDef {

}

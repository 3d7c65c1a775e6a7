/*
 * Holds the C2D_MESSAGE custom permission name as a compile-time string constant.
 */
package au.com.ellemex.iag_loyalty_android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "au.com.iaglimited.mobile.android.saftey_hub.nrma.permission.C2D_MESSAGE";
    }
}

/*
 * Maps JSON action strings to constants; ApplicationStatus parcels store their positions, so order
 * matters.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.migration;

import com.google.gson.annotations.SerializedName;

public enum MigrationAction {

    @SerializedName("none")
    NONE,

    @SerializedName("upgrade")
    UPGRADE

}

/*
 * Maps JSON status strings to constants, whose order ApplicationStatus relies on when parcelling
 * ordinals.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.migration;

import com.google.gson.annotations.SerializedName;

public enum MigrationStatus {

    @SerializedName("ok")
    OK,

    @SerializedName("upgrade")
    UPGRADE,

    @SerializedName("warn")
    WARN

}

package au.com.ellemex.iag_loyalty_android.NRMA.model.migration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the app status check: the installed version and the platform, from which the server
 * decides whether an upgrade is needed.
 */
public class ApplicationInfo {

    private static final String PLATFORM_ANDROID = "android";

    @Expose
    @SerializedName("app_version")
    private final String appVersion;

    @Expose
    @SerializedName("platform")
    private final String platform = PLATFORM_ANDROID;

    public ApplicationInfo(String appVersion) {
        this.appVersion = appVersion;
    }
}

/*
 * Reads this app's package metadata from PackageManager (version name, version code and installer
 * package), builds Play Store links for a package name, and walks a Context's wrapper chain to its
 * Activity. Failed version lookups are logged and fall back to defaults. The version-code default
 * of 1 is the same value isALocalBuild treats as a local build, so a failed lookup also reports a
 * local build.
 */
package au.com.ellemex.iag_loyalty_android.NRMA;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;

public class AppUtils {

    private static final String LOG_TAG = AppUtils.class.getName();
    private static final String PLAY_STORE_APP_LINK_FORMAT = "market://details?id=%s";
    private static final String PLAY_STORE_WEB_LINK_FORMAT = "http://play.google.com/store/apps/details?id=%s";
    private static final String GOOGLE_PLAY_STORE_INSTALLER_PACKAGE_NAME = "com.android.vending";
    private static final int APP_BUILD_NUMBER_LOCAL_BUILD = 1;

    /**
     * Falls back to "0.0" when the package lookup throws NameNotFoundException.
     */
    public static String getAppVersion(final Context context) {
        String versionName = "0.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Could not retrieve version name from APK", e);
        }
        return versionName;
    }

    public static int getAppBuildNumber(Context context) {
        int versionCode = APP_BUILD_NUMBER_LOCAL_BUILD;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Could not retrieve version code from APK", e);
        }
        return versionCode;
    }

    /**
     * A real version code of 1 and a failed lookup, which also yields 1, both count as local; a
     * build with version code 57 returns false.
     */
    public static boolean isALocalBuild(Context context) {
        return getAppBuildNumber(context) == APP_BUILD_NUMBER_LOCAL_BUILD;
    }

    public static int getBuildVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String generatePlayStoreAppLink(String androidPackageName) {
        return String.format(PLAY_STORE_APP_LINK_FORMAT, androidPackageName);
    }

    public static String generatePlayStoreWebLink(String androidPackageName) {
        return String.format(PLAY_STORE_WEB_LINK_FORMAT, androidPackageName);
    }

    public static String getInstaller(Context context) {
        String packageName = context.getPackageName(); // Need current package name (e.g com.org.package_a)
        String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName); // Need installer package name(e.g com.android.vending)
        return installerPackageName;
    }

    /**
     * The installer name is trimmed and lower-cased before the exact comparison, so "
     * Com.Android.Vending " still matches; an empty name skips the comparison and leaves the
     * result false.
     */
    public static boolean isInstalledFromGoogle(Context context) {
        String installer = getInstaller(context);
        boolean isInstalledFromGoogle = false;
        if (!StringUtils.isEmpty(installer)) {
            installer = installer.trim().toLowerCase();
            isInstalledFromGoogle = installer.equals(GOOGLE_PLAY_STORE_INSTALLER_PACKAGE_NAME);
        }
        return isInstalledFromGoogle;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity is found, and returns
     * null once the chain reaches a context that is not a wrapper. The Activity found is cast to
     * BaseActivity, so an Activity of any other type throws ClassCastException.
     */
    public static BaseActivity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (BaseActivity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

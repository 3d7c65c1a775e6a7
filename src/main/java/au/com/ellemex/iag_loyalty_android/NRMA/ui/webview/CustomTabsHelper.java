package au.com.ellemex.iag_loyalty_android.NRMA.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the browser package that can show Custom Tabs: the default browser when it supports them,
 * else the first browser that does.
 */
public class CustomTabsHelper {

    /**
     * @return the package name, or null when no installed browser supports Custom Tabs.
     */
    public static String getPackageNameToUse(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        ResolveInfo defaultHandler = packageManager.resolveActivity(viewIntent, 0);
        String defaultPackage = defaultHandler != null && defaultHandler.activityInfo != null
                ? defaultHandler.activityInfo.packageName : null;

        List<String> customTabsPackages = new ArrayList<>();
        for (ResolveInfo browser : packageManager.queryIntentActivities(viewIntent, 0)) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(browser.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                customTabsPackages.add(browser.activityInfo.packageName);
            }
        }

        if (customTabsPackages.isEmpty()) {
            return null;
        }
        return customTabsPackages.contains(defaultPackage) ? defaultPackage : customTabsPackages.get(0);
    }
}

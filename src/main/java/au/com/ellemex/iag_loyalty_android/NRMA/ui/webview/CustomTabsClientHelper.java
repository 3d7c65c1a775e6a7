/*
 * Opens a web URL either in a Chrome Custom Tab or, when no Custom Tabs browser package was found,
 * through a plain ACTION_VIEW intent. initialiseChromeCustomTabs binds to the browser's service.
 * When that connection arrives, it stores the client and warms the browser up with a list of
 * likely URLs. launchBrowser does not need that binding to have finished. After a launch that does
 * not fail, it notifies an optional handler and can log a contact-history event.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsCallback;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import au.com.ellemex.iag_loyalty_android.NRMA.AppUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.CHAction;
import au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory.ContactHistoryService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.R;

import java.util.ArrayList;
import java.util.List;

public class CustomTabsClientHelper {

    /**
     * Set and cleared only by the service connection callbacks, so it stays null until binding
     * completes and becomes null again after a disconnect.
     */
    private CustomTabsClient customTabsClient;
    private Context context;
    /**
     * Resolved once in the constructor; when empty, binding is skipped and launchBrowser falls
     * back to a plain view intent.
     */
    private String packageNameToUse;
    /**
     * Optional; when present and added, launches go through it so the result is delivered to this
     * fragment rather than the activity.
     */
    private Fragment fragment;
    private ContactHistoryService contactHistoryService;

    public CustomTabsClientHelper(Context context, ContactHistoryService contactHistoryService) {
        this(context, contactHistoryService, null);
    }

    public CustomTabsClientHelper(Context context, ContactHistoryService contactHistoryService, Fragment fragment){
        this.context = context;
        this.packageNameToUse = CustomTabsHelper.getPackageNameToUse(context);
        this.contactHistoryService = contactHistoryService;
        this.fragment = fragment;
    }

    /**
     * Binding is asynchronous, so warmup runs later from the connection callback. The first URL in
     * the list is treated as the most likely one and the rest as extras.
     */
    public void initialiseChromeCustomTabs(final List<String> urlsToWarmup) {
        if (StringUtils.isEmpty(packageNameToUse)) {

            return;
        }

        CustomTabsClient.bindCustomTabsService(this.context, packageNameToUse, new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                customTabsClient = client;
                warmup(customTabsClient, urlsToWarmup);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                customTabsClient = null;
            }
        });

    }

    /**
     * Launch target is chosen in order: the added fragment, then the activity found from the
     * context, then launchUrl on the context. The first two both use request code 11. An empty URL
     * or an ActivityNotFoundException returns early, skipping the callback and the logging.
     */
    public void launchBrowser(String url, @Nullable CustomTabsHandler callback, boolean logContactHistory) {
        if (StringUtils.isEmpty(url))
            return;

        try {
            if (StringUtils.isEmpty(packageNameToUse)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                this.context.startActivity(intent);
            } else {
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor(ContextCompat.getColor(this.context, R.color.smalt));
                CustomTabsIntent customTabsIntent = intentBuilder.build();
                if (fragment != null && fragment.isAdded()){
                    customTabsIntent.intent.setData(Uri.parse(url));
                    fragment.startActivityForResult(customTabsIntent.intent, 11);
                }else{
                    IAGAppActivity activity = AppUtils.getActivityFromContext(context);
                    if (activity != null){
                        customTabsIntent.intent.setData(Uri.parse(url));
                        activity.startActivityForResult(customTabsIntent.intent, 11);
                    }else
                        customTabsIntent.launchUrl(this.context, Uri.parse(url));
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // Reached only after a launch that did not throw; this path always reports false.
        if (callback!=null)
            callback.afterBrowserLaunched(false);

        if (logContactHistory && contactHistoryService!=null)
            contactHistoryService.log(CHAction.transferToretailWebsiteActionEvent);
    }

    private void warmup(CustomTabsClient client, List<String> urlsToWarmup) {
        // A null or empty list skips warming up entirely, not just the prefetch.
        if (urlsToWarmup == null || urlsToWarmup.size()==0)
            return;

        client.warmup(0L);
        CustomTabsSession session = client.newSession(new CustomTabsCallback());
        ArrayList<Bundle> otherBundles = new ArrayList<>();

        // For a list of three URLs, entries 1 and 2 become bundles and entry 0 is passed directly
        // to mayLaunchUrl.
        if (urlsToWarmup.size() > 1) {
            for (int i = 1; i < urlsToWarmup.size(); i++) {
                otherBundles.add(createUriBundle(urlsToWarmup.get(i)));
            }
        }

        // newSession can return null, which surfaces here as a NullPointerException.
        try {
            session.mayLaunchUrl(Uri.parse(urlsToWarmup.get(0)), null, otherBundles);
        } catch (NullPointerException e) {
            // no session could be created; skip the prefetch
        }
    }

    private Bundle createUriBundle(String uri) {
        Bundle bundle = new Bundle();
        // Each extra URL is wrapped under the key the Custom Tabs library reads from the
        // otherLikelyBundles list.
        bundle.putParcelable("android.support.customtabs.otherurls.URL", Uri.parse(uri));
        return bundle;
    }

}

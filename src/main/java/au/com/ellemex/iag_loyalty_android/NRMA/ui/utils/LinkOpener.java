/*
 * Opens a set of web links, choosing the route by whether each link is authenticated. Callers add
 * links through the constructors or addLink, where nulls are ignored. They optionally call
 * setFragment, then call setup, which creates the CustomTabsClientHelper and passes it the URLs of
 * every unauthenticated link. open then sends authenticated links to SscWebViewActivity for a
 * result. Other links go to the helper's browser launch. The fragment is read at setup and again
 * in open, so it should be set before setup. Because the helper only exists after setup, opening
 * an unauthenticated link beforehand would hit a null field.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import au.com.ellemex.iag_loyalty_android.NRMA.AppUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.Link;
import au.com.ellemex.iag_loyalty_android.NRMA.model.links.WebLinks;
import au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory.ContactHistoryService;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.sscwebview.SscWebViewActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.webview.CustomTabsClientHelper;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.webview.CustomTabsHandler;

import java.util.ArrayList;
import java.util.List;

public class LinkOpener {

    private Context context;
    private WebLinks links;
    private CustomTabsClientHelper customTabsClientHelper;
    private Fragment fragment = null;

    /**
     * A link list is created even when empty, so setup can run without links.
     */
    public LinkOpener(Context context) {
        this.context = context;
        this.links = new WebLinks();
    }

    public LinkOpener(Context context, Link link) {
        this.context = context;
        this.links = new WebLinks();
        if(link != null) links.add(link);
    }

    public LinkOpener addLink(Link link) {
        if(link != null) links.add(link);
        return this;
    }

    public LinkOpener setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public LinkOpener setup() {
        // The context must resolve to an activity that provides getIagApplication, since the
        // contact history service comes from it.
        ContactHistoryService contactHistoryService = AppUtils.getActivityFromContext(context).getIagApplication().getContactHistoryServiceInstance();
        customTabsClientHelper = new CustomTabsClientHelper(context, contactHistoryService, fragment);
        List<String> externalLinkUris = new ArrayList<>();
        // Only unauthenticated links are passed on, because authenticated ones never use the
        // browser path.
        for(Link link : links) {
            if(!link.isAuthenticated()) externalLinkUris.add(link.getUrl());
        }
        customTabsClientHelper.initialiseChromeCustomTabs(externalLinkUris);
        return this;
    }

    public void open(Link link) {
        open(link, null);
    }

    public void open(Link link, CustomTabsHandler customTabsHandler) {
        // Defaults to launching in a Chrome custom tab.
        open(link, customTabsHandler, true);
    }

    public void open(Link link, CustomTabsHandler customTabsHandler, boolean inChromeCustomTab) {

        if(link == null) return;

        if (link.isAuthenticated()) {
            Activity activity = AppUtils.getActivityFromContext(context);
            Intent sscWebViewActivityIntent = new Intent(activity, SscWebViewActivity.class);
            sscWebViewActivityIntent.putExtra("ssc_url", link.getUrl());
            // With a fragment set, the result with request code 11 is delivered to the fragment
            // instead of the activity.
            if (fragment != null)
                fragment.startActivityForResult(sscWebViewActivityIntent, 11);
            else
                activity.startActivityForResult(sscWebViewActivityIntent, 11);
            // Success is reported as soon as the activity is started, not when the page loads.
            if(customTabsHandler != null) customTabsHandler.afterBrowserLaunched(true);
        } else {
            // A no-op handler is substituted so launchBrowser always receives a non-null handler.
            if(customTabsHandler == null) customTabsHandler = new CustomTabsHandler() {
                @Override
                public void afterBrowserLaunched(boolean success) { }
            };
            customTabsClientHelper.launchBrowser(link.getUrl(), customTabsHandler, inChromeCustomTab);
        }
    }
}

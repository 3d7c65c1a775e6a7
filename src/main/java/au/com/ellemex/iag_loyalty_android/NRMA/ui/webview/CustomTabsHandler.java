package au.com.ellemex.iag_loyalty_android.NRMA.ui.webview;

/**
 * Callers implement this; launchBrowser always passes false for inAppCallback.
 */
public interface CustomTabsHandler {

    //callback to let the calling activity/fragment know that the custom tabs have been launched
    void afterBrowserLaunched(boolean inAppCallback);
}

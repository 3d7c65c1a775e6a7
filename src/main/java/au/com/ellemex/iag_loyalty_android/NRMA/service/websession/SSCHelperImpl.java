/*
 * Shows an SSC page in a WebView once a web session is ready. openUrl parses the URL and asks
 * WebSessionManager for a session. The manager calls back onGetSession or
 * onGetSessionSessionFailed. For a session not yet used, WebKit cookies and the cache are cleared
 * first, then the application's cookies are synced for the target host before the page loads. When
 * a page finishes, the manager checks for the required cookies, and the WebView is shown after a
 * short delay. Failures either show a dialog that finishes the activity or finish it directly.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.websession;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory.ContactHistoryService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.IAGCookieManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.LoadingSpinnerView;
import au.com.ellemex.iag_loyalty_android.R;

import java.net.URL;

import okhttp3.HttpUrl;

/**
 * This class takes care of steps required to show sscpage in web view
 */
public class SSCHelperImpl implements SSCHelper, WebSessionManager.WebSessionManagerCallback {

    private final Activity activity;

    private final WebSessionManager webSessionManager;

    private final WebView webView;
    private final LoadingSpinnerView loadingSpinnerView;
    private final IAGCookieManager iagCookieManager;
    private final CookieManager cookieManager;

    private ContactHistoryService contactHistoryService;
    private HttpUrl httpUrl;
    private URL finalUrl;

    /**
     * Reveals the WebView after a page load; it is posted in onPageFinished and removed in cancel
     * so a stale reveal cannot fire.
     */
    private Runnable spinnerViewRunnable = new Runnable() {
        @Override
        public void run() {
            webView.setVisibility(View.VISIBLE);
        }
    };

    public SSCHelperImpl(Activity activity, WebSessionManager webSessionManager, WebView webView, LoadingSpinnerView loadingSpinnerView, IAGCookieManager iagCookieManager, ContactHistoryService contactHistoryService) {
        this.activity = activity;
        this.webSessionManager = webSessionManager;
        this.webView = webView;
        this.loadingSpinnerView = loadingSpinnerView;
        this.iagCookieManager = iagCookieManager;
        this.contactHistoryService = contactHistoryService;
        this.cookieManager = CookieManager.getInstance();
    }

    @Override
    public void openUrl(String url) {

        // Clears any pending reveal and any in-flight session request from an earlier URL before
        // starting a new one.
        cancel();

        // HttpUrl.parse returns null for malformed or non-http(s) URLs. That null falls into the
        // default failure branch, which shows an error dialog and then finishes the activity.
        httpUrl=HttpUrl.parse(url);
        if (httpUrl!=null){
            getWebSession();
        }
        else{
            onGetSessionSessionFailed(ServiceErrorType.UNKNOWN_ERROR);
        }
    }

    @Override
    public void cancel() {
        this.loadingSpinnerView.removeCallbacks(spinnerViewRunnable);
        webSessionManager.cancelProcess();
    }

    private void getWebSession(){

        loadingSpinnerView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        webSessionManager.getWebSession(this);
    }


    @Override
    public void onGetSession(Boolean hasUsedWebSession) {

        // Kept in a field because for an unused session the page is loaded later, from inside the
        // asynchronous cookie-removal callback.
        finalUrl=getFinalUrl(hasUsedWebSession);

        // An unused session means its cookies have not reached the WebView yet, so the load waits
        // until the old cookies are cleared and the new ones are synced.
        if (!hasUsedWebSession){
            clearCookies();
        }
        else{
            webView.loadUrl(finalUrl.toString());
        }
    }

    private void clearCookies(){

        // Cookie removal is asynchronous, so flushing, cache clearing and loading all happen in
        // the callback. This keeps the page from loading while old cookies are still present.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean aBoolean) {
                cookieManager.flush();
                webView.clearCache(true);
                loadWebView();
            }
        });
    }

    private void loadWebView(){

        // Only copies the application's cookies into WebKit while the session is still unused. An
        // empty host skips the sync but still loads the page.
        if (!webSessionManager.getHasUsedWebSession()){

            String host = finalUrl.getHost();

            if (StringUtils.isNotEmpty(host)){

                iagCookieManager.syncWebKitCookieManager(host);
            }
        }

        webView.loadUrl(finalUrl.toString());
    }

    @Override
    public void onPageFinished(String url) {

        // Once the manager has seen the required cookies it marks the session used, and later page
        // loads skip both this check and the cookie sync.
        if (!webSessionManager.getHasUsedWebSession()){

            webSessionManager.checkRequiredCookies(url);
        }
        // The 300 ms delay keeps the WebView hidden just after load, while the spinner stays in
        // place.
        loadingSpinnerView.postDelayed(spinnerViewRunnable,300);
    }


    @Override
    public void onGetSessionSessionFailed(ServiceErrorType serviceErrorType) {

        // NO_CONNECTION finishes at once without a dialog. SERVICE_CANCELED only hides the
        // spinner. OUTAGE, TOKEN_EXPIRED and INVALID_TOKEN take no action here. Every other type,
        // including UNKNOWN_ERROR, shows the generic error dialog.
        switch (serviceErrorType) {
            case NO_CONNECTION:
                activity.finish();
                break;
            case TIMEOUT:
                showDialog(R.string.system_error,R.string.sorry_its_taking_a_while_to_retrieve__);
            break;
            case OUTAGE:
                break;
            case SERVICE_CANCELED:
                loadingSpinnerView.setVisibility(View.GONE);
                break;
            case TOKEN_EXPIRED:
            case INVALID_TOKEN:
                break;
            default:
                showDialog(R.string.system_error,R.string.sorry_something_didnt_go_as_planned__);
                break;
        }
    }

    private URL getFinalUrl(Boolean hasUsedWebSession){

        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        if (contactHistoryService!=null && contactHistoryService.getContactId()!=null){

            urlBuilder.addQueryParameter("contactId", contactHistoryService.getContactId()).build();
        }

        if (hasUsedWebSession){

            urlBuilder.addQueryParameter("URLEvent", "true").build();
        }

        return urlBuilder.build().url();
    }

    private void showDialog(@StringRes int title,@StringRes int message){

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.finish();
                    }
                })
                .create();

        // The dialog cannot be dismissed with back or an outside tap, so the only way out is OK,
        // whose dismissal finishes the activity.
        dialog.setCancelable(false);
        dialog.show();
    }


}

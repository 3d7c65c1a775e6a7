/*
 * Steers navigation inside the self-service WebView. Mail links become a send intent, phone links
 * go to the dialler helper, URLs on the retail domain go to an external browser, and everything
 * else loads in place. Each finished page hands its cookies to the shared SSCHelper.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.sscwebview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.com.ellemex.iag_loyalty_android.NRMA.service.websession.SSCHelper;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.CallMaker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SscWebViewClient extends WebViewClient {

    private static final String RETAIL_PREFIXES_URL_INTERCEPT =
            "^http(s|)://(www\\.|)(nrma)\\.com\\.au(?!.*(/mobile)).*|messagestick\\.com\\.au";

    private static final String LOG_TAG = SscWebViewClient.class.getName();

    private SscWebViewActivity sscWebViewActivity;
    private SSCHelper sscHelper;



    public SscWebViewClient(SscWebViewActivity sscWebViewActivity, SSCHelper sscHelper) {
        this.sscWebViewActivity = sscWebViewActivity;
        this.sscHelper = sscHelper;
    }

    @Override
    public void onPageFinished(WebView view, String webUrl) {

        super.onPageFinished(view, webUrl);

        CookieManager cookieManager = CookieManager.getInstance();
        // Reads the cookies the page left for this URL so the helper can act on the session after
        // each load.
        String adhocCookies = cookieManager.getCookie(webUrl);

        sscHelper.onPageFinished(adhocCookies);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The newer request-based callback forwards to the string version so both API levels share
        // one decision path.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        /*
        Handles mailto and tel links, and URLs matching the retail intercept.
         */

        Log.d(LOG_TAG, "shouldOverrideUrlLoading - " + url);

        if(url.startsWith("mailto:")){
            Intent intent = createMailToIntent(url);
            try {
                // When no app can handle the mail intent, the exception is swallowed and the link
                // still counts as handled.
                sscWebViewActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app available to handle the mail link
            }

            // Refresh the frame in the web view after handing off the mail link
            view.reload();
            return true;
        }


        // Returning true stops the WebView from trying to load the tel: URL itself.
        if(url.startsWith("tel:")){
            makeCall(url);
            return true;
        }


        //We are testing for an intercept representing external URLs, like retail pages
        UrlIntercept featureIntercept = getUrlIntercept(url);

        if (featureIntercept != null) {
            Log.d(LOG_TAG, "urlIntercept found : action = " + featureIntercept.getAction().name());

            // getUrlIntercept only ever builds intercepts with the external-browser action, so any
            // match is opened outside the app.
            if(featureIntercept.getAction() == UrlIntercept.InterceptAction.EXTERNAL_BROWSER) {
                //opens the url with its default handler
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                sscWebViewActivity.startActivity(intent);
                return true;
            }
        }

        //returning false lets the webview load the url.
        return false;
    }

    private void makeCall(String url){
        CallMaker.makeCall(sscWebViewActivity, Uri.parse(url));
        return;
    }

    private Intent createMailToIntent(String url){
        MailTo mt = MailTo.parse(url);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{mt.getTo()});
        i.putExtra(Intent.EXTRA_TEXT   , mt.getBody());
        i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
        // The CC extra is left null when the link has no cc field, instead of wrapping null in an
        // array.
        i.putExtra(Intent.EXTRA_CC, mt.getCc() == null ? null : new String[]{mt.getCc()});
        i.setType("message/rfc822");

        return i;
    }


    /**
     * The pattern is compiled again on every call. Any match returns a new intercept carrying the
     * action's string form, which getAction parses back into the enum.
     */
    private UrlIntercept getUrlIntercept(String url){
        //the url used is e.g.  http{s}://<terminating url>
        Pattern intercept = Pattern.compile(RETAIL_PREFIXES_URL_INTERCEPT);
        Matcher m = intercept.matcher(url);

        if(m.find()){
            return new UrlIntercept(
                    RETAIL_PREFIXES_URL_INTERCEPT,
                    UrlIntercept.InterceptAction.EXTERNAL_BROWSER.action,
                    "custom url intercept to force retail links to go to external browser");
        }
        return null;
    }

}

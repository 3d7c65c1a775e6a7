package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.EULA.EULA_Activity;

/**
 * Keeps users inside the web view rather than opening their default web browser.
 */
public class tAndC_WebViewClient extends WebViewClient {

    //Context
    private Context context;
    //URL reloaded after a mail or phone link is handled
    private String url;

    /**
     * Constructor
     *
     * @param context The current context
     * @param url     The URL reloaded after a mail or phone link is handled
     */
    public tAndC_WebViewClient(Context context, String url) {
        this.context = context;
        this.url = url;

    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.equals("hrupin://eula_activity")) {
            Intent intent = new Intent(this.context, EULA_Activity.class);
            this.context.startActivity(intent);
            return true;
        } else if (url.contains("mailto")) {

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            this.context.startActivity(Intent.createChooser(emailIntent, "Select email app to send email"));
            view.loadUrl(this.url);
            return true;
        } else if (url.contains("tel:")) {

            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            try {
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app available to handle the phone link
            }
            view.loadUrl(this.url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}

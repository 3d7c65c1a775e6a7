package au.com.ellemex.iag_loyalty_android.Loyalty.UI.DynamicTermsActivity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ImageButton;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.IAGAppActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.tAndC_WebViewClient;
import au.com.ellemex.iag_loyalty_android.R;

import javax.inject.Inject;

/**
 * Shows the current terms and conditions: the presenter fetches their address from the server and
 * the page is loaded in a WebView.
 */
public class DynamicTermsActivity extends IAGAppActivity implements DynamicTermsMVP.View {

    @Inject
    DynamicTermsMVP.Presenter connectedPresenter;

    WebView webView;
    ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_terms_activity_layout);

        webView = (WebView) findViewById(R.id.dynamic_terms_webview);
        backButton = (ImageButton) findViewById(R.id.dynamic_terms_back_button);
        backButton.setOnClickListener(view -> finish());

        getIagApplication().getDynamicTermsActivityComponents().inject(this);

        // The view must be connected before the request, or the received address is dropped.
        connectedPresenter.setConnectedview(this);
        connectedPresenter.getWebpageURL();
    }

    @Override
    public void showReceivedWebpage(String url) {
        // Links in the page stay in this view; mail and phone links open their apps.
        webView.setWebViewClient(new tAndC_WebViewClient(this, url));
        webView.loadUrl(url);
    }

    @Override
    public void notifyUserOfConnectionError() {
        // The same message as a task step whose request fails.
        new AlertDialog.Builder(this)
                .setTitle("Error In Connection")
                .setMessage("There seems to be an error in the connection, please try again later.")
                .setPositiveButton("OK", null)
                .show();
    }
}

/*
 * Hosts a self-service web session in a WebView with the app toolbar, and routes page events out
 * to native features: downloads, file uploads, the back key and link handling. onCreate reads the
 * start URL from the intent extra, binds the views, builds the SSCHelper shared with
 * SscWebViewClient, configures the WebView and only then asks the helper to open the URL.
 * Downloads and uploads both go through a storage-permission request first. An upload keeps the
 * WebView's callback in a field between onShowFileChooser and onActivityResult, and that field is
 * cleared once the callback has been answered.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.sscwebview;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory.CHAction;
import au.com.ellemex.iag_loyalty_android.NRMA.service.websession.SSCHelper;
import au.com.ellemex.iag_loyalty_android.NRMA.service.websession.SSCHelperImpl;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.grantPermission.PermissionRequest;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.LoadingSpinnerView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.toolbar.IAGToolbar;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.MediaUtil;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;

public class SscWebViewActivity extends BaseActivity implements DownloadListener {


    /**
     * Intent extra key holding the URL to open; when it or the extras are absent, null is passed
     * to the helper.
     */
    public static final String SSC_URL = "ssc_url";
    /**
     * Request code that lets onActivityResult tell the document picker's result apart from other
     * results.
     */
    public static final int REQUEST_CODE_CHOOSE_DOC = 3101;

    @BindView(R.id.iag_toolbar)
    IAGToolbar iagToolbar;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.loading_spinner)
    LoadingSpinnerView loadingSpinnerView;

    private SSCHelper sscHelper;
    /**
     * Pending upload callback from the WebView. It is set just before the picker launches and set
     * back to null after one answer, so each chooser request is answered at most once.
     */
    private ValueCallback<Uri[]> filesArrayPathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssc_web_view);

        String sscUrl =  getIntent()!=null && getIntent().getExtras()!=null
                ? getIntent().getExtras().getString(SSC_URL)
                : null;

        // Binding must happen before the toolbar calls and the helper construction below, since
        // they use the bound views.
        ButterKnife.bind(this);
        iagToolbar.hideContactUsButton();
        iagToolbar.setRightCrossButton();

        sscHelper = new SSCHelperImpl(this,
                getIagApplication().getWebSessionManagerInstance(),
                webView,
                loadingSpinnerView,
                getIagApplication().getIagCookieManagerInstance(),
                getIagApplication().getContactHistoryServiceInstance());

        // The client has to be installed before openUrl so that the first page load already
        // reports to the helper.
        setupWebView(new SscWebViewClient(this, sscHelper));

        sscHelper.openUrl(sscUrl);

        getIagApplication().getContactHistoryServiceInstance().log(CHAction.transferToSscActionEvent);
    }

    @Override
    protected void onStop() {
        // Runs whenever the activity leaves the foreground, not only when it finishes; the null
        // check covers a stop before onCreate assigned the helper.
        if(sscHelper!=null){
            sscHelper.cancel();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its native resources; the check skips it if the field
        // was never bound or has already been cleared.
        if(webView != null) {
            webView.destroy();
        }
    }

    private void setupWebView(SscWebViewClient sscWebViewClient){
        WebSettings webSettings = webView.getSettings();
        // DOM storage and JavaScript are both enabled for the hosted pages, and caching is turned
        // off so every load fetches fresh content.
        webSettings.setJavaScriptEnabled( true );
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(sscWebViewClient);
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setDownloadListener(this);

        //Ensure third party cookies can be set
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies must be allowed on this specific WebView instance; accepting cookies
        // globally does not cover them.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are always consumed here, so the WebView history is walked first and the
        // activity only closes once that history is empty.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)){
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public String handleBack() {
        // If there is history stack, simply go back in webview
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Let super handle the back press
            SscWebViewActivity.super.onBackPressed();
        }
        return "";
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        // The download only starts after storage permission is granted; if it is refused, the
        // message is shown and nothing is enqueued.
        getPermission("To Download and Save the file on your device, allow Storage permission." ,
                ()->{
                    startDownload(url, contentDisposition, mimetype);
                });

    }

    /**
     * Asks for both external storage permissions together and runs the action only on grant. A
     * null action still triggers the request, which is how the upload path uses it.
     */
    private void getPermission(String blockedMessage, final Runnable runnable){
        getPermission(new PermissionRequest.Builder()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .blockedMessage(blockedMessage)
                .onGranted(()->{
                    if(runnable!=null){
                        runnable.run();
                    }
                })
                .build());
    }

    private void startDownload(String url, String contentDisposition, String mimetype){
        // The system DownloadManager runs the transfer outside the WebView, so it does not carry
        // the page's session on its own.
        DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.setMimeType(mimetype);
        // Copies the WebView's cookies for this URL onto the request so the server sees the same
        // authenticated session.
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));

        // Strips the RFC 5987 prefix, so "attachment; filename*=UTF-8''report.pdf" becomes
        // "report.pdf", and the plain form, so "attachment; filename=\"report.pdf\"" (quoted or not)
        // does too. Other Content-Disposition forms pass through unchanged.
        String tmpFileName = toFileName(contentDisposition
                .replace("attachment; filename*=UTF-8''","")
                .replaceFirst("^attachment;\\s*filename=\"?([^\"]*)\"?$", "$1"), url, mimetype);

        // The file lands in the public Downloads folder under the cleaned name; a notification
        // stays visible after completion so the user can open it.
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                tmpFileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


        downloadmanager.enqueue(request);


    }

    /**
     * Keeps only the text after the last forward or back slash. For example, "../docs/report.pdf"
     * cuts at index 7 and gives "report.pdf". An empty, "." or ".." result falls back to a name
     * the platform guesses from the URL and MIME type.
     */
    private static String toFileName(String name, String url, String mimetype) {
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String fileName = name.substring(cut + 1).trim();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            return URLUtil.guessFileName(url, null, mimetype);
        }
        return fileName;
    }


    
    /**
     * Drives the loading spinner from page progress and supplies the native file picker for upload
     * inputs.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any progress below 100 shows the spinner; reaching 100 hides it 300 ms later instead
            // of at once.
            if(newProgress < 100){
                loadingSpinnerView.setVisibility(View.VISIBLE);
            } else {
                // Short delay before hiding the loading spinner view
                loadingSpinnerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingSpinnerView.setVisibility(View.GONE);
                    }
                }, 300);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // First, we have to check permission to READ the storage folder
            if(!isPermissionsGranted(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})){
                //Storage permission is needed for uploading the files
                getPermission("To upload documents from your device, allow Storage permission." ,
                        null);

                return false;
            }

            // if permission okay to proceed
            SscWebViewActivity.this.filesArrayPathCallback = filePathCallback;
            startFileChooser();

            return true;
        }
    }


    private void startFileChooser(){
        // Allows us to select any type of file
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");	// selecting all types of file
        startActivityForResult(i,REQUEST_CODE_CHOOSE_DOC);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if(requestCode == REQUEST_CODE_CHOOSE_DOC){
            // A picker result that arrives with no stored callback is ignored, because the WebView
            // is no longer waiting for an answer.
            if(filesArrayPathCallback == null) {
                // do not proceed with rest of process
                return;
            }

            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Any failure while turning the picked item into a file URI is reported to the
                    // WebView as null, the same as a cancelled pick.
                    filesArrayPathCallback.onReceiveValue(getUri(intent));
                }catch (Exception e){
                    e.printStackTrace();
                    // inform webview is erroneous
                    filesArrayPathCallback.onReceiveValue(null);
                }
            }else{
                // inform webview is wrong
                filesArrayPathCallback.onReceiveValue(null);
            }

            //set filesPathCallback to null after file is consumed by WebView
            filesArrayPathCallback = null;

        }
    }

    private Uri[] getUri(Intent intent) throws Exception {
        Uri data = intent == null ? null : intent.getData();

        if(data != null) {
            String path = MediaUtil.getPath(getActivity(), data);
            if(path != null ) {
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                if(uri != null) {
                    // Check if valid URI is returned
                    // Sample output:
                    // file:///storage/emulated/0/Download/text.pdf
                    return new Uri[]{uri};
                }
            }
        }

        throw new IllegalArgumentException("Unsupported file path: " + data.toString() );

    }

}

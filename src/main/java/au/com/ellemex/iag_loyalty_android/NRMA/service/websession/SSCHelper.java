package au.com.ellemex.iag_loyalty_android.NRMA.service.websession;

/**
 * This interface represents helper, that takes care of steps required to show sscpage in web view
 */

public interface SSCHelper {

    // open web view
    void openUrl(String url);
    // handle activity cancel
    void cancel();
    // handle end of page load
    void onPageFinished(String url);
}

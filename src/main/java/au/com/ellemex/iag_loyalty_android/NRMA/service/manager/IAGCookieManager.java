/*
 * Wraps a java.net CookieManager that accepts every cookie, so HTTP clients given
 * getJavaCookieManager share one cookie store. The stored cookies can be checked for a session
 * cookie, copied into the Android WebView cookie manager for a domain, or joined into one string
 * holding the two PD cookies. reset empties the store.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.manager;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.Arrays;
import java.util.List;

public class IAGCookieManager {
    private static final String JSESSIONID = "JSESSIONID";
    private static final String PD_ID = "PD-ID";
    private static final String PD_S_SESSION_ID = "PD-S-SESSION-ID";

    private CookieManager javaCookieManager;


    public IAGCookieManager() {
        this.initJavaCookieManager();
    }

    private void initJavaCookieManager() {
        this.javaCookieManager = new CookieManager();
        this.javaCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }

    public CookieManager getJavaCookieManager() {
        return this.javaCookieManager;
    }


    public void reset() {
        this.javaCookieManager.getCookieStore().removeAll();
    }

    public boolean checkReceivedCookies(String cookieString) {
        if(cookieString != null && !cookieString.equals("")) {
            // Semicolons become commas and spaces are dropped, so HttpCookie.parse with the
            // "set-cookie2:" prefix splits every pair into its own cookie. For example,
            // "JSESSIONID=abc; Path=/" becomes "set-cookie2:JSESSIONID=abc,Path=/" and parses as
            // cookies named JSESSIONID and Path.
            String nonReplicatedCookieStr = "set-cookie2:" + cookieString.replaceAll(";", ",").replaceAll(" ", "");
            List<HttpCookie> cookies = HttpCookie.parse(nonReplicatedCookieStr);
            for (HttpCookie cookie : cookies) {
                if (cookie.getName().equals(JSESSIONID)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void syncWebKitCookieManager(String domain) {
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        List<HttpCookie> cookieList = this.javaCookieManager.getCookieStore().getCookies();
        cookieManager.setAcceptCookie(true);
        for (HttpCookie c : cookieList) {
            // Each cookie is pointed at the given domain and marked secure before WebView receives
            // it. flush then persists the WebView cookies.
            c.setDomain(domain);
            c.setSecure(true);
            cookieManager.setCookie(c.getDomain(), c.toString());
        }
        cookieManager.flush();
    }

    public String createSscCookiesStringForValidation() {
        List<String> cookieNameList = Arrays.asList( PD_ID, PD_S_SESSION_ID);
        List<HttpCookie> cookieList = this.javaCookieManager.getCookieStore().getCookies();
        StringBuilder sb = new StringBuilder();
        for (HttpCookie c : cookieList) {
            if(cookieNameList.contains(c.getName())){
                // Matching cookies are joined with ";" and no leading separator. An empty string
                // means neither PD cookie is stored.
                if(sb.length() > 0) {
                    sb.append(";");
                }
                sb.append(c.toString());
            }
        }
        return sb.toString();
    }

}

/*
 * Launch screen that records an analytics state and, when AppUtils reports the app was not
 * installed from Google, applies an API host and key taken from a deep link. onResume and onPause
 * start and pause lifecycle data collection. After the window is attached, application setup runs
 * once, guarded by firstAttached. The screen then either starts onboarding or, after 3.5 seconds,
 * restarts at the login page and closes the task's activities.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.AppUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;
import au.com.ellemex.iag_loyalty_android.R;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.util.HashMap;

public class SplashActivity extends BaseActivity {

    AssetManager assetManager;
    Typeface helveticaTypeFace;

    /**
     * Set only after setContentView in onCreate; any earlier use would find it null.
     */
    TextView splashScreenMoto;

    /**
     * True until the first onAttachedToWindow call, so setupApplicationAfterLaunch runs once per
     * activity instance.
     */
    private boolean firstAttached = true;

    @Override
    protected void onResume() {
        super.onResume();
        Config.collectLifecycleData(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // densityDpi is used only for logging; values other than 240, 320, 480, 560 and 640 log
        // nothing.
        int screenSize = getResources().getDisplayMetrics().densityDpi;
        //Set initial screen state for analytics
        HashMap<String, Object> data = new HashMap<>();
        data.put("au.com.iaglimited.mobile.safetyhub.nrma","Application Launched");
        data.put("au.com.iaglimited.mobile.safetyhub.pageName","Splash Screen");
        data.put("au.com.iaglimited.mobile.safetyhub.primaryCRODSId", getIagApplication().getUserCRODS());
        data.put("appdata.pageName", "Splash Screen");
        data.put("appdata.primaryCRODSId",getIagApplication().getUserCRODS());
        data.put("appdata.authState", "authenticated");

        // The state is sent once per onCreate with the name "Launch Screen"; the getUserCRODS
        // value appears under two keys.
        Analytics.trackState("Launch Screen", data);

        if(screenSize == 320)
        {
            Log.e("SplashActivity", "Device screen dpi: 320");
        }
        if(screenSize == 480)
        {
            Log.e("SplashActivity", "Device screen dpi: 480");
        }
        if(screenSize == 640)
        {
            Log.e("SplashActivity", "Device screen dpi: 640");
        }
        if(screenSize == 240)
        {
            Log.e("SplashActivity", "Device screen dpi: 240");
        }
        if(screenSize == 560)
        {
            Log.e("SplashActivity", "Device screen dpi: 560");
        }

        assetManager = getAssets();
        helveticaTypeFace = Typeface.createFromAsset(assetManager, "fonts/Helvetica.ttf");


        setContentView(R.layout.activity_splash);

        // If app is not installed from Google, app can be configured via deep link.
        if(!AppUtils.isInstalledFromGoogle(this)){
            Uri link = getIntent().getData();
            // Both query parameters must be present. A link with only apiEnvironmentHost=h is
            // ignored, while one with both host and key sets both values on the application
            // object.
            if(link!=null && link.getQueryParameter("apiEnvironmentHost") != null && link.getQueryParameter("apiEnvironmentApiKey") != null){
                String host = link.getQueryParameter("apiEnvironmentHost");
                String apiKey = link.getQueryParameter("apiEnvironmentApiKey");
                getIagApplication().setAPIEnvironmentHost(host);
                getIagApplication().setAPIEnvironmentApiKey(apiKey);
            }
        }

        splashScreenMoto = (TextView) findViewById(R.id.SplashScreenMoto);
        splashScreenMoto.setTypeface(helveticaTypeFace);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (firstAttached) {
            firstAttached = false;
            // Application setup runs once, after the window is attached
            getIagApplication().setupApplicationAfterLaunch();
        }

        // This branch sits outside the firstAttached guard, so it runs on every attach.
        if(getIagApplication().shouldShowOnboarding()) {

            startActivity(new Intent(getApplicationContext(), OnboardingActivity.class));
        }
        else {
            // postDelayed delays by 3500 milliseconds; the app then restarts from login, and
            // finishAffinity closes this splash screen and its task siblings.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getIagApplication().restartAppFromLoginPage(0);
                    finishAffinity();
                }
            }, 3500);

        }
    }

    /**
     * Left empty so back cannot leave the splash before the handoff.
     */
    @Override
    public void onBackPressed() {
        //Disable back button on this screen
    }
}

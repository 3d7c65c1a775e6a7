/*
 * Wraps the Tealium analytics library behind static methods: initialize creates one named
 * instance, and trackEvent and trackView look that instance up by the same name, send the data and
 * write a debug log line. Calls made before initialize find no instance and are dropped without
 * logging.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.tealium;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import au.com.ellemex.iag_loyalty_android.NRMA.AppUtils;

import com.tealium.library.Tealium;

import java.util.Locale;
import java.util.Map;

public final class TealiumHelper {

    private static final String TAG = "tealium";
    public static final String INSTANCE_NAME = "tealium";

    @SuppressLint("NewApi")
    public static void initialize(final Application application) {
        // The environment is prod when AppUtils.isInstalledFromGoogle returns true and dev
        // otherwise; the enum constant's name, "prod" or "dev", is the string passed to the
        // config.
        Tealium.createInstance(INSTANCE_NAME, Tealium.Config.create(application, "iag", "nrma-android-app", (AppUtils.isInstalledFromGoogle(application) ? TealiumConfigEnvironment.prod : TealiumConfigEnvironment.dev).name()));
    }

    public static void trackEvent (final String tag, final Map<String, Object> data) {
        Tealium tealium = Tealium.getInstance(INSTANCE_NAME);
        if (tealium!=null){
            tealium.trackEvent(tag,data);
            log("event",tag,data);
        }
    }

    public static void trackView (final String tag, final Map<String, Object> data) {
        Tealium tealium = Tealium.getInstance(INSTANCE_NAME);
        if (tealium!=null){
            tealium.trackView(tag,data);
            log("view",tag,data);
        }
    }

    private static void log(String type, String tag, Map<String,Object> data){
        // Locale.ROOT keeps the formatting independent of the device's language.
        Log.d(TealiumHelper.class.getSimpleName(), String.format(Locale.ROOT, "tracking sent TYPE:%s  TAG:(%s)  DATA:%s",type,tag,data.toString()));
    }

    enum TealiumConfigEnvironment {
        dev,prod
    }
}

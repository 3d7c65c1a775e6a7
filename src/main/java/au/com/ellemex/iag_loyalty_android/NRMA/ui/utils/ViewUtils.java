package au.com.ellemex.iag_loyalty_android.NRMA.ui.utils;

import android.content.Context;

/**
 * Size conversions for views built in code.
 */
public class ViewUtils {

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

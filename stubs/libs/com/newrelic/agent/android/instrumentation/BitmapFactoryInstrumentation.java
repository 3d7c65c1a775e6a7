// Stand-in for the New Relic agent's BitmapFactoryInstrumentation (not served here): passes
// straight through to BitmapFactory.
package com.newrelic.agent.android.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

/**
 * Decodes bitmaps through BitmapFactory unchanged.
 */
public class BitmapFactoryInstrumentation {

    public static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        return BitmapFactory.decodeStream(is, outPadding, opts);
    }
}

package au.com.ellemex.iag_loyalty_android.NRMA.service.resources;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.utils.IagFonts;

/**
 * Downloads a server icon font off the main thread and hands it to the callback, which then draws
 * its glyph.
 */
public class FontAsyncTask extends AsyncTask<Void, Void, Typeface> {

    public interface FontCallback {
        void handleFontNotFound();

        void handleFontFound(Typeface typeface);
    }

    private final Context context;
    private final String fontFile;
    private final String fontUrl;
    private final FontCallback callback;

    public FontAsyncTask(Context context, String fontFile, String fontUrl, FontCallback callback) {
        this.context = context.getApplicationContext();
        this.fontFile = fontFile;
        this.fontUrl = fontUrl;
        this.callback = callback;
    }

    @Override
    protected Typeface doInBackground(Void... params) {
        IagFonts.get(context, fontFile, fontUrl);
        // IagFonts falls back to the default font when the download fails, so only a font that
        // reached its remote map counts as found.
        return IagFonts.getFromMap(fontFile);
    }

    @Override
    protected void onPostExecute(Typeface typeface) {
        if (typeface == null) {
            callback.handleFontNotFound();
        } else {
            callback.handleFontFound(typeface);
        }
    }
}

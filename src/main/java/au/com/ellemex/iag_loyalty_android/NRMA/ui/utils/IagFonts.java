/*
 * Loads typefaces and caches them for the life of the process. One static map holds asset fonts
 * keyed by string resource id, and a second holds downloaded fonts keyed by file name. The asset
 * path reads the file path from the string resource. The remote path downloads the URL with the
 * application's OkHttp client, writes the body to the cache directory under the given file name,
 * then loads it from disk. Both paths fall back to the font_fs_joey asset font when loading
 * throws. getFromMap reads the remote cache without ever downloading.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.StringRes;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.R;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class IagFonts {

	private static Map<Integer, Typeface> fontsMap = new HashMap<>();
	private static Map<String, Typeface> remoteFontsMap = new HashMap<>();

	public static Typeface get(Context context, @StringRes int fontResId) {

		if(fontsMap.containsKey(fontResId)) {
			return fontsMap.get(fontResId);
		} else {
			try {
				// The string resource holds the asset file path, not the font name.
				Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getResources().getString(fontResId));
				fontsMap.put(fontResId, typeface);
				return typeface;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// default font
		return get(context, R.string.font_fs_joey);
	}

	/**
	 * Returns null until the remote get has succeeded for this name.
	 */
	public static Typeface getFromMap(String fontFileName) {
		if(remoteFontsMap.containsKey(fontFileName)) {
			return remoteFontsMap.get(fontFileName);
		} else {
			return null;
		}
	}

	/**
	 * The request uses execute(), so this blocks the calling thread until the whole font is
	 * downloaded and written.
	 */
	public static Typeface get(Context context, String fontFileName, String fullURL){
		if(remoteFontsMap.containsKey(fontFileName)) {
			return remoteFontsMap.get(fontFileName);
		} else {
			try {
				IAGApplication iagApplication = ((IAGApplication) context.getApplicationContext());
				Request.Builder request = new Request.Builder().url(fullURL);
				Response response = OkHttp3Instrumentation.newCall(iagApplication.getOkHttpClient(), OkHttp3Instrumentation.build(request)).execute();

				// An existing cache file with the same name is overwritten.
				File fontFile = new File(context.getCacheDir(), fontFileName);
				// The nested finally blocks close the file sink before the response, and they
				// close both even when writing fails.
				try {
					BufferedSink sink = Okio.buffer(Okio.sink(fontFile));
					try {
						sink.writeAll(response.body().source());
					} finally {
						sink.close();
					}
				} finally {
					response.close();
				}

				Typeface typeface = Typeface.createFromFile(fontFile.getPath());
				// The cache key is the file name, not the URL. A second URL with the same file
				// name gets the first font from the cache.
				remoteFontsMap.put(fontFileName,typeface);
				return  typeface;
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		// default font
		return get(context, R.string.font_fs_joey);
	}

}

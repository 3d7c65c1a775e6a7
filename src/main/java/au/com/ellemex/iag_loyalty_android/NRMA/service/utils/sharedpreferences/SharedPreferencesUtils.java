/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, with typed getters
 * and setters. Every write opens its own editor and calls commit, which writes to disk
 * synchronously on the calling thread. The boolean result of commit is ignored, so a failed write
 * goes unnoticed.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.utils.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private SharedPreferences sharedPreferences = null;

    public SharedPreferencesUtils(Context context, String filename) {

        sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {

        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public long getLong(String key, long defaultValue) {

        return sharedPreferences.getLong(key, defaultValue);
    }

    public void setLong(String key, long value) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void setInt(String key, int value) {

        // Does the same single-key commit as the other setters, written as one chained call.
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Removing an absent key does nothing, and afterwards the getters return their defaults for
     * that key.
     */
    public void remove(String key) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Clears every key in the file, not only those written through this instance, since all
     * instances opened with the same name share the file.
     */
    public void clearSharePreferences() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }
}

package au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.ProgressRequestBody;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a file or media content Uri into the File it names, for ProgressRequestBody.
 */
public class FileUtils {

    // a plain path or file:// Uri names the file directly; a content:// Uri is looked up in the
    // media store; null when no file is found
    public static File getFile(Context context, Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return new File(cursor.getString(0));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}

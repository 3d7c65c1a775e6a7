/*
 * Streams a file, resolved from a content Uri, as an OkHttp request body and reports upload
 * progress to a listener while OkHttp writes it. The constructor resolves the file once.
 * contentLength and writeTo both read its current length, and writeTo copies it in 4096-byte
 * chunks. It calls the listener each time the percentage rises by at least one point, and once
 * more with 100 after the last chunk.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils.ProgressRequestBody;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    private boolean isAlreadySending = false;

    private File             file;

    public interface ProgressListener {
        void onUploadProgress(int progressInPercent, long totalSize);
    }


    private ProgressListener listener;
    private MediaType        mediaType;

    private static final int DEFAULT_BUFFER_SIZE = 4096;
    private static final int UPDATE_PERCENT_THRESHOLD = 1;

    public ProgressRequestBody(Context context,
                               Uri uri,
                               ProgressListener listener) {
        Log.e("ProgressRequestBody", " progress request body constructor");
        file = FileUtils.getFile(context, uri);
        this.listener = listener;
        context.getContentResolver().getType(uri);
        // The media type is fixed to a zip archive, whatever type the Uri has.
        mediaType = MediaType.parse("application/zip");
    }

    @Override
    public MediaType contentType() {
        Log.e("ProgressRequestBody", "content type called");
        return mediaType;
    }

    @Override
    public long contentLength() throws IOException {
        Log.e("ProgressRequestBody", "content length called");
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        Log.e("ProgressRequestBody", "Write To called");

        long      fileLength = file.length();
        byte[]    buffer     = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in         = new FileInputStream(file);
        long      uploaded   = 0;
        int       lastProgressPercent = 0;

        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                Log.e("ProgressRequestBody", "while in Write To called");

                // Progress counts only the bytes written before this chunk. For a 10000-byte file
                // the reads see 0, 4096 and 8192 bytes, so 40 and 81 are reported but 0 is not. An
                // empty file never enters the loop, so this division is never reached for it.
                int progress = (int)((100 * uploaded) / fileLength);
                if(lastProgressPercent + UPDATE_PERCENT_THRESHOLD <= progress){
                    listener.onUploadProgress(progress, fileLength);
                    lastProgressPercent = progress;
                }

                uploaded += read;
                sink.write(buffer, 0, read);

            }
        } finally {
            in.close();
        }
        listener.onUploadProgress(100, fileLength);
    }
}

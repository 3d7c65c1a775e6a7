/*
 * Downscales each picked image so its longer side is at most about 1200 pixels, saves it as a PNG
 * in an ImagesToSend folder on external storage, and returns that folder's path. Each image is
 * decoded twice: once for its bounds only, to choose a power-of-two sample size, and once at that
 * size. The folder path is kept in a static field shared across calls.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.BaseUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class compressClass {

    /**
     * Stays empty until a first image is processed, so an empty list returns an empty string, not
     * null.
     */
    static String destinationFolder = "";

    /**
     * A method that compresses any image with a bitmap factory
     * @param listFiles - The list of Files coming from the File Picker Activity
     * @return - The path of a folder containing all the compressed images, or null if an image
     * could not be read or saved.
     */
    public static String decodeFile(List<File> listFiles) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        Bitmap y = null;
        // Files left in the folder by an earlier call would be zipped along with these.
        File[] oldFiles = new File(Environment.getExternalStorageDirectory(), "ImagesToSend").listFiles();
        if (oldFiles != null) for (File oldFile : oldFiles) oldFile.delete();
        for (int x = 0 ; x < listFiles.size(); x++) {
            try {
                FileInputStream fis = new FileInputStream(listFiles.get(x));
                BitmapFactoryInstrumentation.decodeStream(fis, null, o);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            }
            int IMAGE_MAX_SIZE = 1200;
            int scale = 1;
            // The sample size is the smallest power of two that brings the longer side to 1200 or
            // below. For 4000x3000, 1200/4000 is 0.3 and log(0.3)/log(0.5) is about 1.74, which
            // rounds up to 2, giving 4 and a 1000x750 bitmap.
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                scale = (int)Math.pow(2, (int) Math.ceil(Math.log(IMAGE_MAX_SIZE /
                        (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            y = null;
            try {
                FileInputStream fis = new FileInputStream(listFiles.get(x));
                y = BitmapFactoryInstrumentation.decodeStream(fis, null, o2);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            }
            // Returning here leaves the images already saved for earlier indexes in the folder.
            if (y == null) {
                return null;
            }
            Log.d("Compress Method", "Width :" + y.getWidth() + " Height :" + y.getHeight());
            destinationFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ImagesToSend";
            File droidImg = new File(destinationFolder);
            droidImg.mkdir();
            // Naming by list index keeps every output file distinct within one call.
            File ImagesToSend = new File(droidImg,"img_test_" + x + "_.png" );
            try {
                FileOutputStream fos = new FileOutputStream(ImagesToSend);
                // PNG is lossless, so the quality argument has no effect on the output.
                boolean saved = y.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                if (!saved) {
                    return null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return destinationFolder;
    }
}

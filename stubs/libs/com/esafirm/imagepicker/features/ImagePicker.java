// Stand-in for the esafirm ImagePicker (not served here): start() opens the system image picker
// (ACTION_GET_CONTENT, image/*) for result, and getImages() turns its result into Images with file
// paths, copying content:// images into the app's cache dir. The picker's own screen settings
// (folder mode, toolbar titles and colour, camera tile, camera folder, logging, return mode) have
// no system counterpart and are accepted without effect.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder for one image pick from an Activity, and the reader of its result.
 */
public class ImagePicker {

    /** The request code of the pick; no other request of the app uses it. */
    public static final int RC_IMAGE_PICKER = 2301;

    // The result arrives in a static call with only the Intent, so the context used to copy
    // content:// images and the limit of the last started pick are kept here.
    private static Context appContext;
    private static int pickLimit = Integer.MAX_VALUE;

    private final Activity activity;
    private boolean multi = false;
    private int limit = Integer.MAX_VALUE;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        return this;
    }

    public ImagePicker toolbarArrowColor(int color) {
        return this;
    }

    public ImagePicker multi() {
        multi = true;
        return this;
    }

    /**
     * The most images a multiple pick returns.
     */
    public ImagePicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        return this;
    }

    public ImagePicker enableLog(boolean enableLog) {
        return this;
    }

    /**
     * Opens the system picker; the result comes to the activity's onActivityResult.
     */
    public void start() {
        appContext = activity.getApplicationContext();
        pickLimit = multi ? limit : 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multi) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    /**
     * The picked images, at most the pick's limit. An image that cannot be read is left out.
     */
    public static List<Image> getImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        List<Image> images = new ArrayList<>();
        for (Uri uri : uris) {
            if (images.size() >= pickLimit) {
                break;
            }
            String path = toFilePath(uri, images.size());
            if (path != null) {
                images.add(new Image(path));
            }
        }
        return images;
    }

    private static String toFilePath(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || appContext == null) {
            return null;
        }
        // The copy is named .jpg like the uploads it is made for; image decoders read the real format
        // from the content.
        ContentResolver resolver = appContext.getContentResolver();
        File file = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}

package com.pelvitix.image.source;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * One device photo found by the picker scan: its MediaStore id, file path and folder. ImageLoader
 * decodes it into a thumbnail, cached under its path.
 */
public class ImageSource {
    /** Thumbnails are sampled down until both sides fit this size. */
    private static final int THUMB_SIZE = 256;

    private String imageId;
    private String path;
    private String folderName;

    public ImageSource(String imageId, String path, String folderName) {
        this.imageId = imageId;
        this.path = path;
        this.folderName = folderName;
    }

    public String getImageId() {
        return imageId;
    }

    public String getPath() {
        return path;
    }

    public String getFolderName() {
        return folderName;
    }

    /** The picker hands a photo back by this key: its path, or its content Uri when it has none. */
    public String getKey() {
        return path != null ? path : getContentUri().toString();
    }

    public Uri getContentUri() {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Long.parseLong(imageId));
    }

    /** Looks up the file path of a MediaStore image id; null when the provider has none. */
    public String queryPath(ContentResolver cr, String id) {
        Cursor cursor = null;
        try {
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Decodes a thumbnail, sampled by powers of two; from the file, else through the resolver. */
    public Bitmap decodeBitmap(Context context) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= THUMB_SIZE
                && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return decode(context, options);
    }

    private Bitmap decode(Context context, BitmapFactory.Options options) throws Exception {
        InputStream in = path != null && new File(path).exists() ? new FileInputStream(path)
                : context.getContentResolver().openInputStream(getContentUri());
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}

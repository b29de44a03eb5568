package com.pelvitix.pick.scan;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.pelvitix.image.source.ImageSource;

import java.io.File;

/**
 * Reads the device's photos from MediaStore, newest first, and groups them by folder.
 */
public class PhotoScanner {

    /**
     * root "." takes every photo; any other value keeps only the photos whose path starts with
     * it. Returns null when the provider cannot be read (no provider, no permission).
     */
    public static PhotoScanResult scan(Context context, String root) {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String selection = null;
        String[] args = null;
        if (root != null && !root.equals(".")) {
            selection = MediaStore.Images.Media.DATA + " LIKE ?";
            args = new String[]{root + "%"};
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, args,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return null;
            }
            PhotoScanResult result = new PhotoScanResult();
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String path = cursor.getString(1);
                String bucketId = cursor.getString(2);
                String bucketName = cursor.getString(3);
                File parent = path != null ? new File(path).getParentFile() : null;
                // Without bucket columns the photo's directory stands for its folder.
                if (bucketId == null) {
                    bucketId = parent != null ? parent.getPath() : "";
                }
                if (bucketName == null) {
                    bucketName = parent != null ? parent.getName() : "";
                }
                result.add(bucketId, new ImageSource(id, path, bucketName));
            }
            return result;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

/*
 * Resolves the Uri of a picked image to a file path. File Uris are read directly, and the document
 * id is parsed for the three known document providers. Other content Uris are resolved by asking
 * the provider for the media data column. getPath picks the case and getDataColumn runs the query;
 * every case it cannot handle ends in null.
 */
package com.evnorio.mypushop.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked image into a readable file path.
 */
public class ImageFilePath {

    /**
     * Handles file:// Uris, content:// Uris of the media store and the document providers
     * (external storage, downloads, media). Returns null when no path can be found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris are content Uris too, so this check must come before the plain content
        // branch, which would query the provider with the Uri unchanged.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            // For example, the id "image:42" splits into "image" and "42".
            final String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                        // For example, "primary:DCIM/a.jpg" becomes the external storage directory
                        // plus "/DCIM/a.jpg"; ids on any other volume give null.
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return null;
                case "com.android.providers.downloads.documents":
                    if (docId.startsWith("raw:")) {
                        // An id such as "raw:/storage/x.jpg" already holds the path, and
                        // substring(4) drops the four-character "raw:" prefix.
                        return docId.substring(4);
                    }
                    try {
                        final Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                        return getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    if (split.length < 2) {
                        return null;
                    }
                    Uri contentUri;
                    if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        // Any type other than video or audio, image included, is looked up among
                        // images.
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    // Selects the row whose _id is the second part of the id, e.g. 42 for
                    // "image:42".
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String column = MediaStore.MediaColumns.DATA;
        // try-with-resources closes the cursor when the block ends, and a null cursor from query
        // is allowed and simply not closed.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. getColumnIndexOrThrow throws if the result lacks the
                // column, and the catch below turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Turns an image file into a Base64 string of a JPEG at quality 60, first rotating the pixels
 * upright according to the file's EXIF orientation tag. converImageFIleToBase64 reads the tag and
 * passes the decoded bitmap to convertBitmapToCorrectOrientation for the rotation.
 */
package com.evnorio.mypushop.utils.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils {


    public static String converImageFIleToBase64(String path) {

        // Stays 1, the normal orientation, when EXIF cannot be read, so the image is still encoded
        // without rotation.
        int orientation = 1;

        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap original = BitmapFactory.decodeFile(path);

        Bitmap result = null;
        // Any positive tag goes through the rotation helper; normal and mirrored tags get 0
        // degrees there and come back as an unrotated copy.
        if (orientation > 0) {

            Bitmap rotated = convertBitmapToCorrectOrientation(original, orientation);
            result = rotated;
        } else {
            result = original;
        }


        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


        result.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);

        // NO_WRAP keeps the whole encoding on one line with no newline characters.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }


    private static Bitmap convertBitmapToCorrectOrientation(Bitmap bitmap, int orientation) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float degrees = 0f;

        // Only the three rotation tags set an angle; for example ROTATE_90 turns a 4000x3000
        // bitmap into a 3000x4000 one.
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                break;
        }

        matrix.preRotate(degrees);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }
}

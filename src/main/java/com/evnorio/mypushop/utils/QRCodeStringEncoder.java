/*
 * Encodes a string as a QR code with ZXing and paints the module matrix into an RGB_565 bitmap,
 * black for set modules and white otherwise. Two overloads do this on the calling thread and
 * return the bitmap. Two more run the same steps in an AsyncTask and hand the bitmap to an
 * OnEncoderFinish callback from onPostExecute. The overloads without a size use 150 by 150. If
 * encoding fails, the stack trace is printed and the result is null, both as the return value and
 * as the callback argument.
 */
package com.evnorio.mypushop.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRCodeStringEncoder {

    /**
     * Receives the finished bitmap, or null when encoding failed, on the UI thread, since
     * AsyncTask.onPostExecute runs there.
     */
    public interface OnEncoderFinish {
        void onFinish(Bitmap bitmap);
    }

    public Bitmap parseToBitmap(String qr) {
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix bitMatrix = null;

        try {
            bitMatrix = writer.encode(qr, BarcodeFormat.QR_CODE, 150, 150);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // bitMatrix stays null only if encode threw, so drawing is skipped and the method falls
        // through to return null.
        if (bitMatrix != null) {
            // The sizes are read from the matrix rather than from the requested values, so every
            // get(x, y) stays within its bounds.
            int height = bitMatrix.getHeight();
            int width = bitMatrix.getWidth();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            return bmp;
        }
        return null;
    }

    public Bitmap parseToBitmap(String qr,int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix bitMatrix = null;

        try {
            bitMatrix = writer.encode(qr, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (bitMatrix != null) {
            // WIDTH holds the matrix height and HEIGHT holds its width, and createBitmap and the
            // loops use them in swapped order. The bitmap therefore still comes out as matrix
            // width by matrix height.
            int WIDTH = bitMatrix.getHeight();
            int HEIGHT = bitMatrix.getWidth();
            Bitmap bmp = Bitmap.createBitmap(HEIGHT, WIDTH, Bitmap.Config.RGB_565);
            for (int x = 0; x < HEIGHT; x++) {
                for (int y = 0; y < WIDTH; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            return bmp;
        }
        return null;
    }

    /**
     * execute() queues the task on AsyncTask's default serial executor, so several calls encode
     * one after another rather than in parallel.
     */
    public void asyncParseToBitmap(final String qr, final OnEncoderFinish onEncoderFinish) {
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix bitMatrix = null;

                try {
                    bitMatrix = writer.encode(qr, BarcodeFormat.QR_CODE, 150, 150);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                if (bitMatrix != null) {
                    int height = bitMatrix.getHeight();
                    int width = bitMatrix.getWidth();
                    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    for (int x = 0; x < width; x++) {
                        for (int y = 0; y < height; y++) {
                            bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                        }
                    }

                    return bmp;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                onEncoderFinish.onFinish(bitmap);
            }
        };
        task.execute();
    }


    public void asyncParseToBitmap(final String qr,final int width, final int height, final OnEncoderFinish onEncoderFinish) {
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix bitMatrix = null;

                try {
                    bitMatrix = writer.encode(qr, BarcodeFormat.QR_CODE, width, height);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                if (bitMatrix != null) {
                    // These locals shadow the requested width and height parameters, which are
                    // needed only for encode.
                    int height = bitMatrix.getHeight();
                    int width = bitMatrix.getWidth();
                    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    for (int x = 0; x < width; x++) {
                        for (int y = 0; y < height; y++) {
                            bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                        }
                    }

                    return bmp;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                onEncoderFinish.onFinish(bitmap);
            }
        };
        task.execute();
    }

}

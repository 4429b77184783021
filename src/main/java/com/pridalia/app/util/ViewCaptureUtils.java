package com.pridalia.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pridalia.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps what a view shows: its picture, saved as the lock-screen skin file in the app's files.
 */
public class ViewCaptureUtils {

    public static Bitmap captureView(View view) {
        // At least 1 px each way, since createBitmap throws for a zero size; a view not yet laid
        // out gives a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The saved file's path, or null when it can't be written. */
    public static String saveImage(Bitmap bitmap) {
        File file = new File(MyApplication.getInstance().getFilesDir(), "lock_skin.png");
        // Always the same file, so each save replaces the last skin.
        return savePng(bitmap, file) ? file.getPath() : null;
    }

    /** Writes the picture to the file as a PNG; false when it can't be written. */
    public static boolean savePng(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

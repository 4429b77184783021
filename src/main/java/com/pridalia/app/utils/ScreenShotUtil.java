package com.pridalia.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.pridalia.app.util.ViewCaptureUtils;

import java.io.File;

/**
 * A picture of a part of the screen, saved to be shared.
 */
public class ScreenShotUtil {

	/** The view as it is drawn now, at its size. */
	public static Bitmap getBitmapByView(View view) {
		// A view that has not been laid out yet has width or height 0, and createBitmap then
		// throws.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Saves the picture as a PNG in the app's picture folder; its path, or null when it can't be written. */
	public static String savePic(Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory(), "/HongShanDanCiWang/image/");
		// The result is ignored. A folder that could not be made shows up as a failed write below.
		dir.mkdirs();
		// The timestamp gives every picture a new name, so earlier pictures are kept.
		File file = new File(dir, "report_" + System.currentTimeMillis() + ".png");
		if (!ViewCaptureUtils.savePng(bitmap, file)) {
			AppLog.error(ScreenShotUtil.class, "cannot write " + file);
			return null;
		}
		return file.getPath();
	}
}

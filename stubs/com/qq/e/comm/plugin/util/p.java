// Working replacement of the ad SDK's image decoding helpers.
package com.qq.e.comm.plugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class p {

	/** The size a bitmap is decoded for: the view's, or the given values when it has none yet. */
	public static a_2 a(ImageView view, int width, int height) {
		if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
			return new a_2(view.getWidth(), view.getHeight());
		}
		return new a_2(width, height);
	}

	/** The file as a Movie when it is a GIF, else null. */
	public static Movie a(File file) {
		byte[] header = new byte[4];
		try (InputStream in = new FileInputStream(file)) {
			if (in.read(header) != 4 || !"GIF8".equals(new String(header, "US-ASCII"))) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return Movie.decodeFile(file.getPath());
	}

	/** The file decoded to a Bitmap, sampled down to the view's size when it has one. */
	public static Bitmap a(File file, ImageView view) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		a_2 size = a(view, 0, 0);
		int sample = 1;
		if (size.b() > 0 && size.a() > 0) {
			while (options.outWidth / (sample * 2) >= size.b() && options.outHeight / (sample * 2) >= size.a()) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	public static final class a_2 {
		private final int width;
		private final int height;

		a_2(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int a() {
			return height;
		}

		public int b() {
			return width;
		}
	}
}

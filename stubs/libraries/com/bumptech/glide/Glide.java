package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the old Glide loader, whose static load(url).into(view) is no longer served: it
 * fetches the picture on a worker thread, decodes it and shows it in the view.
 */
public class Glide {

	private final String url;

	private Glide(String url) {
		this.url = url;
	}

	public static Glide load(String url) {
		return new Glide(url);
	}

	public void into(ImageView view) {
		into(view, 0);
	}

	/** The animation chose how the old loader faded the picture in; the stand-in shows it at once. */
	public void into(final ImageView view, int animation) {
		new Thread() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap picture = BitmapFactory.decodeStream(in);
					view.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(picture);
						}
					});
				} catch (IOException e) {
					Log.w("Glide", "no picture at " + url, e);
				}
			}
		}.start();
	}
}

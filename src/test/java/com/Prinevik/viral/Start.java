package com.Prinevik.viral;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.ApiStandIn;

/**
 * The start: runs the app as a device does, under Robolectric, against the API stand-in. It
 * launches the app with the launcher intent and, given -Dquery=..., types that query into the
 * action bar's search and submits it; then prints the texts on screen and writes
 * target/screen.png. Run it with: mvn -q test -Dtest=Start -Dquery=cats
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		ApiStandIn.start();
		try {
			MainActivity activity = Device.launch();
			String query = System.getProperty("query");
			if (query != null)
				Device.search(activity, query);
			Device.pause(3000);
			View screen = activity.getWindow().getDecorView();
			System.out.println(String.join("\n", Device.texts(screen)));
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			try (OutputStream out = new FileOutputStream("target/screen.png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			ApiStandIn.stop();
		}
	}
}

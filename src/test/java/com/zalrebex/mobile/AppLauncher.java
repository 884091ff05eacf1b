package com.zalrebex.mobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alnemex.ui.ScreenManagerAppInterface;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README), not part of the test suite: starts the server stand-in, opens
 * the app as the launcher does, prints the first screen's id and texts and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		AppDriver app = new AppDriver();
		app.startServer();
		try {
			app.launch();
			app.waitForScreen(51);
			System.out.println("screen " + ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
			for (String text : app.texts())
				System.out.println("  " + text);
			View root = app.controller.get().getWindow().getDecorView();
			// A view not yet laid out can be 0 wide or high, and createBitmap refuses 0, so each
			// side is at least 1.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The file is named after the shown screen, e.g. target/screen-51.png. The target
			// directory must already exist.
			File png = new File("target/screen-" + ScreenManagerAppInterface.vscreenPrimManager.cvscreenId + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot " + png);
			System.out.println("server:\n" + app.serverLog());
		} finally {
			// The server process is stopped even when waiting, drawing or writing fails.
			app.stop();
		}
	}
}

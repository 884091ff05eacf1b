package com.zalrebex.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnemex.ui.ScreenManagerAppInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: the bank server stand-in on 127.0.0.1 and the app started as the launcher does. */
class AppDriver {
	Process server;
	final List<String> serverLog = new ArrayList<>();
	ActivityController<alnemex> controller;

	/** Starts the stand-in on a free port with a copy of its data, and points the app at it. */
	void startServer() throws Exception {
		int port;
		// Port 0 lets the system choose a free port. The socket closes at once so the server can
		// bind that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// addData writes into the data, so each run gets its own copy and stubs/server/data is
		// never changed.
		Path data = Files.createTempDirectory("bankdata");
		// listFiles gives null when the directory is absent, and the loop then throws a
		// NullPointerException.
		for (File f : new File("stubs/server/data").listFiles())
			Files.copy(f.toPath(), data.resolve(f.getName()));
		server = new ProcessBuilder("java", "stubs/server/BankServer.java", "" + port, data.toString())
				.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// This first line is read before the reader thread starts, so it is always entry 0.
		// addData reads the data directory from it.
		serverLog.add(out.readLine());
		// Keeps draining the merged output so the process never stalls on a full pipe. Every line
		// also feeds waitForLog.
		Thread reader = new Thread(() -> {
			try {
				for (String l; (l = out.readLine()) != null;)
					synchronized (serverLog) {
						serverLog.add(l);
					}
			} catch (Exception e) {
			}
		});
		// A daemon thread does not keep the test JVM alive.
		reader.setDaemon(true);
		reader.start();
		// This must be set before launch so the app sees this port.
		System.setProperty("server.url", "http://127.0.0.1:" + port);
	}

	/** Adds a line to a data file of the running stand-in (its first output line names its data directory). */
	void addData(String file, String line) throws Exception {
		// The greedy match drops everything up to the last " data ", so "... data /tmp/bankdata1"
		// gives "/tmp/bankdata1".
		Path dir = java.nio.file.Paths.get(serverLog.get(0).replaceAll(".* data ", ""));
		// Newlines on both sides keep the line separate even when the file has no final newline.
		Files.write(dir.resolve(file), ("\n" + line + "\n").getBytes(), java.nio.file.StandardOpenOption.APPEND);
	}

	void stop() {
		if (server != null)
			server.destroy();
	}

	/** What the stand-in received and answered so far. */
	String serverLog() {
		// The reader thread appends at the same time; the lock gives a consistent snapshot.
		synchronized (serverLog) {
			return String.join("\n", serverLog);
		}
	}

	alnemex launch() {
		controller = Robolectric.buildActivity(alnemex.class).setup();
		return controller.get();
	}

	/** Draws the shown screen once, as the display does for each frame. */
	void frame() {
		View root = controller.get().getWindow().getDecorView();
		root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
	}

	/** Runs the main looper, letting the app's background threads work, until the screen is shown. */
	void waitForScreen(int id) {
		// After 20 s this gives up without failing, and the caller's own asserts then see the
		// wrong screen id.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (ScreenManagerAppInterface.vscreenPrimManager != null
					&& ScreenManagerAppInterface.vscreenPrimManager.cvscreenId == id)
				break;
		}
		// About ten more rounds (0.5 s) let the screen finish building after its id is set.
		for (int i = 0; i < 10; i++)
			idle();
	}

	static void idle() {
		// Robolectric's paused main looper runs queued tasks only when idled. The sleep gives the
		// app's background threads time in between.
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}
	}

	/** Runs the main looper until the stand-in's log matches, or 10 s have passed. */
	boolean waitForLog(String regex) {
		// DOTALL lets .* span the request line and the reply line under it.
		java.util.regex.Pattern p = java.util.regex.Pattern.compile(regex, java.util.regex.Pattern.DOTALL);
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			if (p.matcher(serverLog()).find())
				return true;
			idle();
		}
		return false;
	}

	/** The shown component whose ci (name) is given. */
	static View view(String ci) {
		return (View) alnemex.uiController.getMatchedComponent(ci);
	}

	/** Types into the text field of the component named ci, as a user would. */
	static void type(String ci, String text) {
		edit(view(ci)).setText(text);
	}

	/**
	 * Depth-first search that gives the first EditText, or null.
	 */
	static EditText edit(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = edit(((ViewGroup) v).getChildAt(i));
				if (e != null)
					return e;
			}
		return null;
	}

	/** Taps the component named ci. */
	static void tap(String ci) {
		view(ci).performClick();
		idle();
	}

	/** The texts of the shown views, in layout order. */
	static List<String> texts(View v, List<String> out) {
		// A hidden view is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	List<String> texts() {
		return texts(controller.get().getWindow().getDecorView(), new ArrayList<String>());
	}

	/** Types into the field named ci one key at a time, so its input filter sees each key. */
	static void typeKeys(String ci, String text) {
		for (int i = 0; i < text.length(); i++)
			edit(view(ci)).append(text.substring(i, i + 1));
	}

	/** The view showing text inside root (a choice, a segment, a day), or null. */
	static View withText(View root, String text) {
		// The text is trimmed before comparing, and the first match depth-first wins.
		if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null)
					return v;
			}
		return null;
	}

	/** The first shown view of the given kind inside root, or null. */
	static <T extends View> T find(View root, Class<T> kind) {
		// isShown needs the view and every ancestor to be visible.
		if (kind.isInstance(root) && root.isShown())
			return kind.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T v = find(((ViewGroup) root).getChildAt(i), kind);
			if (v != null)
				return v;
		}
		return null;
	}

	/** Taps the entry showing text inside the component named ci, as a user picks a choice. */
	static void pick(String ci, String text) {
		touch(withText(view(ci), text));
	}

	/** A finger put down on the view and lifted. */
	static void touch(View v) {
		long t = android.os.SystemClock.uptimeMillis();
		// Down and up at (1,1) in the view's own coordinates, 50 ms apart, so the view takes it as
		// a tap.
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** The texts of the popup (dialog) shown last, or an empty list when none is showing. */
	static List<String> popupTexts() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		List<String> out = new ArrayList<String>();
		// A dismissed dialog can still be the latest one, hence the isShowing check.
		return d == null || !d.isShowing() ? out : texts(d.getWindow().getDecorView(), out);
	}

	/** Runs the main looper until a popup shows, or 10 s have passed; its texts. */
	static List<String> waitForPopup() {
		long end = System.currentTimeMillis() + 10000;
		while (popupTexts().isEmpty() && System.currentTimeMillis() < end)
			idle();
		return popupTexts();
	}

	/** Taps the button showing text in the popup shown last. */
	static void tapInPopup(String text) {
		withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
		idle();
	}

	/** Logs in on screen 51 as a user would: types user and password and taps Log in. */
	void login(String user, String password) {
		waitForScreen(51);
		// the start-up exchanges (app authentication, inbox) are answered and shown first
		waitForLog("reqtype=RA.*\\n  < 0~N~2");
		waitForLog("mxsi=PBNFBG.*\\n  < ");
		// About 0.5 s of looper rounds lets the replies reach the screen before the popup check.
		for (int i = 0; i < 10; i++)
			idle();
		// the inbox popup (shown once a process) is put aside first, as a user would
		if (popupTexts().contains("Later"))
			tapInPopup("Later");
		type("usr", user);
		type("pwd", password);
		tap("btnLogin");
	}
}

package com.alnemex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.util.Timer;

/**
 * The loading animation component ("lo"): its background is an AnimationDrawable made of the
 * frames cut from the "imgredarc" strip (ScreenManagerAppInterface.bmpArray), started by an
 * AnimationTimerTask once the view has been placed.
 */
public class LoadingScreenUI extends View implements CustomUI {

	/** Time each frame is shown, in milliseconds. */
	private static final int FRAME_DURATION = 100;

	AnimationDrawable animationDrawable;
	private final String name;
	private final int compWidth;
	private boolean eventRegistered;

	public LoadingScreenUI(Context context, int compWidth, String name, boolean animate, int childStyleId) {
		super(context);
		this.name = name;
		this.compWidth = compWidth;
		animationDrawable = new AnimationDrawable();
		Bitmap[] frames = ScreenManagerAppInterface.bmpArray;
		// Null frames are skipped. A null array leaves an empty animation and no minimum size.
		if (frames != null) {
			for (int i = 0; i < frames.length; i++) {
				if (frames[i] != null) {
					animationDrawable.addFrame(new BitmapDrawable(context.getResources(), frames[i]), FRAME_DURATION);
				}
			}
			// The minimum size follows the first frame only. If that frame is null, no minimum is
			// set.
			if (frames.length > 0 && frames[0] != null) {
				setMinimumWidth(frames[0].getWidth());
				setMinimumHeight(frames[0].getHeight());
			}
		}
		setBackgroundDrawable(animationDrawable);
		if (animate) {
			// The task reads the background back, so it must run after it is set above.
			new Timer(true).schedule(new AnimationTimerTask(this), FRAME_DURATION);
		}
	}

	@Override
	public String validateDataOnly() {
		return null;
	}

	@Override
	public int getComponentType() {
		return CustomUI.LOADINGSCR_UI;
	}

	@Override
	public String getNameValue() {
		return name;
	}

	@Override
	public String[] getDataValue() {
		return null;
	}

	@Override
	public String getPCacheCursor() {
		return null;
	}

	@Override
	public String getSendLength() {
		return null;
	}

	@Override
	public int getCompWidth() {
		return compWidth;
	}

	@Override
	public int getCacheStatus() {
		return 0;
	}

	@Override
	public void doEventAction(int eventClassIndex, byte[] imageData) {
	}

	@Override
	public void doEventAction(int eventClassIndex, String[] data) {
	}

	@Override
	public void fireEvent(int eventType) {
	}

	@Override
	public int getAlignType() {
		return 0;
	}

	@Override
	public void setEventRegistered() {
		eventRegistered = true;
	}

	@Override
	public String validateComponent() {
		return null;
	}
}

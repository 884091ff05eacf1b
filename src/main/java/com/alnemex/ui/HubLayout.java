package com.alnemex.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

/**
 * Pages laid side by side: one child is shown at a time, and a horizontal swipe moves to the next
 * or the previous page. The page indicator under the pager is redrawn on every page change.
 */
public class HubLayout extends ViewFlipper {

	private float downX;
	/**
	 * The distance is taken from the screen width once, at construction.
	 */
	private final int swipeDistance;

	/**
	 * height is a layout height: pixels, or a LayoutParams constant such as WRAP_CONTENT.
	 */
	public HubLayout(Context context, int height) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height));
		// A swipe must cover a tenth of the screen width, e.g. 48 pixels on a 480 wide screen.
		swipeDistance = ScreenManager.screenWidth / 10;
	}

	public int getCurrentPage() {
		return getDisplayedChild();
	}

	/**
	 * Takes the touch from the page's own views once the finger has moved far enough sideways.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// After a move is intercepted, onTouchEvent never receives this down, so the start
			// point must be recorded here.
			downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - downX) > swipeDistance) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float distance = event.getX() - downX;
			// A leftward swipe (negative distance) moves forward. There is no wrap: at the last
			// page a leftward swipe and at the first page a rightward swipe do nothing.
			if (distance < -swipeDistance && getDisplayedChild() < getChildCount() - 1) {
				showNext();
				pageChanged();
			} else if (distance > swipeDistance && getDisplayedChild() > 0) {
				showPrevious();
				pageChanged();
			}
			break;
		}
		// Always true, so this view keeps receiving the rest of the gesture.
		return true;
	}

	private void pageChanged() {
		if (ScreenManagerAppInterface.vscreenPrimManager != null
				&& ScreenManagerAppInterface.vscreenPrimManager.screenIndicator != null) {
			ScreenManagerAppInterface.vscreenPrimManager.screenIndicator.invalidate();
		}
	}
}

package com.alnemex.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alnemex.util.ImageManager;

/**
 * Drag-and-drop list of check box rows. A drag starts when the row's drag handle is pressed
 * (PressStateListener sets touchDown); dropping on another row moves the item there, dropping
 * above or below the list removes it.
 */
public class TabLayoutGroup extends ListView {

	/** Set while the drag handle of a row is pressed. */
	static boolean touchDown = false;
	/** Colour of the row the dragged item is over, and of the dragged row itself. */
	static String focusedBackgroundColor = "-1";
	static String dragBackgroundColor = "-1";

	View selectedChild;
	View selectedRow;
	View currentChild;

	/** Row background per position for checked and unchecked rows. */
	String[] checkedStyles;
	String[] uncheckedStyles;
	AbsListView.LayoutParams[] selectedParams;
	AbsListView.LayoutParams[] unselectedParams;

	ListSelectionCallback dragListener;
	DataChangeListener dataChangeListener;
	IndexSelectedListener removeListener;

	boolean editable = true;
	private int dragFrom = INVALID_POSITION;
	private int dragTo = INVALID_POSITION;
	Context context;

	public TabLayoutGroup(Context context) {
		super(context);
		this.context = context;
		setCacheColorHint(Color.TRANSPARENT);
	}

	/**
	 * A style starting with "img" is an image name, "-1" clears the background, anything else is
	 * RRGGBB hex.
	 */
	void applyRowStyle(View row, String style) {
		// Rows scrolled out of the list have no child view.
		if (row == null || style == null)
			return;
		if (style.startsWith("img")) {
			row.setBackgroundDrawable(ImageManager.getAdjImage(context, style));
		} else if (style.equals("-1")) {
			row.setBackgroundColor(Color.TRANSPARENT);
		} else {
			// The first two digit pairs are red and green, and the rest is blue. For example,
			// "3366CC" gives rgb(51, 102, 204). Fewer than four characters throws.
			row.setBackgroundColor(Color.rgb(Integer.parseInt(style.substring(0, 2), 16),
					Integer.parseInt(style.substring(2, 4), 16), Integer.parseInt(style.substring(4), 16)));
		}
	}

	/** Gives a row already in the list its layout params. */
	void addItem(View child, AbsListView.LayoutParams params) {
		// setLayoutParams requests a new layout, so it is skipped when the params are already set.
		if (child.getLayoutParams() != params)
			child.setLayoutParams(params);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The list sits in the scrolling screen, so it is measured as tall as all its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When not editable the rows get no touches, so neither boxes nor handles react.
		if (!editable)
			return true;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The inactivity timer restarts on every touch, even when the list is not editable.
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		if (!editable)
			return true;
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (touchDown) {
				// A drag starts only on a down while the handle is pressed. A down elsewhere falls
				// through to the normal list handling.
				dragFrom = pointToPosition(x, y);
				dragTo = dragFrom;
				if (dragFrom != INVALID_POSITION) {
					// Keep a scrolling parent from taking the drag.
					getParent().requestDisallowInterceptTouchEvent(true);
					// getChildAt counts only visible children, so the adapter position is offset
					// by the first visible one.
					dragListener.onViewSelected(getChildAt(dragFrom - getFirstVisiblePosition()));
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragFrom != INVALID_POSITION) {
				int pos = pointToPosition(x, y);
				// The listener gets the new position and then the previous one. Points between
				// rows give INVALID_POSITION and keep the last target.
				if (pos != INVALID_POSITION && pos != dragTo) {
					dragListener.onItemChanged(pos, dragTo, this);
					dragTo = pos;
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// touchDown is cleared on every up or cancel, even when no drag started.
			touchDown = false;
			if (dragFrom != INVALID_POSITION) {
				// Only an up above or below the list removes the item at its original position. A
				// cancel never removes it, but it still commits a move.
				if (ev.getAction() == MotionEvent.ACTION_UP && (y < 0 || y > getHeight()))
					removeListener.onIndexSelected(dragFrom);
				else if (dragTo != dragFrom)
					dataChangeListener.moveItem(dragFrom, dragTo);
				dragFrom = INVALID_POSITION;
				dragTo = INVALID_POSITION;
				((BaseAdapter) getAdapter()).notifyDataSetChanged();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}

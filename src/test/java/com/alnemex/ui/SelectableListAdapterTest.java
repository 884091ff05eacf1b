/*
 * Builds a GridLayoutView list from action names and check flags, then measures and lays out its
 * list 480 wide at a chosen height. One case calls onIndexSelected twice on index 0 and expects
 * only the first row to be removed. The other scrolls a ten-row list to position 5 and checks a
 * row's box, expecting that row on screen to become the selected row.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;


import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personalise list: rows checked and rows dragged out of it. */
@RunWith(RobolectricTestRunner.class)
public class SelectableListAdapterTest {
	Activity activity;

	@Before
	public void setUp() {
		activity = Widgets.activity();
	}

	/**
	 * The list has child rows only after it is measured and laid out, and the row lookups below
	 * depend on them.
	 */
	GridLayoutView list(String[] actions, boolean[] checked, int height) {
		GridLayoutView grid = new GridLayoutView(activity, actions, "menu", 100, 0, null, null, null, checked, 1, 1, null, 0, (byte) 0, null, null, null);
		grid.tabLayout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		grid.tabLayout.layout(0, 0, 480, height);
		return grid;
	}

	@Test
	public void removingTheSameIndexAgainLeavesAnUncheckedRow() {
		GridLayoutView grid = list(new String[] { "a", "b", "c" }, new boolean[] { true, false, true }, 800);
		// The first call removes the checked row a; the second lands on row b, which is unchecked,
		// and is expected to leave it in place.
		grid.adapter.onIndexSelected(0);
		grid.adapter.onIndexSelected(0);
		assertEquals(Arrays.asList("b", "c"), grid.adapter.items);
	}

	@Test
	public void checkingARowOfAScrolledListSelectsThatRow() {
		String[] actions = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j" };
		GridLayoutView grid = list(actions, new boolean[10], 200);
		grid.tabLayout.setSelection(5);
		// A second layout pass makes the list rebuild its children starting from position 5 after
		// setSelection.
		grid.tabLayout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		grid.tabLayout.layout(0, 0, 480, 200);
		assertEquals(5, grid.tabLayout.getFirstVisiblePosition());
		// Child 1 is the second visible row, position 6, and its second child holds the checkbox.
		ViewGroup row = (ViewGroup) grid.tabLayout.getChildAt(1);
		((CheckBox) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).setChecked(true);
		assertSame(row, grid.tabLayout.selectedRow);
	}
}

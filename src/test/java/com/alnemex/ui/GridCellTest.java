/*
 * Checks that a GridCell, with repeatValue set to 1, accepts a row that is a plain LinearLayout
 * rather than a table row. The cell wraps the row in one container of its own, so the row's
 * grandparent is the cell.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridCellTest {

	@Test
	public void transparentCellShowsARowThatIsNotATableRow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScreenManagerAppInterface.repeatValue = 1;
		GridCell cell = new GridCell(activity, true, false, false, 0, 0);
		View row = new LinearLayout(activity);
		cell.addCell(row);
		assertEquals(cell, row.getParent().getParent());
	}
}

/*
 * Builds CalendarInputView date fields limited to 01/01/2020 through 31/12/2030, using a calendar
 * style placed in Styles.styleHash under id 5, and opens the month panel by clicking the input
 * field. The tests take the panel as the field's last child and its header as the panel's first
 * child, with previous at index 0 and next at index 2. The cases check that the first month cannot
 * page back, that paging forward changes the title but not the reported value, and that a
 * right-aligned field still shows the date.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnemex.parser.Property;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date field: range limits on paging, the value reported and the right-aligned layout. */
@RunWith(RobolectricTestRunner.class)
public class CalendarInputViewTest {
	Activity activity;

	@Before
	public void setUp() {
		activity = Widgets.activity();
		// One case sets the static isRightAlign to true, so each setup first sets it back to
		// false.
		ScreenManager.isRightAlign = false;
		// the calendar style of the default pageflow
		Property style = new Property(activity);
		// Name and value pairs; the loop below reads them two at a time.
		String[] attrs = { "bga", "white", "txch", "1A1A1A", "txsz", "16", "thc", "caltopbg", "tac", "white", "tuc", "normal", "tcc", "orange", "tsel", "orange" };
		for (int i = 0; i < attrs.length; i += 2)
			style.setValue(attrs[i], attrs[i + 1]);
		Styles.styleHash.put("5", style);
	}

	/** A field from 01/01/2020 to 31/12/2030 that starts at its first day, with its month panel open. */
	CalendarInputView openCalendar() {
		// Dates go in as ddMMyyyy, so "01012020" is expected to show as "01/01/2020".
		CalendarInputView calendar = new CalendarInputView(activity, "01012020", "31122030", null, 90, null, (byte) 0, (byte) 0, 0, true, 5, 5, "date", 5, false, null, null);
		calendar.inputField.performClick();
		return calendar;
	}

	/** The prev (0) or next (2) button in the header of the open panel. */
	static View headerButton(CalendarInputView calendar, int index) {
		// The panel opened by the click is the last child added to the field.
		ViewGroup panel = (ViewGroup) calendar.getChildAt(calendar.getChildCount() - 1);
		return ((ViewGroup) panel.getChildAt(0)).getChildAt(index);
	}

	@Test
	public void firstMonthCannotPageBack() {
		CalendarInputView calendar = openCalendar();
		assertFalse(headerButton(calendar, 0).isClickable());
	}

	@Test
	public void pagingWithoutPickingKeepsTheValue() {
		CalendarInputView calendar = openCalendar();
		headerButton(calendar, 2).performClick();
		assertEquals("February 2020", calendar.monthTitle.getText().toString());
		assertEquals("01/01/2020", calendar.getDataValue()[0]);
	}

	@Test
	public void rightAlignedFieldWithoutLabelShowsTheDate() {
		ScreenManager.isRightAlign = true;
		CalendarInputView calendar = new CalendarInputView(activity, "01012020", "31122030", null, 90, null, (byte) 0, (byte) 0, 0, true, 5, 5, "date", 5, false, null, null);
		assertNotNull(withText(calendar, "01/01/2020"));
	}

	/**
	 * Searches the tree depth first and returns the first TextView whose text equals the given
	 * string, or null if none does.
	 */
	static View withText(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = withText(((ViewGroup) root).getChildAt(i), text);
			if (v != null)
				return v;
		}
		return null;
	}
}

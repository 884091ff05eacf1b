/*
 * Checks the input filter of an EditFieldHolder that starts as ab. Appending six characters would
 * make 8, and the paste is refused whole; appending three reaches exactly 5 and is kept. A replace
 * that shortens the text to xy is also kept.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Editable;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegexInputFilterTest {

	@Test
	public void pasteKeepsToTheMaximumLength() {
		Activity activity = Widgets.activity();
		EditFieldHolder field = new EditFieldHolder(activity, "ab", null, 90, 0, 0, false, 0, 5, 0, (byte) 0, (byte) 0, (byte) 0, 1, "ref", null, 0, 0, null, 0, 1, false, 0);
		Editable text = field.editText.getText();
		text.append("cdefgh");
		assertEquals("ab", text.toString());
		text.append("cde");
		assertEquals("abcde", text.toString());
		text.replace(0, 5, "xy");
		assertEquals("xy", text.toString());
	}
}

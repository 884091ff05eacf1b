/*
 * Checks StringVector's conversion both ways between text and the form where each character is U
 * plus four hex digits. It also covers the two-digit form, whose high byte comes from
 * ScreenManager.strLangUnicodeAppendData, and shows that text not in either form comes back
 * unchanged.
 */
package com.alnemex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alnemex.ui.ScreenManager;

import org.junit.Test;

/** The protocol's unicode form, both ways; plain text is left alone. */
public class StringVectorTest {

	@Test
	public void roundTrip() {
		String text = "Salde \u4f59\u989d";
		String encoded = StringVector.convertStringToUnicode(text);
		// "Sa" becomes U0053U0061.
		assertEquals("U0053U0061", encoded.substring(0, 10));
		assertEquals(text, StringVector.convertUnicodeToString(encoded));
		assertEquals("AB", StringVector.convertUnicodeToString("u0041u0042"));
		assertArrayEquals(new String[] { "A", "x" }, StringVector.convertUnicodeToString(new String[] { "U0041", "x" }));
	}

	@Test
	public void plainTextPassesThrough() {
		assertEquals("User", StringVector.convertUnicodeToString("User"));
		assertEquals("Ubad1 x", StringVector.convertUnicodeToString("Ubad1 x"));
		assertEquals("cube", StringVector.convertUnicodeWithTwoDigitToString("cube"));
	}

	@Test
	public void twoDigitFormTakesLanguageHighByte() {
		ScreenManager.strLangUnicodeAppendData = "06";
		// With language byte "06", U28 gives 0628 and U2A gives 062A.
		assertEquals("\u0628\u062A", StringVector.convertUnicodeWithTwoDigitToString("U28U2A"));
		ScreenManager.strLangUnicodeAppendData = "00";
	}
}

package com.alnemex.util;

import com.alnemex.ui.ScreenManager;

/**
 * The protocol's form for international text: every character as "U" (or "u") and four hex
 * digits, e.g. "U0041U0042" = "AB". The two-digit form writes only the low byte ("U41U42"); the
 * high byte is ScreenManager.strLangUnicodeAppendData ("00" unless the language sets another).
 * A string is decoded only when it consists entirely of such units, so plain text passes
 * through unchanged.
 */
public class StringVector {

	public static String convertUnicodeToString(String text) {
		return decode(text, 4, "");
	}

	public static String[] convertUnicodeToString(String[] texts) {
		if (texts == null)
			return null;
		String[] result = new String[texts.length];
		for (int i = 0; i < texts.length; i++)
			result[i] = convertUnicodeToString(texts[i]);
		return result;
	}

	public static String convertUnicodeWithTwoDigitToString(String text) {
		return decode(text, 2, ScreenManager.strLangUnicodeAppendData);
	}

	/** Each character as "U" and four upper-case hex digits. */
	public static String convertStringToUnicode(String text) {
		if (text == null)
			return null;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			// OR-ing 0x10000 pads to four digits before the leading 1 is dropped, e.g. 'A' 0x41 ->
			// "10041" -> "0041".
			String hex = Integer.toHexString(text.charAt(i) | 0x10000).substring(1);
			buffer.append("U").append(hex.toUpperCase());
		}
		return buffer.toString();
	}

	private static String decode(String text, int digits, String highByte) {
		// The length must be a multiple of digits + 1: with four digits "U0041" is decoded, "U004"
		// returned unchanged.
		if (text == null || text.length() == 0 || text.length() % (digits + 1) != 0)
			return text;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); i += digits + 1) {
			char marker = text.charAt(i);
			String hex = text.substring(i + 1, i + 1 + digits);
			if ((marker != 'U' && marker != 'u') || !hex.matches("[0-9a-fA-F]+"))
				return text;
			// In the two-digit form the high byte goes in front, e.g. "U41" with "00" parses
			// "0041".
			buffer.append((char) Integer.parseInt(highByte + hex, 16));
		}
		return buffer.toString();
	}
}

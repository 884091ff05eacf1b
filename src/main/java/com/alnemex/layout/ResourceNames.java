/*
 * Holds the drawable name that BitmapLoader falls back to when decoding fails.
 */
package com.alnemex.layout;

public final class ResourceNames {
	
	public static String fallbackResourceName = "dummy";
}

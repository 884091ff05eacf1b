package com.alnemex.util;

/**
 * Images stored as text (table Image, R segments) are hex strings, two digits per byte.
 */
public class ImageDataDecoder {

	public static byte[] decode(String hexData) {
		// Whitespace, line breaks included, is removed first so that every two characters form one
		// byte.
		return MClientUtils.HexStringToByteArray(hexData.replaceAll("\\s", ""));
	}
}

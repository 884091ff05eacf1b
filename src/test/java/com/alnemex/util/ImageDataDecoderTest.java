/*
 * decode turns hex text into bytes, skipping spaces and line breaks and taking lower-case digits.
 */
package com.alnemex.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ImageDataDecoderTest {

	@Test
	public void hexTextToBytes() {
		assertArrayEquals(new byte[] { (byte) 0x89, 0x50, 0x4E, 0x47 }, ImageDataDecoder.decode(" 8950\n4e47 "));
	}
}

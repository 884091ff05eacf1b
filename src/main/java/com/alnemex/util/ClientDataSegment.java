package com.alnemex.util;

/**
 * One segment of a server response, as ClientHelper.parseResponse fills it: the descriptor
 * "recordCount*type" and the values that follow it.
 */
public class ClientDataSegment {
	public int recordCount;
	public int segmentType;
	/**
	 * fieldCount values make one record, so record r starts at values[r * fieldCount].
	 */
	public int fieldCount;
	public int dataCount;
	public String segmentKey;
	/** recordCount * fieldCount values, in response order. */
	public String[] values;
}

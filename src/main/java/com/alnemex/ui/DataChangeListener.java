package com.alnemex.ui;

/**
 * from and to are row positions, before and after the drag.
 */
public interface DataChangeListener
{
	/**
	 * Called when a row is dragged from one position to another.
	 */
	public void moveItem(int from, int to);
}

/*
 * Callback that receives the index of a selected item.
 */
package com.alnemex.ui;

public interface IndexSelectedListener
{
	public void onIndexSelected(int index);
}

/*
 * Returns true for every long click, so the view's default long-press behaviour never runs.
 */
package com.alnemex.ui;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener
{
	final EditFieldHolder field;
	
	LongClickConsumer(EditFieldHolder field)
	{
		this.field = field;
	}

	@Override
	public boolean onLongClick(View v) 
	{
		return true;
	} 
}

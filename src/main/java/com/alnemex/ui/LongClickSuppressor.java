/*
 * Swallows each long press by returning true; the stored field is never read.
 */
package com.alnemex.ui;

import android.view.View;

class LongClickSuppressor implements View.OnLongClickListener
{
	final EditFieldHolder field;

	LongClickSuppressor(EditFieldHolder field)
	{
		this.field = field;
	}

	@Override
	public boolean onLongClick(View v) 
	{
		return true;
	}
}

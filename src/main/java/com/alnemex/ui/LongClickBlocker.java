/*
 * Consumes every long click on the edit field by returning true, so no default long-press handling
 * follows.
 */
package com.alnemex.ui;

import android.view.View;

class LongClickBlocker implements View.OnLongClickListener
{
	final EditFieldHolder field;

	LongClickBlocker(EditFieldHolder field)
	{
		this.field = field;
	}

	@Override
	public boolean onLongClick(View v) 
	{
		return true;
	}

}

/*
 * When run, adds the field's textWatcher to its edit text; each run adds it once more.
 */
package com.alnemex.ui;

class TextWatcherRegistrar implements Runnable
{
	final EditFieldHolder field;
	
	TextWatcherRegistrar(EditFieldHolder field)
	{
		this.field = field;
	}
	
	@Override
	public void run() 
	{
		field.editText.addTextChangedListener(field.textWatcher);	
	}
}

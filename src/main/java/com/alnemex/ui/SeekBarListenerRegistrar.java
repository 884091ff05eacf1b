/*
 * When run, attaches the panel's seekListener to its seek bar; until then, progress changes are
 * not reported to it.
 */
package com.alnemex.ui;

class SeekBarListenerRegistrar implements Runnable
{
	final SliderUI panel;
	
	SeekBarListenerRegistrar(SliderUI panel)
	{
		this.panel = panel;
	}

	@Override
	public void run() 
	{
		panel.seekBar.setOnSeekBarChangeListener(panel.seekListener);
	}
}

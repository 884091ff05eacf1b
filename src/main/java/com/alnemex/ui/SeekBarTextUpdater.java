/*
 * Writes the display value for the seek bar's current progress into the value label, followed by a
 * space and the suffix when one is set.
 */
package com.alnemex.ui;

import android.widget.SeekBar;

class SeekBarTextUpdater implements SeekBar.OnSeekBarChangeListener
{
	final SliderUI panel;
	
	SeekBarTextUpdater(SliderUI panel)
	{
		this.panel = panel;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
	{
		try
		{
			// Progress is used directly as an index into displayValues: progress 2 with suffix
			// "km" shows displayValues[2] + " km". An index past the array throws and leaves the
			// old text.
			panel.gravityFlag = panel.seekBar.getProgress();

			if(panel.suffix==null)
			{
				panel.valueLabel.setText(panel.displayValues[panel.gravityFlag]);
			}
			else
			{
				panel.valueLabel.setText(panel.displayValues[panel.gravityFlag] + " " + panel.suffix);
			}
		}
		catch (Exception e) 
		{
			
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) 
	{

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) 
	{

	}
}

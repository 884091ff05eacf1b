/*
 * Sends a click on the segment control's right part by the prefix of rightTextTag. "usrap*" shows
 * the named popup, "mx_popup" the holder's popup, and "mx_locate" centres the map if one exists.
 * Any other tag goes to the screen manager with rightEnabled, and exceptions are swallowed.
 */
package com.alnemex.ui;

import android.view.View;

class PopupClickListener implements View.OnClickListener
{
	final SegmentControl holder;
	
	PopupClickListener(SegmentControl holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) 
	{
		try 
		{
			if(holder.rightTextTag!= null)
			{

				if(holder.rightTextTag.startsWith("usrap*"))
				{
					// The popup name is the text after the first asterisk: "usrap*abc" shows
					// "abc".
					ScreenManager.cvscreenManagerAppInterface.displayPopup(holder.rightTextTag.substring(holder.rightTextTag.indexOf("*")+1));
				}
				else if(holder.rightTextTag.startsWith("mx_popup"))
				{
					holder.showPopup();
				}
				else if(holder.rightTextTag.startsWith("mx_locate"))
				{
					if(ScreenManager.cvscreenManagerAppInterface.mapUI != null)
					{
						ScreenManager.cvscreenManagerAppInterface.mapUI.centerOnCurrentLocation();
					}
				}
				else
				{
					ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(holder.rightTextTag, holder.rightEnabled);
				}
			}
		} 
		catch (Exception e) 
		{
			
		}
	}
}

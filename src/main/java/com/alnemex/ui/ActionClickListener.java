/*
 * Sends a click on the segment control's left part to a popup, the map or the primary screen
 * manager, chosen by the prefix of the holder's altText. A null altText makes the click do
 * nothing.
 */
package com.alnemex.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
	final SegmentControl holder;
	
	ActionClickListener(SegmentControl holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) 
	{
		if(holder.altText !=null)
		{	

			// Only the text after the first asterisk is passed on: "usrap*abc" asks displayPopup
			// to show "abc".
			if(holder.altText.startsWith("usrap*"))
			{
				ScreenManager.cvscreenManagerAppInterface.displayPopup(holder.altText.substring(holder.altText.indexOf("*")+1));
			}

			else if(holder.altText.startsWith("mx_popup")){
				holder.showPopup();

			}
			else if(holder.altText.startsWith("mx_locate")){
				if(ScreenManager.cvscreenManagerAppInterface.mapUI != null)
				{
					ScreenManager.cvscreenManagerAppInterface.mapUI.centerOnCurrentLocation();
				}
			}

			else
			{
				// Any other altText is passed whole, together with leftEnabled.
				ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(holder.altText, holder.leftEnabled);
			}

		}	
	}
}

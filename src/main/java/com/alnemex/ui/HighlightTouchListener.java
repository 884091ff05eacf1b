/*
 * Restyles a link button while it is pressed: a press applies pressedBackground and
 * pressedTextColor, and a release or cancel applies normalBackground and normalTextColor. Each
 * touch first restarts the inactivity timeout timer. The method returns false, so the touch is not
 * consumed and the button's click listener still fires.
 */
package com.alnemex.ui;

import android.graphics.Color;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

class HighlightTouchListener implements View.OnTouchListener {
    final LinkButtonUI target;
    
    HighlightTouchListener(LinkButtonUI button) {
	    target = button;
    }

	public boolean onTouch(View v, MotionEvent event) {
       // A malformed colour string throws inside this try and is swallowed, which leaves the rest
       // of that event's restyling undone.
       try{
            // Runs for every touch event, including moves, not only for press and release.
            ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
           if(event.getAction()==MotionEvent.ACTION_DOWN){
               // A null pressed background leaves the current background in place, while a null
               // normal background on release clears it to transparent.
               if(target.pressedBackground!=null){
                   
                   // Background strings take three forms. A name starting with "img" is looked up
                   // as a resource, and an unknown name (-1) clears the background with resource
                   // 0. The value "-1" keeps the current background. Anything else is read as six
                   // hex digits: for example "FF8000" parses to 255, 128 and 0.
                   if(target.pressedBackground.startsWith("img")){                        
                     int imgID=ScreenManager.cvscreenManagerAppInterface.getResourceID(target.pressedBackground);
                      if(imgID!=-1){
                           target.setBackgroundResource(imgID);
                      }else{
                          target.setBackgroundResource(0);
                      }
                   }else if(!target.pressedBackground.equals("-1")){
            	      int[] componentRGB={Integer.parseInt(target.pressedBackground.substring(0,2),16),Integer.parseInt(target.pressedBackground.substring(2,4),16),Integer.parseInt(target.pressedBackground.substring(4),16)};
                      target.setBackgroundColor(Color.rgb(componentRGB[0],componentRGB[1],componentRGB[2]));
                   }
               }
            // The label is rebuilt as centered, underlined HTML in this state's text colour, which
            // must be hex digits without the leading #.
            target.setText(Html.fromHtml("<center><u><font color=\"#"+target.pressedTextColor+"\">"+target.label+"</font></u></center>"));
           }
           if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
               if(target.normalBackground!=null){
                   
                      if(target.normalBackground.startsWith("img")){
                          int imgID=ScreenManager.cvscreenManagerAppInterface.getResourceID(target.normalBackground);
                          if(imgID!=-1){
                                target.setBackgroundResource(imgID);
                          }else{
                                target.setBackgroundResource(0);
                          }
                              
                       }else if(!target.normalBackground.equals("-1")){
                           int[] componentRGB={Integer.parseInt(target.normalBackground.substring(0,2),16),Integer.parseInt(target.normalBackground.substring(2,4),16),Integer.parseInt(target.normalBackground.substring(4),16)};
                           target.setBackgroundColor(Color.rgb(componentRGB[0],componentRGB[1],componentRGB[2]));
                           }
                       }else{
                           target.setBackgroundColor(Color.TRANSPARENT);
                       }
           target.setText(Html.fromHtml("<center><u><font color=\"#"+target.normalTextColor+"\">"+target.label+"</font></u></center>"));
           }
             }catch(Exception e){
            
           }
		return false;
	}

}

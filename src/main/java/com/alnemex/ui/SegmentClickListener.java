/*
 * Handles a tap on a SegmentControl segment. The tapped view's id becomes the selected index,
 * every segment is restyled as selected or not, the control updates and fires its events, and the
 * segment's alternate value then picks a follow-up action. Backgrounds come from the control's own
 * normal and selected resource names when both arrays exist, otherwise from shared left, middle
 * and right resources chosen by position. Alternate values can switch the map type, change the
 * language and dispatch a screen event, or go straight to the screen manager as a UI event.
 */
package com.alnemex.ui;

import android.view.View;

class SegmentClickListener implements View.OnClickListener {

    final SegmentControl control;

    SegmentClickListener(SegmentControl control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        // The view id is the index into segmentViews, altValues and updateFlags, so segments must
        // carry ids equal to their positions.
        control.selectedIndex = v.getId();
         for (int i = 0; i < control.segmentViews.length; i++) {
             {
             	// Each segment is styled inside its own try, so a failure on one still lets the
             	// rest be restyled.
             	try{
 					if(control.normalBgs!=null && control.selectedBgs!=null)
 					{
 						// This path changes only backgrounds; text colors stay as they were.
 						if (i == control.selectedIndex)
 						 {
								control.segmentViews[i].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(control.selectedBgs[i]));
						   }
 						else
 						   {
                          control.segmentViews[i].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(control.normalBgs[i]));
                    	  }
 				   }
 					else
 					{
                     if (i == control.selectedIndex) {
                         // Position 0 is tested first, so a control with a single segment uses the
                         // left resources.
                         if (i == 0) {
                             control.segmentViews[i].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                                     .getResourceID("seg_left_on"));
                         } else if (i == control.segmentViews.length - 1) {
                             control.segmentViews[i].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                                     .getResourceID("seg_right_on"));
                         } else {
                             control.segmentViews[i].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                                     .getResourceID("seg_mid_on"));
                         }
                         control.segmentViews[control.selectedIndex].setTextColor(control.focusTextColor);
                     } else {
                         if (i == 0) {
                             control.segmentViews[i].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                                     .getResourceID("seg_left"));
                         } else if (i == control.segmentViews.length - 1) {
                             control.segmentViews[i].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                                     .getResourceID("seg_right"));
                         } else {
                             control.segmentViews[i].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                                     .getResourceID("seg_mid"));
                         }
                         control.segmentViews[i].setTextColor(control.textColor);
                     }
                     
                  }
 				}catch(Exception e){}
             
         }   }
         // Events fire after restyling: 0 on every click, then 1 with valueChanged set only when a
         // cache key exists.
         control.updateSelection();
         control.fireEvent(0);
         
         //Data Caching Support
         if (control.cacheKey != null) {
             control.valueChanged = true;
             control.fireEvent(1);
         }
         if (control.altValues != null) {
             // The character right after "MAP_" is the map type, e.g. "MAP_2" gives 2; only that
             // one character is read, so "MAP_12" gives 1.
             if (control.altValues[control.selectedIndex].startsWith("MAP_")) {
                 if (ScreenManager.cvscreenManagerAppInterface.mapUI != null) {
                     int type = Integer.parseInt(control.altValues[control.selectedIndex].substring(4, 5));
                     ScreenManager.cvscreenManagerAppInterface.mapUI.setMapType(type);
                 }

             }
             else if (control.altValues[control.selectedIndex].startsWith("mx_mapview")) {
                 // for street map view
                 if (ScreenManager.cvscreenManagerAppInterface.mapUI != null) {
                     ScreenManager.cvscreenManagerAppInterface.mapUI
                             .setMapType(0);
                 }

             }
             else if (control.altValues[control.selectedIndex].startsWith("mx_satetilemapview")) {
                 // for satelite view
                 if (ScreenManager.cvscreenManagerAppInterface.mapUI != null) {
                     ScreenManager.cvscreenManagerAppInterface.mapUI
                             .setMapType(1);
                 }

             }
             else if (control.altValues[control.selectedIndex].startsWith("mx_hybridmapview")) {
                 // for hybrid view
                 if (ScreenManager.cvscreenManagerAppInterface.mapUI != null) {
                     ScreenManager.cvscreenManagerAppInterface.mapUI
                             .setMapType(2);
                 }

             }
             else if (control.altValues[control.selectedIndex].startsWith("mx_directions")) {
                 // nothing to do here
             }
             else if (control.altValues[control.selectedIndex].equals("usrcall")) {
                 // The exact value "usrcall" leads to no action.
                 if (control.values != null) {

                 }
             }
             else if (control.altValues[control.selectedIndex].startsWith("lang_")) {
                 // Split on "_", e.g. "lang_x_home" gives language "x" and event "home".
                 String[] vals = control.altValues[control.selectedIndex].split("_");
                 if (vals != null) {
                     try {
                         // Comparing isRightAlign before and after setLanguage records whether the
                         // new language flipped the text direction.
                         boolean previousAlignment = ScreenManager.isRightAlign;
                         ScreenManagerAppInterface
                                 .setLanguage(vals[1]);
                         if (previousAlignment == ScreenManager.isRightAlign) {
                         	ScreenManagerAppInterface.isLanguageAlignmentChanged = false;
                         } else {
                        	 ScreenManagerAppInterface.isLanguageAlignmentChanged = true;
                         }
                         // With fewer than three parts the language has already changed when
                         // reading the event part fails; the error is swallowed and no event is
                         // dispatched.
                         ScreenManagerAppInterface.vscreenPrimManager
                                 .handleUIEventNoValidation(
                                         vals[2],
                                         control.updateFlags[control.selectedIndex]);
                     } catch (Exception e) {
                     }
                 }
             }
             else {
                 // Outside the lang_ branch nothing is caught, so an out-of-range index here
                 // escapes from onClick.
                 ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(
                         control.altValues[control.selectedIndex], control.updateFlags[control.selectedIndex]);
             }
         }
     }

}

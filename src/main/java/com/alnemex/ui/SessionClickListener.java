/*
 * Runs the navigation bar's right action on click, first unpacking session-prefixed actions.
 */
package com.alnemex.ui;

import android.view.View;

import com.alnemex.util.MClientUtils;

class SessionClickListener implements View.OnClickListener
{
    final NavigationBar target;
    SessionClickListener(NavigationBar componentHolder)
    {
        target = componentHolder;
    }
    public void onClick(View v)
    {            
        // An action such as "mx_sesn_home_user_42" splits into [mx, sesn, home, user, 42].
        // rightAction becomes "home" for this click and later ones, and session key "user" gets
        // "42".
        if(target.rightAction.startsWith("mx_sesn_"))
        {
            String[] parts = target.rightAction.split("_");
            if(parts.length>2)
            {
                target.rightAction = parts[2];
            }
            if(parts.length>4)
            {
                MClientUtils.setSessionData(parts[3], parts[4]);
            }
        }
        // The flag is set before performAction, so later clicks are skipped until it is cleared or
        // the frame is in the foreground.
        if(!ScreenManagerAppInterface.isComClicked ||ScreenManagerAppInterface.isFrameForeGround ){
        ScreenManagerAppInterface.isComClicked =true; 
        target.performAction(target.rightAction,target.rightIsPopup,target.leftIsCall);
        }
    }
}

package com.alnemex.ui;

import android.view.View;

import com.alnemex.util.MClientUtils;

/**
 * Runs a navigation bar's left action, first unpacking "mx_sesn_" actions of the form
 * mx_sesn_action_key_value, which store value under key in session data (the left-hand twin of
 * SessionClickListener).
 */
class NavLeftClickListener implements View.OnClickListener
{
    final NavigationBar target;
    NavLeftClickListener(NavigationBar navigationBar)
    {
        target = navigationBar;
    }
    public void onClick(View v)
    {
        if(target.leftAction.startsWith("mx_sesn_"))
        {
            // Example: "mx_sesn_home_user_42" runs action "home" and stores "42" under "user".
            // Underscores inside the key or value shift the parts.
            String[] parts = target.leftAction.split("_");
            if(parts.length>2)
            {
                // leftAction is overwritten, so later clicks no longer see the prefix and store no
                // session data.
                target.leftAction = parts[2];
            }
            if(parts.length>4)
            {
                MClientUtils.setSessionData(parts[3], parts[4]);
            }
        }
        // While isComClicked is set, clicks are ignored unless isFrameForeGround is true.
        if(!ScreenManagerAppInterface.isComClicked ||ScreenManagerAppInterface.isFrameForeGround ){
        ScreenManagerAppInterface.isComClicked =true;
        target.performAction(target.leftAction,target.leftIsPopup,target.rightIsCall);
        }
    }
}

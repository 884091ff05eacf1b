/*
 * Swaps the navigation bar's left button background between a pressed image and a normal image as
 * the button is touched. The chosen image name is recorded in the bar's leftImage, and the button
 * is then resized through setButtonHeight. When Styles gives a left-button image, that one image
 * is used for both press and release. Otherwise, back-style bars that are not right-aligned use
 * the back images, and all other bars use the small button images. Only ACTION_DOWN and ACTION_UP
 * change anything.
 */
package com.alnemex.ui;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class NavButtonTouchListener implements View.OnTouchListener 
{
    /**
     * Navigation bar whose style, flags, context, leftImage and leftButton are read and updated on
     * each touch.
     */
    final NavigationBar target;
    NavButtonTouchListener(NavigationBar navigationBar)
    {
        target = navigationBar;
    }
    public boolean onTouch(View v, MotionEvent event) 
    {
        Drawable pressedImage = null;
        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN) {
              String styleImageName = Styles.getNaviLeftButtonImage(target.styleKey, target.styleIndex + "");
            if(styleImageName == null)
            {
                // Back images are used only for back-style bars in left-to-right layout;
                // right-aligned bars get the small image even when back-styled.
                if(target.isBackStyle && !ScreenManager.isRightAlign)
                {
                    target.leftImage="imgNavBtnBackHoverL";
                    pressedImage = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(target.leftImage));
                    target.leftButton.setBackgroundDrawable(pressedImage);
                }
                else
                {
                  target.leftImage="imgNavBtnSmallHover";
                  pressedImage = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(target.leftImage));
                  target.leftButton.setBackgroundDrawable(pressedImage);
                }
                   
            }
            else
            {
                target.leftImage = styleImageName;
                pressedImage = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(styleImageName));
                target.leftButton.setBackgroundDrawable(pressedImage);
            }
            // leftImage is assigned before this call, so the height follows the image just
            // applied.
            target.setButtonHeight(target.leftImage,target.leftButton);
        }
        else if(action == MotionEvent.ACTION_UP)
        {
            String styleImageName = Styles.getNaviLeftButtonImage(target.styleKey, target.styleIndex+ "");
            Drawable normalImage = null;
            if(styleImageName == null)
            {
                if(target.isBackStyle && !ScreenManager.isRightAlign)
                {
                    target.leftImage="imgNavBtnBackNormalL";
                    normalImage = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(target.leftImage));
                    target.leftButton.setBackgroundDrawable(normalImage);
                }
                else
                {
                    target.leftImage="imgNavBtnSmallNormal";
                    normalImage = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(target.leftImage));
                    target.leftButton.setBackgroundDrawable(normalImage);
                }
                  
            }
            else
            {
                target.leftImage = styleImageName;
                if(target.leftImage != null)
                {
                  Drawable styleImage = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(styleImageName));
                  target.leftButton.setBackgroundDrawable(styleImage);
                }
            }
            target.setButtonHeight(target.leftImage,target.leftButton);
        }
    // Returning false leaves the event unconsumed, so the button's click handling still receives
    // the touch.
    return false;
    }

}

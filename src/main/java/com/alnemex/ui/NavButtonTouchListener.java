package com.alnemex.ui;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the left navigation button image between pressed and normal states, preferring the styled
 * image when one is set.
 */
class NavButtonTouchListener implements View.OnTouchListener 
{
    final NavigationBar target;
    NavButtonTouchListener(NavigationBar _target)
    {
        target = _target;
    }
    public boolean onTouch(View v, MotionEvent event) 
    {
        Drawable btnImage = null;
        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN) {
              String naviLeftTxImage = Styles.getNaviLeftButtonImage(target.styleKey, target.styleIndex + "");
            if(naviLeftTxImage == null)
            {
                // Without a styled image, back style uses the back images only when layout is not
                // right aligned; otherwise the small images are used.
                if(target.isBackStyle && !ScreenManager.isRightAllign)
                {
                    target.leftImage="imgNavBtnBackHoverL";
                    btnImage = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(target.leftImage));
                    target.leftButton.setBackgroundDrawable(btnImage);
                }
                else
                {
                  target.leftImage="imgNavBtnSmallHover";
                  btnImage = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(target.leftImage));
                  target.leftButton.setBackgroundDrawable(btnImage);
                }
                   
            }
            else
            {
                target.leftImage = naviLeftTxImage;
                btnImage = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(naviLeftTxImage));
                target.leftButton.setBackgroundDrawable(btnImage);
            }
            // The height follows the image just chosen, so it must run after leftImage is updated.
            target.setButtonHeight(target.leftImage,target.leftButton);
        }
        else if(action == MotionEvent.ACTION_UP)
        {
            String navLeftBtnImage = Styles.getNaviLeftButtonImage(target.styleKey, target.styleIndex+ "");
            Drawable btnImage2 = null;
            if(navLeftBtnImage == null)
            {
                if(target.isBackStyle && !ScreenManager.isRightAllign)
                {
                    target.leftImage="imgNavBtnBackNormalL";
                    btnImage2 = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(target.leftImage));
                    target.leftButton.setBackgroundDrawable(btnImage2);
                }
                else
                {
                    target.leftImage="imgNavBtnSmallNormal";
                    btnImage2 = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(target.leftImage));
                    target.leftButton.setBackgroundDrawable(btnImage2);
                }
                  
            }
            else
            {
                target.leftImage = navLeftBtnImage;
                if(target.leftImage != null)
                {
                  Drawable btnImage3 = target.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(navLeftBtnImage));
                  target.leftButton.setBackgroundDrawable(btnImage3);
                }
            }
            target.setButtonHeight(target.leftImage,target.leftButton);
        }
    // Returning false leaves the click handling to other listeners.
    return false;
    }

}

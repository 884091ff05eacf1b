/*
 * Swaps the right navigation button's background between pressed and normal images while it is
 * touched. It writes the chosen name into the bar's rightImage field and then calls
 * setButtonHeight, so the button and the shared bottom bar height follow that image. With no style
 * image, it picks the right-aligned back images when the bar is back-styled and right-aligned, and
 * otherwise the small button images. It returns false, so the event still reaches the button's
 * click listener.
 */
package com.alnemex.ui;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class RightNavTouchListener
  implements View.OnTouchListener
{
  final NavigationBar bar;

  RightNavTouchListener(NavigationBar navigationBar)
  {
    this.bar = navigationBar;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    int action = event.getAction();
    // ACTION_DOWN shows the hover image; a style image is reused, so styled buttons do not
    // change.
    if (action == MotionEvent.ACTION_DOWN)
    {
      // pressed: show the hover images
      String imageName = Styles.getNaviRightButtonImage(this.bar.styleKey, "" + this.bar.styleIndex);
      if (imageName == null)
      {
        // Uses the same condition as buildLayout, so the pressed image pairs with the normal image
        // the button started with.
        if (this.bar.isBackStyle && ScreenManager.isRightAlign)
        {
          this.bar.rightImage = "imgRightNavBtnBackHoverL";
          Drawable drawable = this.bar.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(this.bar.rightImage));
          this.bar.rightButton.setBackgroundDrawable(drawable);
        }
        else
        {
          this.bar.rightImage = "imgNavBtnSmallHover";
          Drawable drawable = this.bar.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(this.bar.rightImage));
          this.bar.rightButton.setBackgroundDrawable(drawable);
        }
      }
      else
      {
        // When the style names an image, press and release both set that same image.
        this.bar.rightImage = imageName;
        if (this.bar.rightImage != null)
        {
          Drawable drawable = this.bar.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(imageName));
          this.bar.rightButton.setBackgroundDrawable(drawable);
        }
      }
      // Height is recomputed from the new image. With fixedHeight 0 the button takes the bitmap's
      // height, so hover and normal images of different heights resize it.
      this.bar.setButtonHeight(this.bar.rightImage, this.bar.rightButton);
    }
    else if (action == MotionEvent.ACTION_UP)
    {
      // released: restore the normal images
      String imageName = Styles.getNaviRightButtonImage(this.bar.styleKey, "" + this.bar.styleIndex);
      if (imageName == null)
      {
        if (this.bar.isBackStyle && ScreenManager.isRightAlign)
        {
          this.bar.rightImage = "imgNavBtnBackRightL";
          Drawable drawable = this.bar.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(this.bar.rightImage));
          this.bar.rightButton.setBackgroundDrawable(drawable);
        }
        else
        {
          this.bar.rightImage = "imgNavBtnSmallNormal";
          Drawable drawable = this.bar.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(this.bar.rightImage));
          this.bar.rightButton.setBackgroundDrawable(drawable);
        }
      }
      else
      {
        this.bar.rightImage = imageName;
        Drawable drawable = this.bar.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(imageName));
        this.bar.rightButton.setBackgroundDrawable(drawable);
      }
      this.bar.setButtonHeight(this.bar.rightImage, this.bar.rightButton);
    }
    // Other actions, such as move or cancel, leave the current background as it is.
    return false;
  }
}

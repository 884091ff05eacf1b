/*
 * Routes every touch event on a combo box. In frame-combo mode it opens the frame layout combo at
 * most once, guarded by the shared isComClicked flag, and returns false; otherwise it delegates to
 * handleTouch.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class ComboTouchListener
  implements View.OnTouchListener
{
  final ComboBoxUI item;

  ComboTouchListener(ComboBoxUI comboBox)
  {
    this.item = comboBox;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean handled;
    // Unlike a release-only listener, this runs on down, move and up alike, so only the
    // isComClicked flag keeps repeated events from opening more combos.
    if (this.item.useFrameCombo)
    {
      if (this.item != null && !ScreenManagerAppInterface.isComClicked)
      {
        ScreenManagerAppInterface.isComClicked = true;
        ScreenManager.cvscreenManagerAppInterface.createFrameLayoutCombo("891", this.item);
      }
      handled = false;
    }
    else
    {
      handled = this.item.handleTouch();
    }
    return handled;
  }
}

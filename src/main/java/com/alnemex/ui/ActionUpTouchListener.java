package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Acts only on release (ACTION_UP); other touch events are consumed without action.
 */
class ActionUpTouchListener
  implements View.OnTouchListener
{
  final ComboBoxUI item;

  ActionUpTouchListener(ComboBoxUI comboBox)
  {
    this.item = comboBox;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean handled = true;
    // react only when the touch is released
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      if (this.item.useFrameCombo)
      {
        // The shared isComClicked flag keeps a second release from opening another frame combo.
        if (this.item != null && !ScreenManagerAppInterface.isComClicked)
        {
          ScreenManagerAppInterface.isComClicked = true;
          ScreenManager.cvscreenManagerAppInterface.createFrameLayoutCombo("891", this.item);
        }
      }
      else
      {
        handled = this.item.handleTouch();
      }
    }
    return handled;
  }
}

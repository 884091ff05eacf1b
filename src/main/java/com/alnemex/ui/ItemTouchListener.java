/*
 * Passes every touch event on the combo box straight to its handleTouch, whose boolean result
 * decides whether the event is consumed.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener
  implements View.OnTouchListener
{
  final ComboBoxUI item;

  ItemTouchListener(ComboBoxUI comboBox)
  {
    this.item = comboBox;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return this.item.handleTouch();
  }
}

/*
 * Builds and shows a confirmation popup for one map item: a bold title taken from the host's
 * buttonLabels entry, and a row holding Call and Cancel buttons. The position given at
 * construction picks both the label and the number in buttonTargets, which becomes a tel: URI
 * handed to MapItemCallClickListener. Button sizes and margins are fractions of the shorter screen
 * side. The finished layout is wrapped in a new PopupView and stored in the shared popupUI field.
 */
package com.alnemex.ui;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
 * Shows a popup offering to call the selected number
 */
class MapItemCallPopupClickListener
  implements View.OnClickListener
{
  final MapItemOverlay overlay;
  final int index;

  MapItemCallPopupClickListener(MapItemOverlay overlay, int position)
  {
    this.overlay = overlay;
    this.index = position;
  }

  @Override
  public void onClick(View view)
  {
    // The same index is used for buttonTargets and buttonLabels, so both arrays must be longer
    // than the position.
    String telUri = "tel:" + this.overlay.host.buttonTargets[this.index];
    // The heights and widths given here are replaced below.
    FrameLayout.LayoutParams callParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    FrameLayout.LayoutParams cancelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    LinearLayout popupLayout = new LinearLayout(this.overlay.host.context);
    LinearLayout buttonRow = new LinearLayout(this.overlay.host.context);
    popupLayout.setOrientation(LinearLayout.VERTICAL);
    buttonRow.setOrientation(LinearLayout.HORIZONTAL);
    TextView titleView = new TextView(this.overlay.host.context);
    titleView.setPadding(0, 0, 0, 4);
    titleView.setTypeface(Typeface.DEFAULT_BOLD);
    titleView.setTextSize(Styles.LARGE_FONT);
    Button callButton = new Button(this.overlay.host.context);
    Button cancelButton = new Button(this.overlay.host.context);
    titleView.setText(this.overlay.host.buttonLabels[this.index]);
    titleView.setGravity(Gravity.CENTER);
    callButton.setText("Call");
    cancelButton.setText("Cancel");
    // popupUI is cleared here, before the listeners are made, and again just before the new
    // PopupView is assigned.
    ScreenManager.cvscreenManagerAppInterface.popupUI = null;
    cancelButton.setOnClickListener(new PopupCloseListener(this));
    callButton.setOnClickListener(new MapItemCallClickListener(this, telUri));
    // All sizes stay 0 when width equals height, since neither branch below runs.
    int buttonWidth = 0;
    int titleTopMargin = 0;
    int rowTopMargin = 0;
    int buttonHeight = 0;
    int cancelLeftMargin = 0;
    // Portrait: sizes come from the width, the shorter side. For a width of 480 the buttons are
    // 160 wide and 57 high, the title margin is 14 and the row margin is 33; Cancel gets no left
    // gap.
    if (ScreenManager.screenWidth < ScreenManager.screenHeight)
    {
      buttonWidth = ScreenManager.screenWidth / 3;
      titleTopMargin = 3 * ScreenManager.screenWidth / 100;
      rowTopMargin = 7 * ScreenManager.screenWidth / 100;
      buttonHeight = 12 * ScreenManager.screenWidth / 100;
    }
    else if (ScreenManager.screenWidth > ScreenManager.screenHeight)
    {
      // Landscape: the same fractions of the height, plus a 5% left margin that separates Cancel
      // from Call.
      buttonWidth = ScreenManager.screenHeight / 3;
      titleTopMargin = 3 * ScreenManager.screenHeight / 100;
      rowTopMargin = 7 * ScreenManager.screenHeight / 100;
      buttonHeight = 12 * ScreenManager.screenHeight / 100;
      cancelLeftMargin = 5 * ScreenManager.screenHeight / 100;
    }
    callParams.height = buttonHeight;
    cancelParams.height = buttonHeight;
    callParams.width = buttonWidth;
    cancelParams.width = buttonWidth;
    cancelParams.setMargins(cancelLeftMargin, 0, 0, 0);
    callParams.setMargins(0, 0, 0, 0);
    titleParams.setMargins(0, titleTopMargin, 0, 0);
    popupLayout.addView(titleView, titleParams);
    buttonRow.addView(callButton, callParams);
    buttonRow.addView(cancelButton, cancelParams);
    buttonRow.setGravity(Gravity.CENTER);
    rowParams.setMargins(0, rowTopMargin, 0, 0);
    // The row is four fifths of the screen width in both orientations, for example 384 on a
    // 480-wide screen.
    rowParams.width = (4 * ScreenManager.screenWidth / 5);
    popupLayout.addView(buttonRow, rowParams);
    ScreenManager.cvscreenManagerAppInterface.popupUI = null;
    ScreenManager.cvscreenManagerAppInterface.popupUI = new PopupView(this.overlay.host.context, popupLayout);
  }
}

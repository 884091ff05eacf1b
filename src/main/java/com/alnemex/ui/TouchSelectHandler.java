/*
 * Touch handler that makes a ChoiceControl's buttons act as one single-choice group. Touching a
 * button checks it and shows its "on" image, unchecks the previous button and resets its image,
 * and records the touched one as selectedIndex. Each button's view id is its index into
 * owner.buttons. With selectOnRelease set, lifting the finger commits the selection through the
 * owner.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

import com.alnemex.util.ImageManager;

class TouchSelectHandler implements View.OnTouchListener {

    final ChoiceControl owner;

    TouchSelectHandler(ChoiceControl owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View button, MotionEvent event) {
        int buttonIndex = button.getId();
        event.getAction();
        // Runs for a button other than the current one, or always when the group has only one
        // button; re-touching the selected button in a larger group changes nothing.
        if (owner.selectedIndex != buttonIndex || ((owner.buttons != null) && (owner.buttons.length == 1))) {
            if (!owner.buttons[buttonIndex].isChecked()) {
                owner.buttons[buttonIndex].setChecked(true);
                if (owner.useTickImage) {
                    owner.buttons[buttonIndex].setButtonDrawable(ImageManager.getAdjImage(owner.context, "tick"));
                } else {
                    owner.buttons[buttonIndex].setButtonDrawable(android.R.drawable.radiobutton_on_background);
                }
                // selectedIndex -1 means nothing was selected, so there is no previous button to
                // reset.
                if (owner.selectedIndex != -1) {
                    owner.buttons[owner.selectedIndex].setChecked(false);
                }
                if (owner.useTickImage) {
                    if (owner.selectedIndex != -1) {
                        owner.buttons[owner.selectedIndex].setButtonDrawable(ImageManager.getAdjImage(owner.context, "dummy"));
                    }
                } else {
                    if (owner.selectedIndex != -1) {
                        owner.buttons[owner.selectedIndex].setButtonDrawable(android.R.drawable.radiobutton_off_background);
                    }
                }
                owner.selectedIndex = buttonIndex;
            }
        }
        if (owner.selectOnRelease) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                owner.commitSelection();
            }
        }
        return false;
    }
}

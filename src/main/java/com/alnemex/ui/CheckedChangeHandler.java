/*
 * Records which button of a ChoiceControl became checked and notifies the owner; an unchecked
 * change does nothing.
 */
package com.alnemex.ui;

import android.widget.CompoundButton;

class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    final ChoiceControl owner;

    CheckedChangeHandler(ChoiceControl owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (isChecked) {
                // A new array clears every earlier mark, so only this button stays true; its view
                // id doubles as the index, so ids outside 0..buttonCount-1 throw into the empty
                // catch.
                owner.checkedStates = new boolean[owner.buttonCount];
                owner.lastCheckedId = buttonView.getId();
                owner.checkedStates[owner.lastCheckedId] = isChecked;
                owner.fireEvent(0);
                if (owner.changeListener != null) {
                    owner.fireEvent(1);
                }
            }
        } catch (Exception e) {
        }
    }
}

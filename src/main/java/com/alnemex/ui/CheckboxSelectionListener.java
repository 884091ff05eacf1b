/*
 * Records which checkbox of a ChoiceControl was checked and fires its events; unchecking is
 * ignored.
 */
package com.alnemex.ui;

import android.widget.CompoundButton;

class CheckboxSelectionListener implements CompoundButton.OnCheckedChangeListener {

    final ChoiceControl checkboxGroup;

    CheckboxSelectionListener(ChoiceControl checkboxGroup) {
        this.checkboxGroup = checkboxGroup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            try {
                // A fresh all-false array replaces the old states, so only the newly checked box
                // is marked true. Its view id must lie in 0 to buttonCount-1; otherwise the index
                // error is swallowed after lastCheckedId has already changed and no event fires.
                checkboxGroup.checkedStates = new boolean[checkboxGroup.buttonCount];
                checkboxGroup.lastCheckedId = buttonView.getId();
                checkboxGroup.checkedStates[checkboxGroup.lastCheckedId] = isChecked;
                checkboxGroup.fireEvent(0);
                if (checkboxGroup.changeListener != null) {
                    checkboxGroup.fireEvent(1);
                }
            } catch (Exception ex) {

            }
        }
    }

}

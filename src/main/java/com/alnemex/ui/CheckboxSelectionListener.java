package com.alnemex.ui;

import android.widget.CompoundButton;

class CheckboxSelectionListener implements CompoundButton.OnCheckedChangeListener {

    final CheckboxGroupUI checkboxGroup;

    CheckboxSelectionListener(CheckboxGroupUI checkboxGroup) {
        this.checkboxGroup = checkboxGroup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            try {
                checkboxGroup.checkedStates = new boolean[checkboxGroup.optionCount];
                checkboxGroup.selectedId = buttonView.getId();
                checkboxGroup.checkedStates[checkboxGroup.selectedId] = isChecked;
                checkboxGroup.fireEvent(0);
                if (checkboxGroup.selectionListener != null) {
                    checkboxGroup.fireEvent(1);
                }
            } catch (Exception ex) {

            }
        }
    }

}

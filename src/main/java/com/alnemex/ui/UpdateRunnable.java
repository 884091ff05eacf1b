/*
 * Runnable that, when run, asks the shared MapComponent to update its data value.
 */
package com.alnemex.ui;

class UpdateRunnable implements Runnable {
    final MapComponent mapComponent;

    UpdateRunnable(MapComponent mapComponent) {
        this.mapComponent = mapComponent;
    }

    @Override
    public void run() {
        mapComponent.updateDataValue();
    }
}

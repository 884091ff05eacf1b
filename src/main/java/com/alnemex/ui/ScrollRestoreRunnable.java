/*
 * Scrolls the shared primary scroll view back to the owner's saved vertical offset; an offset of
 * zero or less leaves the scroll position as it is.
 */
package com.alnemex.ui;

class ScrollRestoreRunnable implements Runnable {

    final ChoiceControl owner;

    ScrollRestoreRunnable(ChoiceControl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.scrollPosition > 0) {
            ScreenManagerAppInterface.vscreenPrimManager.scrollView.scrollTo(0, owner.scrollPosition);
        }
    }
}

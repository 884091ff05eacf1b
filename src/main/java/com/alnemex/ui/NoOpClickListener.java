/*
 * Click listener whose handler ignores every click; the stored app interface reference is not read
 * here.
 */
package com.alnemex.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{
    final ScreenManagerAppInterface appInterface;
    NoOpClickListener(ScreenManagerAppInterface appInterface) {
        this.appInterface = appInterface;
    }
    @Override
    public void onClick(final View v) {}
}

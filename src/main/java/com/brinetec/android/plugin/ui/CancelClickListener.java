/*
 * A click handler tied to the single CreditKeyboard given at construction, used to close that
 * keypad.
 */
package com.brinetec.android.plugin.ui;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final CreditKeyboard keyboard;

    CancelClickListener(CreditKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    // Closes the keyboard without reporting to the page
    @Override
    public final void onClick(View view) {
        this.keyboard.dismiss();
    }
}

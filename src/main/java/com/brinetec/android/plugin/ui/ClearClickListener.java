/*
 * Backspace key for CreditKeyboard's entry, trimming the text on its passwordButton.
 */
package com.brinetec.android.plugin.ui;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
    final CreditKeyboard keyboard;

    ClearClickListener(CreditKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    // Removes the last entered digit
    @Override
    public final void onClick(View view) {
        String text = this.keyboard.passwordButton.getText().toString();
        // Text of one char or less is cleared, e.g. "12" becomes "1" but "1" becomes empty.
        if ((text != null) && (text.length() > 1)) {
            this.keyboard.passwordButton.setText(text.substring(0, text.length() - 1));
        } else
            this.keyboard.passwordButton.setText(null);
    }
}

/*
 * Opens the expiry date picker for a CreditKeyboard, storing the fresh Calendar and the dialog in
 * the keyboard's own fields; the chosen date goes to the ExpiryDateListener passed in.
 */
package com.brinetec.android.plugin.ui;

import android.view.View;

import java.util.Calendar;

final class ExpiryClickListener implements View.OnClickListener {
    final CreditKeyboard keyboard;
    private final ExpiryDateListener dateListener;

    ExpiryClickListener(CreditKeyboard keyboard, ExpiryDateListener dateListener) {
        this.keyboard = keyboard;
        this.dateListener = dateListener;
    }

    // Opens the month and year picker at today's date
    @Override
    public final void onClick(View view) {
        this.keyboard.calendar = Calendar.getInstance();
        // Theme 0 selects the default dialog theme, and Calendar.MONTH is zero-based, as the
        // picker expects.
        this.keyboard.dateDialog = new ExpiryDatePickerDialog(this.keyboard.activity, 0, this.dateListener,
                this.keyboard.calendar.get(Calendar.YEAR), this.keyboard.calendar.get(Calendar.MONTH),
                this.keyboard.calendar.get(Calendar.DAY_OF_MONTH));
        this.keyboard.dateDialog.show();
    }
}

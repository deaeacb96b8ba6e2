/*
 * Receives the date chosen in the expiry picker and writes the month and year suffix into the
 * shared CreditKeyboard fields prefix and yearSuffix; the day is ignored.
 */
package com.brinetec.android.plugin.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.brinetec.android.plugin.PluginHelper;

final class ExpiryDateListener implements DatePickerDialog.OnDateSetListener {
    final CreditKeyboard keyboard;
    private final TextView expiryView;

    ExpiryDateListener(CreditKeyboard keyboard, TextView expiryView) {
        this.keyboard = keyboard;
        this.expiryView = expiryView;
    }

    // Keeps the month and year that confirm sends, shows them, and restores the normal mask
    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so it indexes monthNumbers directly; the keypad test expects
        // month 2 to show as 03.
        this.keyboard.prefix = this.keyboard.monthNumbers[monthOfYear];
        // year % 1000 is not zero-padded: a year ending in 027 gives "27", one ending in 008 gives
        // "8".
        this.keyboard.yearSuffix = (year % 1000) + "";
        this.expiryView.setText(this.keyboard.prefix + "/" + this.keyboard.yearSuffix);
        // getResourceId yields 0 for a missing drawable, and setBackgroundResource(0) then removes
        // the background.
        int drawableId = PluginHelper.getResourceId(this.keyboard.activity, "drawable", "brinetec_keyboard_pw_bg0");
        this.keyboard.maskLayout.setBackgroundResource(drawableId);
    }
}

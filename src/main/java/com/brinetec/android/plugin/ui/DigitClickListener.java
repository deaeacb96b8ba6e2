/*
 * Shared handler for the ten digit keys of CreditKeyboard, appending the pressed key's label to
 * the entry text.
 */
package com.brinetec.android.plugin.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.brinetec.android.plugin.PluginHelper;

final class DigitClickListener implements View.OnClickListener {
    final CreditKeyboard keyboard;
	
    DigitClickListener(CreditKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View view) {
		// The first press after a failed confirm restores the normal entry background once.
		if (this.keyboard.resetPending) {
            int drawableId = PluginHelper.getResourceId(
                    this.keyboard.activity, "drawable",
                    "brinetec_keyboard_pw_bg0");
			this.keyboard.editTextLayout
					.setBackgroundResource(drawableId);
			this.keyboard.resetPending = false;
		}
        Button button = (Button) view;
		view.setPressed(true);
        CharSequence currentText = this.keyboard.passwordButton
                .getText();
		// Appends only while the text is shorter than maxLength: with maxLength 3, "12" becomes
		// "127" and later presses are ignored.
		if ((TextUtils.isEmpty(currentText))
				|| (currentText.length() < this.keyboard.maxLength)) {
			this.keyboard.passwordButton.setText(new StringBuilder(
                    this.keyboard.passwordButton.getText()).append(
                    button.getText()).toString());
		}
	}
}

/*
 * Click handler that makes the digit pad visible inside the CreditKeyboard's content view; it only
 * ever shows the pad.
 */
package com.brinetec.android.plugin.ui;

import android.view.View;

import com.brinetec.android.plugin.PluginHelper;

final class PasswordClickListener implements View.OnClickListener {
    final CreditKeyboard keyboard;

    PasswordClickListener(CreditKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    // Shows the digit pad
    @Override
    public final void onClick(View view) {
        // The id is looked up by name on every click.
        int digitBodyId = PluginHelper.getResourceId(this.keyboard.activity, "id", "brinetec_digitBodyLayout");
        this.keyboard.getContentView().findViewById(digitBodyId).setVisibility(View.VISIBLE);
    }
}

/*
 * Validates the expiry and CVN entered on CreditKeyboard, then closes it, encrypts a
 * length-prefixed payload via PluginHelper and returns the result to the JS function held in
 * CreditKeyboard's static fields.
 */
package com.brinetec.android.plugin.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetec.android.plugin.PluginHelper;
import com.brinetec.android.plugin.util.text.StringUtils;

 final class ConfirmClickListener
  implements View.OnClickListener
{
  private final TextView expiryView;
  final CreditKeyboard keyboard;

  ConfirmClickListener(CreditKeyboard keyboard, TextView expiryView)
  {
    this.keyboard = keyboard;
    this.expiryView = expiryView;
  }

  @Override
  public final void onClick(View view)
  {
    // An empty expiry turns the mask red and shows a toast; nothing is sent to JS.
    if ("".equals(this.expiryView.getText().toString()))
    {
      int drawableId = PluginHelper.getResourceId(keyboard.activity, "drawable", "brinetec_keyboard_red_bg");
        keyboard.maskLayout.setBackgroundResource(drawableId);
      Toast.makeText(keyboard.activity, "请点击输入有效期", Toast.LENGTH_LONG).show();
      return;
    }
    String cvn = this.keyboard.passwordButton.getText().toString().trim();
    if (cvn.length() < this.keyboard.cvnLength)
    {
      keyboard.showError("CVN位数不宜小于" + this.keyboard.cvnLength+ "位", "brinetec_keyboard_red_bg");
      // resetPending makes the next digit press restore the normal entry background.
      this.keyboard.resetPending = true;
      return;
    }
    keyboard.dismiss();
    String content = String.valueOf(this.keyboard.prefix) + this.keyboard.yearSuffix + this.keyboard.passwordButton.getText().toString().trim();
    // Payload: two-digit content length, the content, then the salt
    String lengthPrefix;
    // Two-digit length prefix: 7 chars give "07", 12 give "12".
    if (content.length() < 10)
      lengthPrefix = "0" + content.length();
    else
      lengthPrefix = String.valueOf(content.length());
    String payload = lengthPrefix + content + this.keyboard.salt;
    String encrypted = PluginHelper.encrypt(this.keyboard.passwordButton.getContext(), payload);
    if ((content != null) && !(StringUtils.isEmpty(encrypted)))
    {
      // Success sends code 0, an empty message, the CVN length and the ciphertext.
      CreditKeyboard.jsBridge.exeJsMethodFromFuncs(CreditKeyboard.jsFuncName, 0, "", cvn.length(), encrypted);
      return;
    }
    // An empty encryption result sends code 1 with the content length and no ciphertext.
    CreditKeyboard.jsBridge.exeJsMethodFromFuncs(CreditKeyboard.jsFuncName, 1, "cvn2加密出错", content.length(), "");
  }
}

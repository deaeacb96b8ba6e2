/*
 * Drives the card keypad end to end under Robolectric. The activity is launched with a URL, and
 * its JsBridge, fetched from the WebView, opens the keypad with callback onCard, cvnLength 3,
 * maxLength 4 and salt salt1. Tests click views found by resource name and check toasts,
 * backgrounds and the last javascript: URL loaded; decrypt opens the RSA text with a private key
 * from test resources.
 */
package com.brinetec.android.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinetec.android.plugin.bridge.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Calendar;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * The card keypad, opened by the page through BrinetecPluginLoadingActivity's JsBridge.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditKeyboardTest {
    private BrinetecPluginLoadingActivity activity;
    private WebView webView;
    private PopupWindow keyboard;

    @Before
    public void openKeyboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrinetecPluginLoadingActivity.class)
                .putExtra(BrinetecPluginLoadingActivity.EXTRA_URL, "https://pay.example/card");
        activity = Robolectric.buildActivity(BrinetecPluginLoadingActivity.class, intent).setup().get();
        // The activity sets the WebView as its whole content, so it is the first child of
        // android.R.id.content.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://pay.example/card", shadowOf(webView).getLastLoadedUrl());
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(BrinetecPluginLoadingActivity.JS_NAME);
        bridge.showCreditKeyboard("onCard", 3, 4, "salt1");
        // runOnUiThread runs at once when called on the UI thread, as the test is, so the popup
        // already exists here.
        keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(keyboard.isShowing());
    }

    private View view(String name) {
        return keyboard.getContentView().findViewById(PluginHelper.getResourceId(activity, "id", name));
    }

    private int drawable(String name) {
        return PluginHelper.getResourceId(activity, "drawable", name);
    }

    private String cvn() {
        return ((Button) view("brinetec_keyboard_password")).getText().toString();
    }

    // Presses the shuffled keys that show these digits
    private void type(String digits) {
        // Each digit scans all ten keys and clicks the one labelled with it, so "98765" makes five
        // clicks.
        for (char digit : digits.toCharArray())
            for (int i = 0; i < 10; i++) {
                Button key = (Button) view("brinetec_digit_" + i);
                if (key.getText().toString().equals(String.valueOf(digit)))
                    key.performClick();
            }
    }

    private void pickExpiry(int year, int month) {
        view("brinetec_ckb_vail").performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog left on the main looper, so the expiry text and background are
        // set before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String decrypt(String base64) throws Exception {
        InputStream in = CreditKeyboardTest.class.getResourceAsStream("/brinetec_private_key.txt");
        String key = new Scanner(in).useDelimiter("\\A").next();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(key))));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), "UTF-8");
    }

    @Test
    public void confirmSendsTheEncryptedCvnAndExpiryToThePage() throws Exception {
        view("brinetec_keyboard_password").performClick();
        assertEquals(View.VISIBLE, view("brinetec_digitBodyLayout").getVisibility());
        type("98765");
        // maxLength is 4, so the fifth digit is dropped: typing 98765 leaves 9876, and one press
        // of the clear key removes the last digit, leaving 987.
        assertEquals("9876", cvn());
        view("brinetec_digit_clear").performClick();
        assertEquals("987", cvn());

        int year = Calendar.getInstance().get(Calendar.YEAR) + 2;
        // year % 1000 repeats the reduction ExpiryDateListener makes, so yy matches what the
        // keypad shows.
        String yy = String.valueOf(year % 1000);
        // Month 2 is zero-based, so the keypad shows it as 03.
        pickExpiry(year, 2);
        assertEquals("03/" + yy, ((TextView) view("brinetec_ckb_vail")).getText().toString());

        view("brinetec_confirm_keyboard").performClick();
        assertFalse(keyboard.isShowing());
        // JSON quoting writes each '/' of the ciphertext as "\/", which JavaScript reads as '/'
        Matcher call = Pattern.compile("javascript:onCard\\(0,\"\",3,\"([A-Za-z0-9+\\\\/=]+)\"\\)")
                .matcher(shadowOf(webView).getLastLoadedUrl());
        // The page's function receives 0, an empty string, 3 and the ciphertext as a quoted
        // string, in that order.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), call.matches());
        // The plaintext is the fixed 07, then month, year suffix, CVN and the salt passed to
        // showCreditKeyboard; the escaped slashes are restored before Base64 decoding.
        assertEquals("07" + "03" + yy + "987" + "salt1", decrypt(call.group(1).replace("\\/", "/")));
    }

    @Test
    public void confirmRefusesAMissingExpiryAndAShortCvnAndCancelCloses() {
        type("12");
        view("brinetec_confirm_keyboard").performClick();
        // With no expiry chosen, confirm reports the missing expiry and marks that area red, even
        // though the CVN is also too short.
        assertEquals("请点击输入有效期", ShadowToast.getTextOfLatestToast());
        assertEquals(drawable("brinetec_keyboard_red_bg"),
                shadowOf(view("brinetec_ckb_vailbg").getBackground()).getCreatedFromResId());

        pickExpiry(Calendar.getInstance().get(Calendar.YEAR) + 1, 0);
        // Choosing a date replaces the red mark with the normal background.
        assertEquals(drawable("brinetec_keyboard_pw_bg0"),
                shadowOf(view("brinetec_ckb_vailbg").getBackground()).getCreatedFromResId());

        view("brinetec_confirm_keyboard").performClick();
        assertEquals("CVN位数不宜小于3位", ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the keypad open and marks the CVN field red instead.
        assertTrue(keyboard.isShowing());
        assertEquals(drawable("brinetec_keyboard_red_bg"),
                shadowOf(view("brinetec_keyboard_editText").getBackground()).getCreatedFromResId());

        // Cancel closes the keypad; only its closing is checked.
        view("brinetec_keyborad_cancel").performClick();
        assertFalse(keyboard.isShowing());
    }
}

/*
 * Full-screen popup keypad for entering a card CVN on a randomly ordered digit pad. The static
 * show method is the only way in: it stores the JS bridge and callback name in static fields,
 * inflates the layout and displays the popup. The constructor binds helper listener classes that
 * read and change this keyboard's package-private fields: digit and clear keys edit the text on
 * passwordButton, and the confirm key checks it against cvnLength and sends it back through the
 * static bridge. Since bridge, callback name, resources and package name are static, each new
 * keyboard replaces those of any earlier one.
 */
package com.brinetec.android.plugin.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.PluginHelper;
import com.brinetec.android.plugin.bridge.JsBridge;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public final class CreditKeyboard extends PopupWindow {
	/**
	 * Its background is swapped by showError and reset by the next digit press after a failed
	 * confirm.
	 */
	LinearLayout editTextLayout;

    /**
     * Holds the entered digits as its text: digit keys append up to maxLength, the clear key drops
     * the last one, the confirm key reads it.
     */
    Button passwordButton;

    /**
     * Turned red by the confirm key when no expiry has been picked.
     */
    LinearLayout maskLayout;

    private View rootView;

    BrinetecPluginLoadingActivity activity;

    private String[] monthNames;

    String[] monthNumbers;
    private String[] yearLabels;
    /**
     * Current year % 1000 as a string, not zero-padded: a remainder of 5 gives "5", not "05".
     */
    String yearSuffix;
    /**
     * Ten values, year % 1000 for the current year and the next nine, parallel to yearLabels.
     */
    private int[] shortYears;
    private int initDone;
    /**
     * Static lookup context for getIdentifier, set from each new keyboard's activity.
     */
    static String packageName;
    static Resources resources;
    /**
     * Appended after the length-prefixed content when the confirm key builds its payload.
     */
    String salt;
    private View.OnClickListener digitListener;
    private Button confirmButton;
    ExpiryDatePickerDialog dateDialog;
    /**
     * Set after a too-short CVN; the next digit press clears it and restores the normal entry
     * background.
     */
    boolean resetPending;
    Calendar calendar;
    String prefix;
    /**
     * Upper bound on how many digits the pad accepts.
     */
    int maxLength;
    /**
     * Minimum CVN length the confirm key accepts.
     */
    int cvnLength;
    /**
     * Static so the confirm listener can reach it; each show call overwrites the value used by
     * every open keyboard.
     */
    static JsBridge jsBridge;
    static String jsFuncName;

    private CreditKeyboard(BrinetecPluginLoadingActivity activity,
                           View contentView, int cvnLength, int maxLength, String salt) {
		// false makes the popup not focusable.
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		this.initDone = 0;
        this.maxLength = 0;
        this.cvnLength = 0;
        this.monthNames = new String[] { "一月", "二月", "三月", "四月", "五月", "六月",
                "七月", "八月", "九月", "十月", "十一月", "十二月" };
        this.monthNumbers = new String[] { "01", "02", "03", "04", "05", "06",
                "07", "08", "09", "10", "11", "12" };
        this.shortYears = new int[10];
        this.digitListener = new DigitClickListener(this);
        this.activity = activity;
        // The static resources and package name must be set before setupDigitButtons, which looks
        // up every button id through them.
        CreditKeyboard.resources = activity.getResources();
        CreditKeyboard.packageName = this.activity.getPackageName();
        this.rootView = contentView;
        this.salt = salt;
        this.initDone = 1;
        this.maxLength = maxLength;
        this.cvnLength = cvnLength;

        int year = Calendar.getInstance().get(Calendar.YEAR);
        this.yearLabels = new String[10];
        this.yearSuffix = (year % 1000) + "";

        // Ten selectable years starting with the current one
        for (int y = year; y < year + 10; y++) {
            // Index i holds year + i: shortYears gets its remainder by 1000 and yearLabels the
            // full year with the 年 suffix.
            this.shortYears[(y - year)] = y % 1000;
            this.yearLabels[(y - year)] = (y + "年");
        }

        setupDigitButtons();
        this.rootView.findViewById(resources.getIdentifier("brinetec_keyboardLayout", "id", packageName));

        this.editTextLayout = this.rootView
                .findViewById(PluginHelper.getResourceId(this.activity, "id", "brinetec_keyboard_editText"));
        this.maskLayout = this.rootView.findViewById(PluginHelper.getResourceId(this.activity, "id", "brinetec_ckb_vailbg"));

        int cancelId = PluginHelper.getResourceId(this.activity, "id", "brinetec_keyborad_cancel");
        // The cancel button is optional: its listener is attached only when the id resolves to a
        // nonzero value.
        if (cancelId != 0) {
            this.rootView.findViewById(cancelId).setOnClickListener(new CancelClickListener(this));
        }
        TextView expiryView = this.rootView
                .findViewById(PluginHelper.getResourceId(this.activity, "id", "brinetec_ckb_vail"));
        ExpiryDateListener dateListener = new ExpiryDateListener(this, expiryView);
        // Taps on the expiry view go to ExpiryClickListener, which gets the date listener bound to
        // the same view.
        expiryView.setOnClickListener(new ExpiryClickListener(this, dateListener));
        this.passwordButton = this.rootView
                .findViewById(resources.getIdentifier(
                        "brinetec_keyboard_password", "id", packageName));
        this.passwordButton.setTextColor(Color.BLACK);
        this.passwordButton.setOnClickListener(new PasswordClickListener(this));
        this.confirmButton = this.rootView
                .findViewById(resources.getIdentifier("brinetec_confirm_keyboard",
                        "id", packageName));
        // The confirm listener gets the expiry view so it can refuse to submit while that view is
        // empty.
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this,
                expiryView));
	}

    // Inflates the keyboard, remembers the JS callback target and shows it at the bottom of the parent
    public static CreditKeyboard show(BrinetecPluginLoadingActivity activity, View parent, String funcName, JsBridge bridge, int cvnLength, int maxLength, String salt) {
        jsFuncName = funcName;
        jsBridge = bridge;
        View contentView = ((LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(activity.getResources()
                .getIdentifier("brinetec_plugin_credit_keyboard", "layout",
                        activity.getPackageName()), null);
        CreditKeyboard keyboard = new CreditKeyboard(activity, contentView, cvnLength, maxLength, salt);
        keyboard.setBackgroundDrawable(new BitmapDrawable());
        keyboard.update();
        keyboard.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return keyboard;
    }


    // Digits 0-9 in random order for the keypad layout
    private static int[] shuffledDigits() {

        // Draws without repeats: step i picks k below 10 - i, takes digits[k] and moves the last
        // unused value digits[9 - i] into slot k; e.g. with k = 3 at step 0, shuffled[0] is 3 and
        // digits[3] becomes 9.
        int[] shuffled = new int[10];
        int[] digits = new int[10];
        digits[0] = 0;
        digits[1] = 1;
        digits[2] = 2;
        digits[3] = 3;
        digits[4] = 4;
        digits[5] = 5;
        digits[6] = 6;
        digits[7] = 7;
        digits[8] = 8;
        digits[9] = 9;
        Random random = new SecureRandom();
        for (int i = 0; i < 10; i++) {
            int k = random.nextInt(10 - i);
            shuffled[i] = digits[k];
            digits[k] = digits[(9 - i)];
        }
        return shuffled;
    }

    private void setupDigitButtons() {

        View digitBody = this.rootView.findViewById(resources.getIdentifier("brinetec_digitBodyLayout", "id", packageName));
        digitBody.setVisibility(View.VISIBLE);
        Button clearButton = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_clear", "id", packageName));
        clearButton.setOnClickListener(new ClearClickListener(this));
        List buttons = new ArrayList();
        Button button0 = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_0", "id", packageName));
        Button button1 = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_1", "id", packageName));
        Button button2 = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_2", "id", packageName));
        Button button3 = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_3", "id", packageName));
        Button button4 = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_4", "id", packageName));
        Button button5 = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_5", "id", packageName));
        Button button6 = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_6", "id", packageName));
        Button button7 = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_7", "id", packageName));
        Button button8 = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_8", "id", packageName));
        Button button9 = this.rootView.findViewById(resources.getIdentifier("brinetec_digit_9", "id", packageName));
        buttons.add(button0);
        buttons.add(button1);
        buttons.add(button2);
        buttons.add(button3);
        buttons.add(button4);
        buttons.add(button5);
        buttons.add(button6);
        buttons.add(button7);
        buttons.add(button8);
        buttons.add(button9);
        // Button i, found by its digit_i id, gets label digits[i]; the digit listener appends the
        // label text, so input follows what is shown, not the id.
        int[] digits = shuffledDigits();
        for (int i = 0; i < buttons.size(); i++) {
            Button button = (Button)buttons.get(i);
            button.setOnClickListener(this.digitListener);
            button.setText(String.valueOf(digits[i]));
        }
        buttons.clear();
    }

    public final void showError(String message, String drawableName) {

        int drawableId  = PluginHelper.getResourceId(this.activity, "drawable", drawableName);
        // The background changes only when the drawable resolves and editTextLayout exists; the
        // toast is shown either way.
        if (drawableId > 0)
            if (this.editTextLayout != null)
                this.editTextLayout.setBackgroundResource(drawableId);
        Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void dismiss() {
		super.dismiss();
	}
}

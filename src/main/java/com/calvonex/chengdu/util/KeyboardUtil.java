/*
 * Shows or hides the soft keyboard for an EditText through the system InputMethodManager.
 */
package com.calvonex.chengdu.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘开关
 */
public class KeyboardUtil {

    public static void openKeybord(EditText editText, Context context) {
        // The field takes focus first, because showSoftInput acts on the view that has focus.
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(EditText editText, Context context) {
        // Hiding goes through the field's window token, so it only has an effect while the field
        // is attached to a window.
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

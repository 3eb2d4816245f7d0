/*
 * Shows the given text as a short toast and keeps no state.
 */
package com.cydavel.radio.dialog;

import android.content.Context;
import android.widget.Toast;

public class ToastAlert {
    public void showAlerts(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

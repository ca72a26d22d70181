/*
 * Builds and shows a one-button alert, with a success or failure icon when asked.
 */
package com.torvivan.urdugooglemap.MainPackage;

import android.app.AlertDialog;
import android.content.Context;

import com.torvivan.urdugooglemap.R;

/**
 * Shows a simple alert with a title, a message and an OK button.
 */
public class AlertDialogManager {

    /**
     * status, when not null, picks the icon: sucesss for true, close for false.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null);
        if (status != null) {
            builder.setIcon(status ? R.drawable.sucesss : R.drawable.close);
        }
        // show builds and displays the dialog in one step. The method does not return it, so the
        // caller cannot dismiss it later.
        builder.show();
    }
}

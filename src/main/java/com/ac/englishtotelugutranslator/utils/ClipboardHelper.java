/*
 * Puts plain text on the system clipboard and confirms it with a short "Copied" toast; copyText is
 * just another name for the same call.
 */
package com.ac.englishtotelugutranslator.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ClipboardHelper {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label, not its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }
}

/*
 * Builds dialog content from the query parameters of a Uri: a title, a message and two buttons,
 * each with a text and a protocol Uri.
 */
package com.dortatia.android.network.dto;

import android.net.Uri;

import com.dortatia.android.sections.util.Button;

public class AlertDialog {
    public String title;

    public String message;

    public Button positiveButton;

    public Button negativeButton;

    /**
     * A missing parameter leaves its field null, but both buttons are always created, so a button
     * object exists even when its text and Uri are null.
     */
    public AlertDialog(Uri uri) {
        title = uri.getQueryParameter("title");

        message = getMessageFromUri(uri);

        positiveButton = new Button();
        positiveButton.textSpan = uri.getQueryParameter("positiveButtonTitle");
        positiveButton.protocolUri = uri.getQueryParameter("positiveButtonUri");

        negativeButton = new Button();
        negativeButton.textSpan = uri.getQueryParameter("negativeButtonTitle");
        negativeButton.protocolUri = uri.getQueryParameter("negativeButtonUri");
    }

    /**
     * Static so the message can be read from a Uri without building the whole dialog.
     */
    public static String getMessageFromUri(Uri alertUri) {
        return alertUri.getQueryParameter("message");
    }

}

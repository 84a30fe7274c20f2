/*
 * Reports a SUCCESS or FAIL result together with a dialog Uri, both public and mutable.
 */
package com.dortatia.android.Event;

import android.net.Uri;

public class KidModeEvent {

    public enum RESULT {
        SUCCESS,
        FAIL
    }

    ;

    public RESULT result;
    public Uri dialogUri;

    public KidModeEvent(RESULT result, Uri dialogUri) {
        this.result = result;
        this.dialogUri = dialogUri;
    }

}

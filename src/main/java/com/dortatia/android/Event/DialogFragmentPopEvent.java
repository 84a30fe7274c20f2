/*
 * Carries only a public analytics Uri, which stays null until the sender assigns it.
 */
package com.dortatia.android.Event;

import android.net.Uri;

public class DialogFragmentPopEvent {
    public Uri analyticsUri;
}

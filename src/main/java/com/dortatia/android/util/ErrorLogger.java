package com.dortatia.android.util;

import androidx.annotation.Nullable;

/**
 * A logger that wraps ErrorHelper and prepends a tag to all messages logged to make reporting easier
 */
public class ErrorLogger {
    private final String tag;

    public ErrorLogger( String tag ) {
        this.tag = tag;
    }

    public void log( String message ) {
        log( message, null );
    }

    /**
     * With a throwable, the tagged message comes before it. Without one, a ReportMessage is logged
     * so the message still shows up as an exception. Format is "tag : message".
     */
    public void log( String message, @Nullable Throwable throwable ) {
        if( throwable != null ) {
            ErrorHelper.log( tag + " : " + message, throwable );
        } else {
            ErrorHelper.log( ErrorHelper.makeReport( tag + " : " + message ).fillInStackTrace() );
        }
    }
}

package com.dortatia.android.util;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.dortatia.android.activity.MainActivity;

import retrofit.RetrofitError;

public class ErrorHelper {

    private static final String TAG = "ErrorHelper";

    /**
     * During onCreate, call this method to enable logging.
     */
    public static void onApplicationOnCreate() {
        // Collection is turned on unconditionally at startup.
        Crashlytics.setCrashlyticsCollectionEnabled( true );
    }

    /**
     * Log an exception using crashlytics, along with the app state if known.
     *
     * @param object The object we want to log
     */
    public static void log( @Nullable Throwable object ) {
        // Null is dropped silently, so callers can pass possibly-null throwables.
        if( object == null ) {
            return;
        }

        try {
            // App state is logged as a message before the exception, so it appears alongside it in
            // the report.
            String appState = getAppState();
            if( appState != null ) {
                logToCrashlytics( appState );
            }

            // The cast picks the RetrofitError overload, which filters ignorable errors. That
            // overload also logs the app state again.
            if( object instanceof RetrofitError ) {
                log( ( RetrofitError )object );
            } else {
                logToCrashlytics( object );
            }
        } catch( Throwable t ) {
            // Logging never throws back into the caller. A failure while logging is itself
            // reported instead.
            logToCrashlytics( t );
        }
    }

    /**
     * Log a message and then an exception using crashlytics.
     *
     * @param message A message to log along with the exception
     * @param object  The object we want to log
     */
    public static void log( final String message, @Nullable final Throwable object ) {
        try {
            // The message goes in first, so it precedes the exception in the report.
            log( message );
            log( object );
        } catch( Throwable t ) {
            logToCrashlytics( t );
        }
    }

    /**
     * Log a retrofit error using crashlytics.  Ignorable errors are only logged as a message.
     *
     * @param object The object we want to log
     */
    public static void log( RetrofitError object ) {
        if( object == null ) {
            return;
        }

        try {
            String appState = getAppState();
            if( appState != null ) {
                logToCrashlytics( "url=" + object.getUrl() + "\n" + appState );
            } else {
                logToCrashlytics( "url=" + object.getUrl() );
            }

            // Ignorable errors leave only a message with the root cause text, never an exception
            // record.
            if( isIgnorableError( object ) ) {
                logToCrashlytics( "RetrofitError ignored: " + getRootException( object ).getMessage() );
            } else {
                logToCrashlytics( object );
            }
        } catch( Throwable t ) {
            logToCrashlytics( t );
        }
    }

    /**
     * Gets the root exception from a throwable.
     *
     * @param throwable the throwable to traverse.
     * @return the root throwable
     */
    private static Throwable getRootException( Throwable throwable ) {
        Throwable rootCause = throwable;

        while( rootCause.getCause() != null ) {
            rootCause = rootCause.getCause();
        }

        return rootCause;
    }

    /**
     * Log a message using Crashlytics, along with the app state if known.
     *
     * @param message The message to log
     */
    public static void log( final String message ) {
        try {
            String appState = getAppState();
            if( appState != null ) {
                logToCrashlytics( message + "\n" + appState );
            } else {
                logToCrashlytics( message );
            }
        } catch( Throwable t ) {
            logToCrashlytics( t );
        }
    }


    /**
     * Every message goes both to Crashlytics and to the debug log.
     */
    private static void logToCrashlytics( String message ) {
        Crashlytics.log( message );
        ZuLog.d( TAG, message );
    }

    private static void logToCrashlytics( Throwable throwable ) {
        Crashlytics.logException( throwable );
        ZuLog.e( TAG, throwable );
    }

    /**
     * Get the main activity state and return it: whether it is finishing, its top fragment
     * manager, the back stack size and the added fragments.
     *
     * @return String Summary of the Activity and Fragment Manager State.  May be null.
     */
    @Nullable
    private static String getAppState() {

        // Returns null when there is no main activity, so callers log without state.
        MainActivity mainActivity = ActivityHelper.I.getMainActivity();

        if(mainActivity == null) return null;

        try {
            FragmentManager topFragmentManager;

            // Only ask for the top fragment manager once the activity has been created.
            if( mainActivity.getLifecycle().getCurrentState().isAtLeast( Lifecycle.State.CREATED ) ) {
                topFragmentManager = mainActivity.getTopFragmentManager();
            } else {
                // Fall back to supportFragmentManager
                topFragmentManager = mainActivity.getSupportFragmentManager();
            }

            String mainActivityStateText = mainActivity.isFinishing() ? "being finished or paused" : "visible to user";

            StringBuilder activityState = new StringBuilder(
                "MainActivity state is " + mainActivityStateText + ", " +
                    "Top fragment manager is: " + topFragmentManager +
                    ", BackStackSize is: " + topFragmentManager.getBackStackEntryCount() );

            if( !topFragmentManager.getFragments().isEmpty() ) {
                activityState.append( ", Fragments added to FM: " );

                // One line per fragment, e.g. "HomeFragment (visible)" followed by a newline.
                for( Fragment fragment : topFragmentManager.getFragments() ) {
                    activityState.append( fragment.getClass().getSimpleName() );
                    String isFragmentVisibleText = fragment.isVisible() ? " (visible)" : " (not visible)";
                    activityState.append( isFragmentVisibleText ).append( "\n" );
                }
            }
            return activityState.toString();
        } catch( Throwable e ) {
            // Any failure while building the summary is reported, and null is returned so callers
            // fall back to the bare message.
            logToCrashlytics( e );
        }
        return null;
    }

    /**
     * Take the app state and add it to a ReportMessage along with the report.
     *
     * @param report The String report explaining what happened
     * @return The ReportMessage with the context added to it.
     */
    public static ReportMessage makeReport( String report ) {
        String appState = getAppState();
        if( appState != null ) {
            return new ReportMessage( report + "\n" + appState );
        }
        return new ReportMessage( report );
    }

    /**
     * Network errors and some http status codes are ignorable.
     *
     * @param retrofitError The error we got from retrofit when making a network method
     * @return true if the error can be ignored
     */
    public static boolean isIgnorableError( RetrofitError retrofitError ) {
        if( retrofitError != null ) {
            // NETWORK errors are always ignorable. Others are ignorable only with a 401 or 410
            // response. Errors with no response are never ignorable.
            if( retrofitError.getKind() == RetrofitError.Kind.NETWORK ) {
                return true;
            }
            if( retrofitError.getResponse() != null ) {
                return isIgnorableHttpStatusCode( retrofitError.getResponse().getStatus() );
            }
        }
        return false;
    }

    /**
     * Logs a report if the given variable is null.
     *
     * @param variableToTest Any variable that you want to test if it is null or not
     * @return The variable you sent in
     */
    public static <T> T checkForNull( T variableToTest ) {
        if( variableToTest == null ) {
            // fillInStackTrace re-records the stack here, so the report shows checkForNull and its
            // caller.
            log( makeReport( "Object is null." ).fillInStackTrace() );
        }
        return variableToTest;
    }

    /**
     * Use 401 and 410 on to short circuit what we send.
     *
     * @param statusCode Any Http status code, we do not have them in constants.
     * @return true to skip sending to crashlytics.
     */
    public static boolean isIgnorableHttpStatusCode( int statusCode ) {
        return statusCode == 401 || statusCode == 410;
    }

    /**
     * Carries report text plus a stack trace, so a plain message can be logged as an exception.
     */
    public static class ReportMessage extends Exception {
        public ReportMessage( String reportMessage ) {
            super( reportMessage );
        }
    }

}

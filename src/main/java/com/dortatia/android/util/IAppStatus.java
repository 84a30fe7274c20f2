package com.dortatia.android.util;

import android.view.View;

import com.dortatia.android.R;

/**
 * Defines the app status changes of a custom "dynamic" view.
 * Common items found in the view:
 * Content View: Progress bar while waiting for loading, Content, and Error.
 */
public interface IAppStatus {


    /**
     * Show Progress
     */
    void showProgress();

    /**
     * Show Content
     */
    void showContent();

    /**
     * Show Error
     */
    void showError();

    /**
     * Show Error with message
     */
    void showError(String message);


    /**
     * Set onclick listener for error
     */
    void setOnErrorViewClickListener (View.OnClickListener listener);

    /**
     * Are we currently showing the content view?
     */
    boolean isContentDisplayed();


    /**
     * Are we currently showing an error?
     */
    boolean isErrorShown();


    /**
     * The ID to use for clicking on the error.
     */
    int ONCLICKLISTENER_ERROR_ID = R.id.error_view;

    /**
     * Companion to isContentDisplayed and isErrorShown for the progress state that showProgress
     * displays.
     */
    boolean isLoadingShown();

}

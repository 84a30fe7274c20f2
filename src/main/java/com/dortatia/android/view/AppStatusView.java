/*
 * Wraps a screen's content in a view animator that switches between three children: the inflated
 * content at index 0, and the loading and error screens it inflates itself and inserts at indices
 * 1 and 2. Callers drive it through showContent, showProgress and showError. Each records the view
 * to reveal and the view to hide before switching, and the fade animations' end listeners then
 * apply those visibilities. The loading screen shows either a GIF from a stored URL or a plain
 * progress bar. Every show call is skipped once the hosting activity is destroyed, and each error
 * screen is logged as a page view.
 */
package com.dortatia.android.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.LayoutRes;

import com.dortatia.android.R;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ContextHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.ZuLog;
import com.dortatia.android.util.DortatiaPreferences;

import java.util.HashMap;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Control for App Loading Status
 */
public class AppStatusView extends ViewAnimator implements IAppStatus, View.OnClickListener {
    private static final String TAG = AppStatusView.class.getSimpleName();
    /**
     * Child indices must match the addView positions used in onFinishInflate, with the inflated
     * content at 0.
     */
    private static final int STATUS_CONTENT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_ERROR = 2;
    private static final int IN_ANIMATION = android.R.anim.fade_in;
    private static final int OUT_ANIMATION = android.R.anim.fade_out;
 
    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private ImageView mGifLoader;
    private ProgressBar mProgressBar;
    private TextView mErrorTextView;
    private OnClickListener onErrorClickListener = null;
 
    /**
     * A single params instance is shared by both inserted screens so that each fills this view.
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
 
    private Animation.AnimationListener inAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
 
        @Override
        public void onAnimationEnd(Animation animation) {
            try {
                // The field is read when the fade-in ends, so a later show call that replaced it
                // before then wins.
                if (mPendingShowView != null)
                    mPendingShowView.setVisibility(VISIBLE);
            } catch (HandledException ex) {
                // handled exception
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
 
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private Animation.AnimationListener outAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }
 
        @Override
        public void onAnimationEnd(Animation animation) {
            try {
                // Hidden views become GONE only after the fade-out, so they stay visible while the
                // animation runs.
                if (mPendingHideView != null)
                    mPendingHideView.setVisibility(GONE);
            } catch (HandledException ex) {
                // handled exception
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
 
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private HtmlTextView retryView;
    private TextView errorTextHeaderView;
 
    /**
     * Each show call sets these just before setDisplayedChild starts the animations; the listeners
     * above read them.
     */
    private View mPendingShowView = null;
    private View mPendingHideView = null;
 
    public AppStatusView(Context context) {
        super(context);
    }
 
    public AppStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Subclasses can supply a different loading layout through
            // getLoadingScreenLayoutResId; it is expected to contain loading_image and
            // progress_bar, which are looked up below.
            mLoadingView = View.inflate(getContext(), getLoadingScreenLayoutResId(), null);
            mErrorView = View.inflate(getContext(), R.layout.app_status_error, null);
            mErrorTextView = (TextView) mErrorView.findViewById(R.id.app_status_error_text);
            retryView = (HtmlTextView) mErrorView.findViewById(R.id.app_status_error_retry);
            errorTextHeaderView = (TextView) mErrorView.findViewById(R.id.app_status_error_header);
 
            mGifLoader = (ImageView) mLoadingView.findViewById(R.id.loading_image);
            mProgressBar = (ProgressBar) mLoadingView.findViewById(R.id.progress_bar);
 
            // Runs before the screens are attached, so the choice between GIF and progress bar is
            // already made.
            loadImages();
 
            // The child inflated from XML becomes the content screen. It is the one displayed at
            // this point, which is why the other screens are added afterwards at fixed indices.
            mContentView = getCurrentView();
 
            addView(mLoadingView, STATUS_LOADING, layoutParams);
            addView(mErrorView, STATUS_ERROR, layoutParams);
 
            Animation anim = AnimationUtils.loadAnimation(getContext(), IN_ANIMATION);
            anim.setAnimationListener(inAnimationListener);
            setInAnimation(anim);
 
            anim = AnimationUtils.loadAnimation(getContext(), OUT_ANIMATION);
            anim.setAnimationListener(outAnimationListener);
            setOutAnimation(anim);
        } catch (HandledException ex) {
            // handled exception
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
 
    @LayoutRes
    protected int getLoadingScreenLayoutResId() {
        return R.layout.app_status_loading;
    }
 
    @Override
    public void setOnErrorViewClickListener(View.OnClickListener onErrorClickListener) {
        this.onErrorClickListener = onErrorClickListener;
        // A null listener falls back to this view's own onClick, which does nothing, so taps on
        // the error screen are still consumed.
        if (onErrorClickListener == null) {
            mErrorView.setOnClickListener(this);
        } else {
            mErrorView.setOnClickListener(onErrorClickListener);
        }
    }
 
    @Override
    public void showProgress() {
        if (isDestroyed()) {
            return;
        }
        mPendingShowView = mLoadingView;
        setupPendingHideView();
        setDisplayedChild(STATUS_LOADING);
    }
 
    @Override
    public void showError() {
        if (isDestroyed()) {
            return;
        }
 
        // Both error variants reset the header, message and retry text on every call, because the
        // same error view is reused.
        errorTextHeaderView.setVisibility(VISIBLE);
        mErrorTextView.setText(R.string.error_generic_message);
        String errorText = getResources().getString(R.string.error_prompt_retry);
        retryView.setHtmlFromString(errorText);
        mErrorTextView.setVisibility(VISIBLE);
 
        mPendingShowView = mErrorView;
        setupPendingHideView();
        setDisplayedChild(STATUS_ERROR);
 
        logErrorPageView();
    }
 
    @Override
    public void showError(String message) {
        if (isDestroyed()) {
            return;
        }
 
        errorTextHeaderView.setVisibility(VISIBLE);
        mErrorTextView.setText(message);
        String errorText = getResources().getString(R.string.error_prompt_retry);
        retryView.setHtmlFromString(errorText);
        mErrorTextView.setVisibility(VISIBLE);
 
        mPendingShowView = mErrorView;
        setupPendingHideView();
        setDisplayedChild(STATUS_ERROR);
 
        logErrorPageView();
    }
 
    @Override
    public void showContent() {
        if (isDestroyed()) {
            return;
        }
        mPendingShowView = mContentView;
        setupPendingHideView();
        setDisplayedChild(STATUS_CONTENT);
    }
 
    @Override
    public boolean isLoadingShown() {
        return getDisplayedChild() == STATUS_LOADING;
    }
 
    @Override
    public boolean isErrorShown() {
        return getDisplayedChild() == STATUS_ERROR;
    }
 
    @Override
    public void onClick(View v) {
    }
 
    @Override
    public boolean isContentDisplayed() {
        return getDisplayedChild() == STATUS_CONTENT;
    }
 
    /**
     * Must run before setDisplayedChild, while getDisplayedChild still reports the outgoing
     * screen; called afterwards, it would mark the incoming view to hide. It also refreshes the
     * loading image, so a changed GIF URL takes effect on the next switch.
     */
    private void setupPendingHideView() {
        loadImages();
        switch (getDisplayedChild()) {
            case STATUS_CONTENT:
                mPendingHideView = mContentView;
                break;
            case STATUS_ERROR:
                mPendingHideView = mErrorView;
                break;
            case STATUS_LOADING:
                mPendingHideView = mLoadingView;
                break;
        }
    }
 
    private void loadImages() {
        try {
            // When this activity is finishing, image loading is skipped and the visibilities stay
            // as they were.
            if (ContextHelper.I.getActivityContext().isFinishing()) {
                return;
            }
            String loadingUrl = DortatiaPreferences.getInstance().getLoadingGifUrl();
            // A stored GIF URL shows the GIF and hides the bar; an empty or null URL shows the bar
            // instead.
            if (!TextUtils.isEmpty(loadingUrl)) {
                ImageLoaderHelper.loadImageFromUrl(mGifLoader, loadingUrl);
                if (mGifLoader != null) {
                    mGifLoader.setVisibility(VISIBLE);
                }
                mProgressBar.setVisibility(GONE);
            } else {
                mGifLoader.setVisibility(GONE);
                mProgressBar.setVisibility(VISIBLE);
            }
        } catch (HandledException ex) {
            // handled exception
            mGifLoader.setVisibility(GONE);
            mProgressBar.setVisibility(VISIBLE);
        } catch (Throwable t) {
            ErrorHelper.log(t);
            mGifLoader.setVisibility(GONE);
            mProgressBar.setVisibility(VISIBLE);
        }
    }
 
    /**
     * Log page view when error page shown.
     */
    private void logErrorPageView() {
        // With a top navigation URI, its referrer data goes into both the log extras and the page
        // view; without one, every referrer field is null.
        if (UriHelper.Finder.findTopFragmentNavigationUri() != null) {
            AnalyticsHelper.PageViewExtract pageViewExtract = AnalyticsHelper.PageViewExtract.extractPageViewData(UriHelper.Finder.findTopFragmentNavigationUri());
            HashMap extras = new HashMap<>();
            extras.put("referrerUri", pageViewExtract.getReferrerUri());
            ZuLog.e(TAG, "Error screen shown", extras);
            AnalyticsHelper.INSTANCE.logPageView(
                    "errorView",
                    "errorViewPageName",
                    pageViewExtract.getReferrerUri(),
                    pageViewExtract.getReferrerAction(),
                    pageViewExtract.getReferrerObject(),
                    pageViewExtract.getTag(),
                    pageViewExtract.getEventId(),
                    pageViewExtract.getStyleId());
        } else {
            ZuLog.e(TAG, "Error screen shown");
            AnalyticsHelper.INSTANCE.logPageView(
                    "errorView",
                    "errorViewPageName",
                    null, null, null, null, null, null);
        }
    }
 
    private boolean isDestroyed() {
        // Only an Activity context can be checked; any other context counts as not destroyed.
        return (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed());
    }
}

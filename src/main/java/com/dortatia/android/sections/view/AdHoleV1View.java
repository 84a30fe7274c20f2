/*
 * Shows a cached ad view full width and centred inside this layout, or hides the layout when there
 * is nothing to show. setData stores the model and looks up the ad view in the model's ad cache by
 * the model's key. It attaches that view only when the cache reports it loaded. The model field is
 * shared by both private lookups, so setData must assign it before either is called.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.dortatia.android.sections.model.panel.fullwidth.AdHoleV1Model;
import com.dortatia.android.util.ColorHelper;

public class AdHoleV1View extends RelativeLayout {
    private AdHoleV1Model adHoleV1Model;

    public AdHoleV1View(Context context) {
        super(context);
    }

    public AdHoleV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdHoleV1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(AdHoleV1Model adHoleV1Model) {
        this.adHoleV1Model = adHoleV1Model;
        // Both getCachedAdView and shouldDisplayAd read adHoleV1Model, so the assignment above
        // must come first.
        AdManagerAdView adView = getCachedAdView();
        if (adView != null) {
            setBackgroundColor(ColorHelper.parseColor(adHoleV1Model.getBackgroundColor()));
            if (shouldDisplayAd()) {
                // Clears any earlier child so only the current ad is hosted.
                if (getChildCount() > 0) {
                    removeAllViews();
                }
                    // A view can have only one parent, and addView throws IllegalStateException
                    // for a child that already has one. The cached view may still sit in a layout
                    // that showed it before, so it is detached first.
                    if (adView.getParent() != null) {
                        ((ViewGroup)adView.getParent()).removeView(adView);
                    }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                addView(adView, layoutParams);
                setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
            } else {
                // The view is cached but not reported loaded: both the layout and the ad are
                // hidden, and the ad is dropped from this layout.
                setVisibility(View.GONE);
                adView.setVisibility(View.GONE);
                removeAllViews();
            }
        } else {
            // No cached view exists for this key, so the layout collapses with no children.
            setVisibility(View.GONE);
            removeAllViews();
        }
    }

    private AdManagerAdView getCachedAdView() {
        return adHoleV1Model.getAdCache().getAdView(adHoleV1Model.getKey());
    }

    private boolean shouldDisplayAd() {
        return adHoleV1Model.getAdCache().getAdViewLoaded(adHoleV1Model.getKey());
    }
}

/*
 * Model for the ad_hole_v1 section. It keeps an ad unit id, a background colour and a custom
 * targeting map, each read from the JSON key named on its field. When the section is initialised
 * it asks AdHoleHelper for an ad, unless one was already requested for this model. It then binds
 * itself into an AdHoleV1View through the nested view holder. Both the ad request and the view
 * binding ignore HandledException and log every other Throwable, so neither failure propagates to
 * the caller. No analytics are reported, and getKey joins unit id, page path and position into one
 * string.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.google.gson.annotations.SerializedName;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.AdHoleV1View;
import com.dortatia.android.util.AdHoleHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.HashMap;
import java.util.Map;

@Section(sectionKey = "ad_hole_v1")
public class AdHoleV1Model extends FullWidthModel {
    //<editor-fold desc="Model constructors and data">
    @SerializedName("ad_unit_id")
    private String adUnitId;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("custom_targeting")
    private HashMap<String, String> customTargeting;

    // getters:

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }
    //</editor-fold>

    //<editor-fold desc="Default SapiModel Overrides">


    @Override
    public void initSection(SectionsHelper.SectionContext sectionContext) {
        super.initSection(sectionContext);
        try {
            // Only request the ad once for this model
            if (!AdHoleHelper.isAdAlreadyRequested(this)) {
                AdHoleHelper.requestAd(this);
            }
        } catch (HandledException handledException) {
            // swallow
        } catch (Throwable throwable) {
            // Anything other than HandledException is logged and swallowed, so initSection returns
            // normally once super has succeeded.
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast relies on the holder having been created for the AD_HOLE_V1 type returned by
        // getItemViewTypeForPosition. Any other holder type throws ClassCastException.
        AdHoleV1ViewHolder adHoleV1ViewHolder = (AdHoleV1ViewHolder) viewHolder;
        adHoleV1ViewHolder.bindView(this, getParentSectionContext());
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.AD_HOLE_V1;
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public String getKey() {
        // Built by string concatenation: unit id "unit", path "/home" and position 3 give
        // "unit_/home_3". A null unit id or path is written as the text null rather than failing.
        return getAdUnitId() + "_" + getNavigationUri().getPath() + "_" + getPosition();
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class AdHoleV1ViewHolder extends SectionsViewHolder {
        private AdHoleV1View adHoleV1View;

        public AdHoleV1ViewHolder(View itemView) {
            super(itemView);
            adHoleV1View = (AdHoleV1View) itemView;
        }

        public void bindView(AdHoleV1Model model, SectionsHelper.SectionContext sectionContext) {
            try {
                adHoleV1View.setData(model);
            } catch (HandledException handledException) {
                // swallow
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }
    //</editor-fold>
}

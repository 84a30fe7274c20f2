/*
 * Models the banner_v2 full-width section, a single row whose title, image, link, colour,
 * alignment and height fields are drawn by a BannerV2View. It always reports the BANNER_V2 view
 * type and records its adapter position when bound. Its analytics type is a tile built from
 * protocolUrl.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.view.BannerV2View;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * Model for Full Width Banner
 *
 */

@Section(sectionKey = "banner_v2")
public class BannerV2 extends FullWidthModel {
    public String titleSpan;
    public String imageUrl;
    public String protocolUrl;
    public float imageAspectRatio;
    public String backgroundColor;

    public String imageAlignment;

    public int height;
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int adapterPosition) {
        return BindHelper.BindableType.BANNER_V2;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {

        // The holder's current adapter position is stored in contentPosition before the view is
        // bound.
        contentPosition = holder.getAdapterPosition();
        ((ZuCardV2BannerViewHolder) holder).bindView(this);
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // protocolUrl is read at the moment this runs, so it should already be populated.
        return new AnalyticsType.Tile(protocolUrl);
    }

    public static class ZuCardV2BannerViewHolder extends SectionsViewHolder {
        final BannerV2View bannerV2View;

        public ZuCardV2BannerViewHolder(View rootView) {
            super(rootView);
            // The root view must be a BannerV2View, or this cast throws.
            bannerV2View = (BannerV2View) rootView;
        }

        public void bindView(BannerV2 bannerV2Model) {
            // Binding errors are contained: HandledException is ignored and any other failure is
            // logged.
            try {
                bannerV2View.bindView(bannerV2Model, getSectionContext(bannerV2Model));
            } catch (HandledException exception) {
                // Do nothing
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }
}

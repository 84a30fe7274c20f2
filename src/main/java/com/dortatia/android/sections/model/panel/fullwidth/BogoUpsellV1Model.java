/*
 * Model for the bogo_upsell_v1 section, carrying a button and event, promo and remaining text
 * spans, with no analytics. Binding casts the holder to BogoUpsellViewHolder, which passes the
 * model to its BogoUpsellV1View.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.BogoUpsellV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "bogo_upsell_v1")
public class BogoUpsellV1Model extends FullWidthModel {
    //<editor-fold desc="Model constructors and data">
    public Button button;

    public String eventSpan;

    public String promoSpan;

    public String remainingSpan;
    //</editor-fold>

    //<editor-fold desc="Default SapiModel Overrides">
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BogoUpsellViewHolder bogoUpsellViewHolder = (BogoUpsellViewHolder) viewHolder;
        bogoUpsellViewHolder.bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.BOGO_UPSELL_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class BogoUpsellViewHolder extends SectionsViewHolder {
        BogoUpsellV1View bogoUpsellV1View;

        public BogoUpsellViewHolder(View itemView) {
            super(itemView);
            // The item view must be a BogoUpsellV1View; otherwise the cast fails at construction.
            bogoUpsellV1View = (BogoUpsellV1View) itemView;
        }

        public void bindView(BogoUpsellV1Model model) {
            // No try/catch wraps this call, so an exception from the view's bindView propagates to
            // the caller of bindViewHolder.
            bogoUpsellV1View.bindView(model);
        }
    }
    //</editor-fold>
}

/*
 * Model for the card_header_v1 section, carrying a band colour, title and subtitle spans, and a
 * protocol URI. Binding hands the model to a CardHeaderV1View inside a try/catch. The catch
 * ignores HandledException and logs any other Throwable, so the exception does not reach the
 * adapter. Analytics treat it as a tile keyed by protocolUri.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.CardHeaderV1View;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "card_header_v1")
public class CardHeaderV1Model extends FullWidthModel {
    //<editor-fold desc="Model constructors and data">

    public String bandColor;

    public String protocolUri;

    public String subtitleSpan;

    public String titleSpan;
    //</editor-fold>

    //<editor-fold desc="Default SapiModel Overrides">
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CARD_HEADER_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CardHeaderViewHolder cardHeaderViewHolder = (CardHeaderViewHolder) viewHolder;
        cardHeaderViewHolder.bindView(this);
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class CardHeaderViewHolder extends SectionsViewHolder {

        /**
         * Final; each rebind reuses the same CardHeaderV1View and only changes the model it shows.
         */
        final CardHeaderV1View cardHeaderV1View;

        public CardHeaderViewHolder(View itemView) {
            super(itemView);
            // The item view must be a CardHeaderV1View; otherwise construction throws
            // ClassCastException.
            cardHeaderV1View = (CardHeaderV1View) itemView;
        }

        public void bindView(CardHeaderV1Model model) {
            try {
                cardHeaderV1View.bindView(model);
            } catch (HandledException handledException) {
                // swallow
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }
    //</editor-fold>
}

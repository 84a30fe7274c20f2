/*
 * A horizontal row of similar products with a title, background colour, source and protocol URI.
 * Its analytics type is a Container built from true and protocolUri. Binding records the adapter
 * position, looks up the section context for the model and passes both to OtherColorsView. A
 * HandledException is dropped and any other failure is logged.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.network.dto.SimilarProducts;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.OtherColorsView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "small_products_horizontal_v1")
public class OtherColorsV1Model extends FullWidthModel {

    public static class SimilarProduct {
        public int id;
        public String name;
        public String imageUrl;
        public String source;
        public String description;
        public String protocolUri;
    }

    public String source;
    public String backgroundColor;
    public String titleSpan;
    /**
     * Items use SimilarProducts.SimilarProduct from the network DTO package, not the nested
     * SimilarProduct class declared above.
     */
    public List<SimilarProducts.SimilarProduct> items;
    public String protocolUri;

    @Override
    protected @NonNull
    AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Container(true, protocolUri);
    }

    public static class OtherColorsV1ViewHolder extends SectionsViewHolder {
        final OtherColorsView otherColorsView;

        public OtherColorsV1ViewHolder(View v) {
            super(v);
            // The holder's root view must be an OtherColorsView; the field is final, so it is
            // fixed for the holder's life.
            otherColorsView = (OtherColorsView) v;
        }

        public void bindView(OtherColorsV1Model model) {
            try {
                // The context is looked up on each bind, so a reused holder gets the context of
                // the model now being bound.
                SectionsHelper.SectionContext sectionContext = getSectionContext(model);
                otherColorsView.bindData(model, sectionContext);
            }catch(HandledException e){
                //nothing
            }catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.OTHER_COLORS;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // contentPosition is taken from the holder's adapter position, not from the position
        // argument.
        contentPosition =  holder.getAdapterPosition();
        ((OtherColorsV1ViewHolder) holder).bindView(this);
    }

}

/*
 * Product cell registered under "product_v1". It holds product data, image URLs, text spans, an
 * optional snipe and a destination. It reports a vertical or horizontal type from its orientation
 * and binds into the matching holder built by ViewCreator. Both the event id and the style id are
 * read from the wrapped product, and analytics use a tile keyed by protocolUri.
 */
package com.dortatia.android.sections.model.panel.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.network.dto.Snipe;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.util.CornerAction;
import com.dortatia.android.sections.util.Destination;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.viewholder.ProductHorizontalItemV1ViewHolder;
import com.dortatia.android.view.viewholder.ProductInlineV1ViewHolder;

import java.util.List;

@Section(sectionKey = "product_v1")
public class ProductV1Model extends CellModel {

    public List<String> imageUrls;
    public ProductV2 product;
    public List<Icon> icons;
    public @Nullable
    Snipe snipe;
    public String titleSpan;
    public String priceSpan;
    public String strikethroughSpan;
    public String infoSpan;
    public Destination destination;
    public String protocolUri;
    public CornerAction cornerAction;
    /**
     * Defaults to VERTICAL, so the model reports PRODUCT_V1 until setOrientation is called.
     */
    @NonNull
    private Orientation orientation = Orientation.VERTICAL;


    @NonNull
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        switch (orientation) {
            case HORIZONTAL:
                return BindHelper.BindableType.PRODUCT_V1_HORIZONTAL;
            case VERTICAL:
            default:
                return BindHelper.BindableType.PRODUCT_V1;
        }
    }

    @Override
    public long getEventId() {
        // Both id getters dereference product, so it must be set before either is called.
        return product.activeEventId;
    }

    @Override
    public long getStyleId() {
        return product.id;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The inline holder gets the cell height and the position. The horizontal holder gets this
        // model twice, as its data and as its second argument. Any other holder is left unbound.
        if (holder instanceof ProductInlineV1ViewHolder) {
            ((ProductInlineV1ViewHolder) holder).bindView(this, getHeight(), position);
        } else if (holder instanceof ProductHorizontalItemV1ViewHolder) {
            ((ProductHorizontalItemV1ViewHolder) holder).bindView(this, this, position);
        }
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    public void setOrientation(@NonNull Orientation orientation) {
        this.orientation = orientation;
    }

    public static class ViewCreator implements BindHelper.ViewCreator {

        private final Orientation orientation;

        public ViewCreator(@NonNull Orientation orientation) {
            this.orientation = orientation;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // VERTICAL and the default branch give the inline holder on the vertical layout;
            // HORIZONTAL gives the carousel item holder on its own layout.
            switch (orientation) {
                case VERTICAL:
                    return new ProductInlineV1ViewHolder(inflater.inflate(R.layout.section_product_v1_vertical, parent, false));
                case HORIZONTAL:
                    return new ProductHorizontalItemV1ViewHolder(inflater.inflate(R.layout.section_product_horizontal_v1_item, parent, false));
                default:
                    return new ProductInlineV1ViewHolder(inflater.inflate(R.layout.section_product_v1_vertical, parent, false));
            }
        }
    }

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }
}

/*
 * Wraps a root ProductView and forwards each bind's product, container and tile positions, plus
 * the section context derived from the product, to its setData.
 */
package com.dortatia.android.view.viewholder;

import android.view.View;

import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.cell.ProductV1Model;
import com.dortatia.android.sections.view.ProductView;

public class ProductInlineV1ViewHolder extends SectionsViewHolder {
    ProductView mInlineProduct;

    public ProductInlineV1ViewHolder(View itemView) {
        super(itemView);
        mInlineProduct = (ProductView) itemView;
    }

    public void bindView(ProductV1Model product, int containerPosition, int tilePosition) {
        mInlineProduct.setData(product, containerPosition, getSectionContext(product), tilePosition);
    }
}

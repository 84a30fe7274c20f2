/*
 * Binds a section's interaction bar, which is the item view itself, by forwarding the section data
 * and favorite state to it. Failures are contained: a HandledException is ignored and any other
 * Throwable is logged, so a bad section never throws out of binding.
 */
package com.dortatia.android.view.viewholder;

import android.view.View;

import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.network.dto.Share;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.util.Love;
import com.dortatia.android.sections.view.ATBInteractionBarView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class ATBInteractionBarViewHolder extends SectionsViewHolder {
    private final String TAG = ATBInteractionBarViewHolder.class.getSimpleName();

    ATBInteractionBarView mATBInteractionBar;

    public ATBInteractionBarViewHolder(View itemView) {
        super(itemView);

        // The item view must itself be the bar, because any other view type fails this cast in the
        // constructor.
        mATBInteractionBar = (ATBInteractionBarView) itemView;
    }

    public void bindView(SectionModel sectionModel, String saleEventId, EventV2 mSaleEvent,
            Share shareDefinition, Love love, SectionsHelper.SectionContext sectionContext) {
        try {
            // The section context goes through this holder's getSectionContext rather than being
            // passed on directly.
            mATBInteractionBar.setData(sectionModel, saleEventId, mSaleEvent, shareDefinition, love,
                    getSectionContext(sectionContext));
        } catch (HandledException e) {
            // No op
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void setFavoriteFilled(boolean isFavorite) {
        try {
            mATBInteractionBar.setFavoriteFilled(isFavorite);
        } catch (HandledException e) {
            // No op
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}

/*
 * Models the gift card page as a frame section under the "gift_card_frame_v1" key, with a balance
 * tab for redeeming a card and a give tab for buying one. The give tab holds the selectable
 * amounts, a custom-amount entry, a delivery date, sender and recipient details, a note and the
 * button styling. Binding follows the shared pattern: FrameModel's bindSection runs first, then
 * GiftCardFrameV1View receives this model.
 */
package com.dortatia.android.sections.model.frame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.network.dto.RedeemCard;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.sections.view.AbstractSectionView;
import com.dortatia.android.sections.view.GiftCardFrameV1View;

import java.util.List;

@Section(sectionKey = "gift_card_frame_v1")
public class GiftCardFrameV1Model extends FrameModel {

    public BalanceTab balance;
    public GiveTab give;

    @Override
    public AbstractSectionView getSectionView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The cast requires the root of section_gift_card_frame_v1 to be an AbstractSectionView;
        // the view is left unattached to parent.
        return (AbstractSectionView) inflater.inflate(R.layout.section_gift_card_frame_v1, parent, false);
    }

    @Override
    public void bindSection(@NonNull AbstractSectionView viewHolder, @NonNull SectionsHelper.SectionContext sectionContext) {
        super.bindSection(viewHolder, sectionContext);
        ((GiftCardFrameV1View) viewHolder).bindSection(this);
    }

    @NonNull
    @Override
    public FrameType getFrameType() {
        return FrameType.GIFT_CARD_FRAME_V1;
    }

    /**
     * Background images shared by both tabs through inheritance.
     */
    public static class BaseTab {
        public List<Image> backgroundImageUrls;
    }

    public static class BalanceTab extends BaseTab {
        public RedeemCard redeemCard;
    }

    public static class GiveTab extends BaseTab {
        public String titleSpan;
        public ProductV2 product;
        public OtherAmount otherAmount;
        public Delivery delivery;
        public Person sender;
        public Person recipient;
        public String noteSpan;
        public String noteValue;
        public String buttonSpan;
        public String buttonColor;
        public List<Amount> amounts;
        public String selectAmountSpan;

        /**
         * Person, Delivery, Amount and OtherAmount are non-static inner classes, so building one
         * in Java code needs an enclosing GiveTab.
         */
        public class Person {
            public String titleSpan;
            public String name;
            public String namePlaceholder;
            public String email;
            public String emailPlaceholder;
        }

        public class Delivery {
            public long date;
            public String dateSpan;
            public String datePlaceholder;
        }

        public class Amount {
            public String text;
            public int value;
            /**
             * Stored as an int: any non-zero value reads as selected (e.g. 2 gives true), while
             * the setter writes only 1 or 0.
             */
            private int selected;
            public boolean isSelected() {
                return this.selected != 0;
            }
            public void setSelected(boolean selected) {
                this.selected = selected ? 1 : 0;
            }
        }

        public class OtherAmount {
            public String titleSpan;
            public String buttonSpan;
            public String buttonColor;
            public String textSpan;
            public Amount amount;
            public String currencySymbol;
            public int max;
            public boolean shouldOpen;
        }
    }
}

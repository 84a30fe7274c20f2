/*
 * Describes a full-width payment option row. It has a band colour, event, product and style
 * identifiers, a details button, a path and a radio group of items. RadioGroup is an inner class,
 * so setSelectedIndex updates the outer model's transient selectedRadioButtonIndex. It also clears
 * the previously chosen item's flag and sets the new item's flag. Binding passes the whole model
 * to SmartPayV1View without a try/catch or a contentPosition update.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.SmartPayV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "smart_pay_v1")
public class SmartPayV1Model extends FullWidthModel {
    public String bandColor;
    public String eventId;
    public String productId;
    public String styleId;
    public Button detailsButton;
    public String path;

    public RadioGroup radioGroup;

    /**
     * Starts at -1, which means no choice has been made through setSelectedIndex yet; transient
     * excludes it from Java serialization.
     */
    private transient int selectedRadioButtonIndex = -1;

    public class RadioGroup {
        public String key;
        public List<Item> items;

        public void setSelectedIndex(final int index) {
            // Out-of-range indices and re-selecting the current index are ignored. For example,
            // with three items, prior index 0 and a call with 2, item 0 gets 0, item 2 gets 1 and
            // the index becomes 2; a call with 3 changes nothing.
            if (index >= 0 && index <= items.size() - 1 && selectedRadioButtonIndex != index) {

                // Skipped on the first selection, so flags that were already set on items before
                // then are not cleared.
                if (selectedRadioButtonIndex > -1) {
                    items.get(selectedRadioButtonIndex).isSelected = 0;
                }
                items.get(index).isSelected = 1;

                selectedRadioButtonIndex = index;
            }
        }
    }

    public static class Item {
        public String titleSpan;
        public int value;
        /**
         * setSelectedIndex writes this as 0 or 1.
         */
        public int isSelected;
        public String analyticsUri;
    }


    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SmartPayViewHolder smartPayViewHolder = (SmartPayViewHolder) holder;
        smartPayViewHolder.bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.SMART_PAY_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static class SmartPayViewHolder extends SectionsViewHolder {
        SmartPayV1View smartPayV1View;

        public SmartPayViewHolder(final View itemView) {
            super(itemView);
            smartPayV1View = (SmartPayV1View) itemView;
        }

        public void bindView(SmartPayV1Model smartPayV1Model) {
            // Exceptions from the view propagate, because no try/catch wraps this call.
            smartPayV1View.bindView(smartPayV1Model);
        }
    }
}

/*
 * Describes a full-width smart pay section. It holds counts of completed, remaining and missed
 * payments, a color for each, title and subtitle spans, a background color and a details button,
 * and all of them go to SmartPayV2View. ViewCreator inflates the section layout into a
 * SmartPayV2ViewHolder. bindViewHolder casts the holder back to that class and passes the whole
 * model, with the parent section context, to the view.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.SmartPayV2View;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "smart_pay_v2")
public class SmartPayV2Model extends FullWidthModel {

    /**
     * The payment counts are plain ints with no range check here, and they default to 0 until set.
     * Each count has a matching color string below.
     */
    public int completedPayments;
    public int remainingPayments;
    public int missedPayments;

    /**
     * The position argument is ignored, so every position yields SMART_PAY_V2.
     */
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.SMART_PAY_V2;
    }

    public String titleSpan;

    public String subtitleSpan;

    public String completedColor;

    public String remainingColor;

    public String missedColor;

    public String backgroundColor;

    public Button detailsButton;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast and the bind both run inside SafetyHelper.tryCatch, and the holder must be a
        // SmartPayV2ViewHolder. The context comes from getParentSectionContext and goes through
        // the holder's getSectionContext overload that takes a context, not the model.
        SafetyHelper.tryCatch(() -> ((SmartPayV2ViewHolder) holder).bindView(SmartPayV2Model.this, getParentSectionContext()));
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {

            // attachToRoot is false, so the parent only supplies layout params and RecyclerView
            // attaches the row itself.
            View itemView = layoutInflater.inflate(R.layout.section_smart_pay_v2, parent, false);
            return new SmartPayV2ViewHolder(itemView);
        }
    }

    static class SmartPayV2ViewHolder extends SectionsViewHolder {
        SmartPayV2View smartPayV2View;

        SmartPayV2ViewHolder(View itemView) {
            super(itemView);
            // The inflated root must itself be a SmartPayV2View, or this cast throws
            // ClassCastException.
            smartPayV2View = (SmartPayV2View) itemView;
        }

        public void bindView(SmartPayV2Model smartPayV2Model, SectionsHelper.SectionContext sectionContext) {
            smartPayV2View.setData(smartPayV2Model, getSectionContext(sectionContext));
        }
    }
}

/*
 * Model for the button_v1 section: a single Button on a background colour, with no analytics.
 * bindViewHolder passes the parent section context to the holder. The holder resolves it through
 * getSectionContext(sectionContext) and hands the model and that context to a ButtonV1View.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.ButtonV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "button_v1")
public class ButtonV1Model extends FullWidthModel {
    //<editor-fold desc="Model constructors and data">
    public String backgroundColor;

    public Button button;
    //</editor-fold>

    //<editor-fold desc="Default SapiModel Overrides">
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ButtonV1ViewHolder buttonV1ViewHolder = (ButtonV1ViewHolder) viewHolder;
        buttonV1ViewHolder.bindView(this, getParentSectionContext());
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.BUTTON_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class ButtonV1ViewHolder extends SectionsViewHolder {
        private ButtonV1View buttonV1View;

        public ButtonV1ViewHolder(View itemView) {
            super(itemView);
            // The item view must be a ButtonV1View or the cast throws at construction.
            buttonV1View = (ButtonV1View) itemView;
        }

        public void bindView(ButtonV1Model model, SectionsHelper.SectionContext sectionContext) {
            // No try/catch here, so an exception from setData propagates to the adapter's bind
            // call.
            buttonV1View.setData(model, getSectionContext(sectionContext));
        }
    }
    //</editor-fold>
}

/*
 * Models a full-width toggle row with a title, subtitle, background color, colors for the on and
 * off states, and the two paths setPath and unsetPath. The toggle is stored as an int and exposed
 * as a boolean. Binding hands the model to ToggleV1View with its section context, then records the
 * holder's adapter position in contentPosition.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.ToggleV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "toggle_v1")
public class ToggleV1Model extends FullWidthModel {

    public String titleSpan;
    public String subtitleSpan;

    /**
     * Toggle state off: 0 on: 1
     */
    private int toggleState;
    public String backgroundColor;
    public String toggleColorOn;
    public String toggleColorOff;
    public String setPath;
    public String unsetPath;

    public boolean getToggleState() {
        // Only exactly 1 reads as on. 0, or any other value such as 2, reads as off.
        return toggleState == 1;
    }

    public void setToggleState(final boolean toggleState) {
        // Always writes 0 or 1, so a value set here round-trips through getToggleState.
        this.toggleState = toggleState ? 1 : 0;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ToggleV1ViewHolder viewHolder = ((ToggleV1ViewHolder) holder);
        viewHolder.bindView(this);
        // The position is stored after binding, so during setData contentPosition still holds any
        // value from an earlier bind. getAdapterPosition returns -1 (NO_POSITION) when the holder
        // has no adapter position.
        contentPosition = viewHolder.getAdapterPosition();
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.TOGGLE_V1;
    }

    public static class ToggleV1ViewHolder extends SectionsViewHolder {

        ToggleV1View toggleV1;

        public ToggleV1ViewHolder(final View itemView) {
            super(itemView);
            toggleV1 = (ToggleV1View) itemView;
        }

        public void bindView(ToggleV1Model toggleV1Model) {
            toggleV1.setData(toggleV1Model, getSectionContext(toggleV1Model));
        }
    }
}

/*
 * Models a full-width geotarget row whose fields (allowed characters, placeholder, error text,
 * icon, length bounds and current value) are handed as a whole to a GeotargetV1View. It reports no
 * analytics, and it binds by recording the adapter position before passing itself and its section
 * context to the view.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.GeotargetV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(
        sectionKey = "geotarget_v1"
)
public class GeotargetV1Model extends FullWidthModel {

    public String allowedCharacters;
    public String placeholder;
    public String errorText;
    public Icon icon;
    public int minLength;
    public int maxLength;
    public String value;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.GEOTARGET_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must be a GeotargetV1ViewHolder; any other holder throws ClassCastException,
        // which this method does not catch.
        GeotargetV1ViewHolder vHolder = (GeotargetV1ViewHolder) holder;
        contentPosition = vHolder.getAdapterPosition();
        vHolder.bindView(this);
    }

    public static class GeotargetV1ViewHolder extends SectionsViewHolder {

        GeotargetV1View mGeotargetBarV1;

        public GeotargetV1ViewHolder(View itemView) {
            super(itemView);
            // itemView must be a GeotargetV1View.
            mGeotargetBarV1 = (GeotargetV1View) itemView;
        }

        public void bindView(GeotargetV1Model model) {
            mGeotargetBarV1.setData(model, getSectionContext(model));
        }
    }
}

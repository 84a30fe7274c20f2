/*
 * Model for the billboard_v1 section, holding background images, buttons and a protocol URI.
 * Binding passes the model and its section context to the EdgeToEdgeLayout item view, then records
 * the holder's adapter position in contentPosition. Any binding error other than HandledException
 * is logged. Analytics treat it as a tile keyed by protocolUri, and BillboardV2Model inherits all
 * of this.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.EdgeToEdgeLayout;

import java.util.List;

@Section(sectionKey = "billboard_v1")
public class BillboardV1Model extends FullWidthModel {
    //<editor-fold desc="Model constructors and data">
    public List<Image> backgroundImages;

    public List<Button> buttons;

    public String protocolUri;
    //</editor-fold>

    //<editor-fold desc="Default SapiModel Overrides">
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.BILLBOARD_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        BillboardV1ViewHolder billboardV1ViewHolder = (BillboardV1ViewHolder) viewHolder;
        billboardV1ViewHolder.bindView(this);
        // Set after setData returns, so during setData contentPosition still holds the previous
        // bind's value. NO_POSITION (-1) is stored as is when the position is pending.
        this.contentPosition = billboardV1ViewHolder.getAdapterPosition();
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }
    //</editor-fold>

    //<editor-fold desc="ViewHolder">
    public static class BillboardV1ViewHolder extends SectionsViewHolder {
        EdgeToEdgeLayout mRootView;

        public BillboardV1ViewHolder(View itemView) {
            super(itemView);
            // The item view must be an EdgeToEdgeLayout or construction throws ClassCastException.
            mRootView = (EdgeToEdgeLayout) itemView;
        }

        public void bindView(BillboardV1Model model) {
            try {
                mRootView.setData(model, getSectionContext(model));
            } catch (HandledException handledException) {
                // swallow
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
        }
    }
    //</editor-fold>
}

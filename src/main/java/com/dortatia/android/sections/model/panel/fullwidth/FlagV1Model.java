/*
 * Models a single full-width flag row that carries a background colour, image URL, text span and
 * protocolUri, and hands itself to a FlagView for drawing. Analytics treats it as a tile tied to
 * protocolUri, and binding records the adapter position before the view reads the fields.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.FlagView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(
        sectionKey = "flag_v1"
)
public class FlagV1Model extends FullWidthModel {

    public String backgroundColor;
    public String imageUrl;
    public String textSpan;
    public String protocolUri;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.FLAG_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must be a FlagV1ViewHolder; any other holder makes this cast throw, and
        // nothing here catches it.
        FlagV1ViewHolder vHolder = (FlagV1ViewHolder) holder;
        contentPosition = vHolder.getAdapterPosition();
        vHolder.bindView(this);
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

    public static class FlagV1ViewHolder extends SectionsViewHolder {
        FlagView mFlag;

        public FlagV1ViewHolder(View itemView) {
            super(itemView);
            // itemView must be a FlagView.
            mFlag = (FlagView) itemView;
        }

        public void bindView(FlagV1Model model) {
            try {
                // Errors from the view are logged, or ignored if already handled, rather than
                // passed back to the adapter.
                mFlag.bindView(model, getSectionContext(model));
            } catch (HandledException e) {
                // Do nothing, already logged
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }
}

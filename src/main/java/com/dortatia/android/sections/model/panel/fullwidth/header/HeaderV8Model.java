/*
 * Describes a header with a title, an optional subtitle, a background color and a subtitle
 * background color. It extends FullWidthModel directly rather than HeaderModel, so only the
 * RecyclerView path exists. ViewCreator inflates the layout, and binding runs inside
 * SafetyHelper.tryCatch at both the model and the holder level. No section context reaches
 * HeaderV8View.
 */
package com.dortatia.android.sections.model.panel.fullwidth.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.view.HeaderV8View;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "header_v8")
public class HeaderV8Model extends FullWidthModel {

    @NonNull
    public String titleSpan;
    @Nullable
    public String subtitleSpan;
    @Nullable
    public String backgroundColor;
    @Nullable
    public String subtitleBackgroundColor;

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SafetyHelper.tryCatch(() -> {
            // Recorded before the cast, so the position is stored even if the holder turns out to
            // be of another class.
            contentPosition = holder.getAdapterPosition();
            ((HeaderV8ViewHolder) holder).bindView(HeaderV8Model.this);
        });
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.HEADER_V8;
    }

    static class HeaderV8ViewHolder extends SectionsViewHolder {
        final HeaderV8View headerV8View;

        public HeaderV8ViewHolder(View itemView) {
            super(itemView);
            headerV8View = (HeaderV8View) itemView;
        }

        public void bindView(final HeaderV8Model headerV8Model) {
            // A second tryCatch around bindData also covers calls made to the holder directly
            // rather than through bindViewHolder.
            SafetyHelper.tryCatch(() -> {
                headerV8View.bindData(headerV8Model);
            });
        }
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {

            // attachToRoot is false, so RecyclerView attaches the row itself. The layout root must
            // be a HeaderV8View for the holder's cast to succeed.
            View itemView = layoutInflater.inflate(R.layout.section_header_v8, parent, false);
            return new HeaderV8ViewHolder(itemView);
        }
    }
}

/*
 * Describes a simple header with a title and a background color. Unlike the other headers here, it
 * supplies a ViewCreator that inflates its layout into a HeaderV7ViewHolder. HeaderV7View is bound
 * with the model alone, so neither binding path passes a section context to the view. getLayoutId
 * and the ViewCreator name the same layout resource.
 */
package com.dortatia.android.sections.model.panel.fullwidth.header;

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
import com.dortatia.android.sections.view.HeaderV7View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "header_v7")
public class HeaderV7Model extends HeaderModel {

    public String titleSpan;
    public String backgroundColor;


    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderV7ViewHolder viewHolder = ((HeaderV7ViewHolder) holder);
        // Stored before binding, so the view can read the current position.
        contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.HEADER_V7;
    }

    public static class ViewCreator implements BindHelper.ViewCreator {
        @NonNull
        @Override
        public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            // attachToRoot is false: the parent only provides layout params, and RecyclerView adds
            // the row itself. The layout root must be a HeaderV7View for the holder's cast to
            // succeed.
            View itemView = layoutInflater.inflate(R.layout.section_header_v7, parent, false);
            return new HeaderV7ViewHolder(itemView);
        }
    }

    public static class HeaderV7ViewHolder extends SectionsViewHolder {
        HeaderV7View headerV7;

        HeaderV7ViewHolder(View itemView) {
            super(itemView);
            headerV7 = (HeaderV7View) itemView;
        }

        public void bindView(@NonNull HeaderV7Model headerV7Model) {
            headerV7.bindView(headerV7Model);
        }
    }

    /**
     * The context argument is ignored because HeaderV7View.bindView takes only the model.
     */
    @Override
    public void bindView(final View view, final SectionsHelper.SectionContext context) {
        ((HeaderV7View) view).bindView(this);
    }

    /**
     * This must stay the same resource as in ViewCreator, so that both paths inflate the same view
     * class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.section_header_v7;
    }


}

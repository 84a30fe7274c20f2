/*
 * Maps "horizontal_separator_v2" json to a divider row drawn by ConfigurableSeparatorView.
 * Instances come either from JSON through the empty constructor, or from code through the
 * four-argument constructor. The four-argument constructor sets the pixel height, the colours and
 * the horizontal padding, but leaves height and inset at 0. Binding hands the whole model to the
 * view, so the view decides which fields it uses.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.view.ConfigurableSeparatorView;
import com.dortatia.android.util.analytics.AnalyticsType;

/**
 * ConfigurableSeparatorV1Model is a map to section json that is used to display a configurable divider line.
 *
 */
@Section(sectionKey = "horizontal_separator_v2")
public class ConfigurableSeparatorV1Model extends FullWidthModel {
    /**
     * Kept apart from heightPixels; the coded constructor fills only heightPixels and leaves this
     * field at 0.
     */
    public int height;
    public int heightPixels;
    public int inset;
    public String backgroundColor;
    public String foregroundColor;

    public int horizontalPaddingPixels;

    public ConfigurableSeparatorV1Model() {
    }

    /**
     * horizontalPaddingPixels is set only through this constructor.
     */
    public ConfigurableSeparatorV1Model(int heightPixels, String backgroundColor, String foregroundColor, int horizontalPaddingPixels) {
        this.heightPixels = heightPixels;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.horizontalPaddingPixels = horizontalPaddingPixels;
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ConfigurableSeparatorViewHolder viewHolder = (ConfigurableSeparatorViewHolder) holder;
        viewHolder.bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        // Every position maps to CONFIGURABLE_SEPARATOR.
        return BindHelper.BindableType.CONFIGURABLE_SEPARATOR;
    }

    public static class ConfigurableSeparatorViewHolder extends SectionsViewHolder {
        private ConfigurableSeparatorView rootView;

        public ConfigurableSeparatorViewHolder(final View view) {
            super(view);
            rootView = (ConfigurableSeparatorView) view;
        }

        public void bindView(final ConfigurableSeparatorV1Model model) {
            // There is no try/catch, so an exception thrown by the view propagates to the caller.
            rootView.bindView(model);
        }
    }
}

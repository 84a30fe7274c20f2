/*
 * Describes a full-width share bar with an optional background colour, a list of image buttons and
 * the content to share, which is typed here as a product. The class creates its own view holder by
 * inflating section_share_bar_v1 against the parent without attaching it. bindViewHolder hands the
 * whole model to ShareBarV1View inside SafetyHelper.tryCatch. Unlike most rows here, it does not
 * record contentPosition on bind.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.ProductV2;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.ImageButton;
import com.dortatia.android.sections.view.ShareBarV1View;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.analytics.AnalyticsType;

import java.util.List;

@Section(sectionKey = "share_bar_v1")
public class ShareBarV1Model extends FullWidthModel {
    @Nullable
    public String backgroundColor;

    @NonNull
    public List<ImageButton> shareButtons;

    @NonNull
    public ShareContent shareContent;

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ShareBarV1ViewHolder shareBarV1ViewHolder = (ShareBarV1ViewHolder) holder;
        shareBarV1ViewHolder.bindView(this);
    }

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(final int position) {
        return BindHelper.BindableType.SHARE_BAR_V1;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    public static RecyclerView.ViewHolder createViewHolder(
            final LayoutInflater layoutInflater,
            final ViewGroup parent
    ) {
        // attachToRoot is false so that RecyclerView can add the view itself; the layout's root
        // must be a ShareBarV1View or the cast fails.
        final ShareBarV1View shareBar = (ShareBarV1View) layoutInflater.inflate(R.layout.section_share_bar_v1, parent, false);
        return new ShareBarV1ViewHolder(shareBar);
    }

    public static class ShareContent {
        /**
         * The type value that marks data as a product.
         */
        public static final String TYPE_PRODUCT = "product";

        @NonNull
        public String type;

        @NonNull
        public ProductV2 data;
    }

    /**
     * Package-private, so only code in this package, such as createViewHolder, can construct it.
     */
    static class ShareBarV1ViewHolder extends SectionsViewHolder {
        private ShareBarV1View view;

        ShareBarV1ViewHolder(final ShareBarV1View ShareBarV1View) {
            super(ShareBarV1View);
            this.view = ShareBarV1View;
        }

        public void bindView(ShareBarV1Model shareBarV1Model) {
            // Errors from bindData are handled by SafetyHelper.tryCatch rather than by a catch
            // block here.
            SafetyHelper.tryCatch(() -> view.bindData(shareBarV1Model));
        }
    }
}

/*
 * Shows a grid of shop categories, optionally preceded by one header row, inside a sectioned
 * RecyclerView. initSection sets headerOffset when a header exists, and size, getSpanSize and
 * bindViewHolder all use that offset to map adapter positions to rows. Position 0 is the header
 * and the other positions are categories. A single holder type serves both kinds of row: each
 * bindView call switches which child views are visible and clickable, and onClick tells the two
 * apart by the clicked view's id before reporting a click through
 * AnalyticsHelper.performInteraction.
 */
package com.dortatia.android.sections.model.panel.fullwidth.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.network.dto.ShopCategory;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonStyleHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FeatureToggleHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.Header;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.util.impressions.ImpressionDataProvider;
import com.dortatia.android.view.ZuFixedAspectRatioImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@Section(sectionKey = "categories_inline_v1")
public class CategoriesInlineV1Model extends LayoutModel {
    public Header header;
    public List<ShopCategory> items;
    /**
     * Set to 1 when a header exists, and 0 otherwise. It stays 0 until initSection runs, so
     * initSection must run before size() or item binding for positions to line up.
     */
    private int headerOffset = 0;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.CATEGORY_INLINE_V1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryInlineV1ViewHolder ciHolder = (CategoryInlineV1ViewHolder) holder;
        // With a header and 3 items, size() is 4: position 0 binds the header and position 2 binds
        // items.get(1). The header check reads the field directly, while the item index uses
        // headerOffset.
        if (position == 0 && header != null) {
            ciHolder.bindView(header, this);
        } else {
            ciHolder.bindView(items.get(position - headerOffset), this, position);
        }
        // Read after binding, so it reflects the holder's current adapter position, or NO_POSITION
        // if the holder is detached.
        contentPosition = ciHolder.getAdapterPosition();
    }

    @Override
    public void initSection(SectionsHelper.SectionContext context) {
        super.initSection(context);
        if (header != null) {
            headerOffset = 1;
        }
    }

    @Override
    public int getSpanSize(int position) {
        int itemSpanSize;
        // The header takes the full section span count so it fills a whole row, while each
        // category takes the cell-width span. Both values are read from the main activity's
        // resources on every call.
        if (position == 0 && header != null) {
            itemSpanSize = ActivityHelper.I.getMainActivity().getResources().getInteger(R.integer.section_total_span_count);
        } else {
            itemSpanSize = ActivityHelper.I.getMainActivity().getResources().getInteger(R.integer.browse_category_item_cell_width);
        }
        return itemSpanSize;
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return AnalyticsType.None.INSTANCE;
    }

    @Override
    public int size() {
        // items must be non-null here. An empty list with a header still yields 1 row.
        return items.size() + headerOffset;
    }

    @Override
    public List<ImpressionDataProvider> getImpressionDataProviders() {
        List<ImpressionDataProvider> impressionDataProviderList = new ArrayList<>();
        // The empty providers are sized by this section's row count and come before the
        // superclass's providers.
        impressionDataProviderList.addAll(getEmptyImpressionDataProviders(size()));
        impressionDataProviderList.addAll(super.getImpressionDataProviders());
        return impressionDataProviderList;
    }

    @Override
    public PanelModel getSectionModelForPosition(int position) {
        // Every row, header included, belongs to this one model, so any position resolves to it.
        return this;
    }

    @Override
    public int replacePlaceholderAtPosition(PanelModel panelModel, int position) {
        // Placeholders are not replaced here: nothing changes and 0 is returned.
        return 0;
    }


    /**
     * Each bindView clears the state of the other row kind (shopCategory or mHeader) and moves the
     * click listener between rootView and mHeaderContainer, so a recycled holder never keeps a
     * stale target from a previous row.
     */
    public static class CategoryInlineV1ViewHolder extends SectionsViewHolder implements View.OnClickListener {
        ShopCategory shopCategory;
        int analyticsPosition;
        Context mContext;
        Header mHeader;
        SectionsHelper.SectionContext mSectionContext;
        View rootView;
        TextView label;
        ZuFixedAspectRatioImageView image;
        LinearLayout mHeaderContainer;
        HtmlTextView mHeaderTitle;
        HtmlTextView mHeaderDescription;

        public CategoryInlineV1ViewHolder(View itemView) {
            super(itemView);
            // -1 until a category row is bound. It is then the adapter position given to bindView,
            // header offset included.
            analyticsPosition = -1;
            mContext = itemView.getContext();
            rootView = itemView;
            label = (TextView) rootView.findViewById(R.id.section_category_inline_label);
            image = (ZuFixedAspectRatioImageView) rootView.findViewById(R.id.section_category_inline_image);
            mHeaderContainer = (LinearLayout) this.rootView.findViewById(R.id.section_header_container);
            // The title and description are looked up inside the header container, so the layout
            // must nest them there.
            mHeaderTitle = (HtmlTextView) mHeaderContainer.findViewById(R.id.section_header_title);
            mHeaderDescription = (HtmlTextView) mHeaderContainer.findViewById(R.id.section_header_description);
        }

        public void bindView(ShopCategory item, SectionsHelper.SectionContext sectionContext, int position) {
            try {
                analyticsPosition = position;
                shopCategory = item;
                // Clearing the header makes a header-container click do nothing on a category row,
                // even though that container is now hidden.
                mHeader = null;
                mSectionContext = getSectionContext(sectionContext);
                label.setTextColor(ButtonStyleHelper.makeButtonTextSelector(item.textColor));
                label.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                mHeaderContainer.setVisibility(View.GONE);

                rootView.setOnClickListener(this);
                // Only the root view reacts to clicks on a category row.
                mHeaderContainer.setOnClickListener(null);

                Drawable drawable = ButtonStyleHelper.makeButtonSelector(item.backgroundColor);

                // shopCategory must already be set at this point, because both layout helpers read
                // its label.
                if (FeatureToggleHelper.INSTANCE.isUseNewNavigationEnabled()) {
                    setMvTestLayout(drawable);
                } else {
                    unsetMvTestLayout(drawable);
                }
                ImageLoaderHelper.loadImageFromUrl(image, item.imageUrl);
            } catch (HandledException e) {
                // Exception already handled in lower level
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        public void bindView(Header header, SectionsHelper.SectionContext sectionContext) {
            try {
                // With shopCategory null, a category click path cannot use a previous row's data.
                shopCategory = null;
                mSectionContext = getSectionContext(sectionContext);
                mHeader = header;

                label.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                mHeaderContainer.setVisibility(View.VISIBLE);

                if (header != null) {
                    if (TextUtils.isEmpty(header.titleSpan)) {
                        // Empty text is set explicitly as well as hiding the view, so a recycled
                        // header never shows the previous title.
                        mHeaderTitle.setHtmlFromString("");
                        mHeaderTitle.setVisibility(View.GONE);
                    } else {
                        mHeaderTitle.setHtmlFromString(header.titleSpan);
                        mHeaderTitle.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(header.descriptionSpan)) {
                        mHeaderDescription.setHtmlFromString("");
                        mHeaderDescription.setVisibility(View.GONE);
                    } else {
                        mHeaderDescription.setHtmlFromString(header.descriptionSpan);
                        mHeaderDescription.setVisibility(View.VISIBLE);
                    }

                    // Set only when a header is present. A null header leaves the container
                    // visible but without a listener, since the call below also clears the root's
                    // listener.
                    mHeaderContainer.setOnClickListener(this);
                }

                rootView.setOnClickListener(null);
            } catch (HandledException e) {
                // Exception already handled in lower level
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // The two row kinds are told apart by the clicked view's id. The header container
                // and the root therefore need distinct ids.
                if (v.getId() == mHeaderContainer.getId()) {
                    if (mHeader != null && !TextUtils.isEmpty(mHeader.protocolUri)) {
                        SectionsHelper.SectionContext sc = mSectionContext;
                        AnalyticsHelper.DLRAction action = AnalyticsHelper.DLRAction.CLICK;
                        Uri uri = Uri.parse(mHeader.protocolUri);
                        Map<String, Object> tags = null;
                        Map<String, String> impressions = null;
                        // Header clicks carry no tags, no impressions and no position.
                        int position = SectionsHelper.NO_POSITION;
                        int subPosition = SectionsHelper.NO_POSITION;
                        AnalyticsHelper.performInteraction(sc, action, uri, tags, impressions, position, subPosition);
                    }
                } else if (v.getId() == rootView.getId()) {
                    Map<String, Object> tags = new HashMap<>();
                    // The tags default to an empty map when the category has no analytics data,
                    // rather than null.
                    if (shopCategory != null && shopCategory.analytics != null) {
                        tags = shopCategory.analytics.tags;
                    }
                    SectionsHelper.SectionContext sc = mSectionContext;
                    AnalyticsHelper.DLRAction action = AnalyticsHelper.DLRAction.CLICK;
                    Uri uri = Uri.parse(shopCategory.protocolUri);
                    Map<String, String> impressions = null;
                    int position = SectionsHelper.NO_POSITION;
                    // The adapter position is sent as the sub-position. With a header, the first
                    // category reports 1.
                    int subPosition = analyticsPosition;
                    AnalyticsHelper.performInteraction(sc, action, uri, tags, impressions, position, subPosition);
                }
            } catch (HandledException e) {
                // Exception already handled in lower level
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        private void setMvTestLayout(Drawable drawable) {
            // Set padding
            int padding = DisplayUtil.convertPtToPx(16);
            // Padding is reset on every bind, so a recycled view switching between layouts never
            // keeps the other layout's padding.
            rootView.setPadding(padding, padding, padding, padding);

            // Set label text and backgrounds
            label.setText(shopCategory.label.toUpperCase());
            label.setBackgroundColor(rootView.getResources().getColor(R.color.almost_white));
            // newDrawable gives each view its own Drawable instance from the shared constant
            // state, so the label and image in the other layout do not share one object.
            image.setBackground(drawable.getConstantState().newDrawable());
            // The image is not square in this layout (1.2245 width-to-height). unsetMvTestLayout
            // resets it to 1.
            image.setAspectRatio(1.2245f);

            // Set font
            Typeface font = ResourcesCompat.getFont(rootView.getContext(), R.font.belltown_bold);
            label.setTypeface(font);
        }

        private void unsetMvTestLayout(Drawable drawable) {
            // Set padding
            int padding = DisplayUtil.convertPtToPx(8);
            rootView.setPadding(padding, padding, padding, padding);

            // Set label text and backgrounds
            label.setText(shopCategory.label);
            // Unlike the toggled layout, the label here gets the same selector as the image,
            // through a separate copy.
            label.setBackground(drawable.getConstantState().newDrawable());
            image.setBackground(drawable.getConstantState().newDrawable());
            image.setAspectRatio(1f);

            // Set font
            Typeface font = ResourcesCompat.getFont(rootView.getContext(), R.font.belltown_medium);
            label.setTypeface(font);
        }
    }
}

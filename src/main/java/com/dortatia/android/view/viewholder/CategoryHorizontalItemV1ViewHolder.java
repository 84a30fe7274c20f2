/*
 * Shows a shop category as an image and a colored label in a horizontal row. A tap reports a click
 * interaction that opens the category's protocol URI. The constructor looks up the views and
 * attaches the click listener once. bindView stores the category and the wrapped section context
 * that onClick and getContentId read later.
 */
package com.dortatia.android.view.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.ShopCategory;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;

public class CategoryHorizontalItemV1ViewHolder extends AbstractHorizontalItemViewHolder
        implements View.OnClickListener {

    View rootView;
    ShopCategory mCategory;
    SectionsHelper.SectionContext mSectionContext;

    LinearLayout categoryContainer;
    ImageView mImageView;
    TextView mCategoryName;

    public CategoryHorizontalItemV1ViewHolder(View v) {
        super(v);
        rootView = v;

        categoryContainer =
                (LinearLayout) rootView.findViewById(R.id.category_container);
        mImageView = (ImageView) rootView.findViewById(R.id.section_category_horizontal_image);
        mCategoryName = (TextView) rootView.findViewById(R.id.section_category_horizontal_label);

        // Only the container gets the listener, which is why onClick checks for this id.
        categoryContainer.setOnClickListener(this);
    }

    @Override
    protected String getContentId() {
        try {
            // Before the first bind mCategory is null, so the exception is logged and null is
            // returned.
            return mCategory.contentId;
        } catch (HandledException e) {
            // No op
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return null;
    }

    public void bindView(ShopCategory category, SectionsHelper.SectionContext sectionContext) {
        try {
            // Wrapping the context adds this item's position and content id to the action paths
            // used for analytics.
            mSectionContext = getSectionContext(sectionContext);
            mCategory = category;

            ImageLoaderHelper.loadImageFromUrl(mImageView, mCategory.imageUrl);
            mCategoryName.setText(this.mCategory.label);
            // textColor and its default color must be present. If either is missing, the exception
            // is logged and the image and label stay as already set.
            mCategoryName.setTextColor(ColorHelper.parseColor(this.mCategory.textColor.defaultColor));
        } catch (HandledException e) {
            // No op
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Categories without a protocol URI ignore taps.
            if (view.getId() == R.id.category_container &&
                    !TextUtils.isEmpty(mCategory.protocolUri)) {
                // The position is passed as getAdapterPosition reports it, so the first item
                // reports 0.
                AnalyticsHelper.performInteraction(mSectionContext, AnalyticsHelper.DLRAction.CLICK,
                        Uri.parse(mCategory.protocolUri), null, null, -1, -1,
                        getAdapterPosition());
            }
        } catch (HandledException e) {
            // No op
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}

/*
 * Shows a version 2 shop category as a row with an optional circular image, HTML label, selection
 * circle and background color, and reports a click that opens its protocol URI. Holders are
 * reused, so each bind explicitly shows or hides every optional part. The row's original
 * background is saved at construction, so a rebind without a color can restore it.
 */
package com.dortatia.android.view.viewholder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.ColorStyle;
import com.dortatia.android.network.dto.ShopCategoryV2;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonStyleHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.view.SelectedCircularImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CategoryHorizontalItemV2ViewHolder extends AbstractHorizontalItemViewHolder
        implements View.OnClickListener {
    View rootView;
    private Drawable defaultBackground;
    ShopCategoryV2 categoryV2;
    AppCompatImageView itemImageView;
    HtmlTextView itemTextView;
    SelectedCircularImageView selectedCircleImageView;

    SectionsHelper.SectionContext sectionContext;

    public CategoryHorizontalItemV2ViewHolder(View v) {
        super(v);

        rootView = v;
        // Captured before any bind replaces the background, so it is the layout's own drawable.
        defaultBackground = v.getBackground();
        itemImageView = (AppCompatImageView) rootView.findViewById(R.id.category_item_v2_image);
        itemTextView = (HtmlTextView) rootView.findViewById(R.id.category_item_v2_label);
        selectedCircleImageView =
                (SelectedCircularImageView) rootView.findViewById(R.id.category_item_v2_selected_circle);
    }

    @Override
    protected String getContentId() {
        try {
            // Before the first bind categoryV2 is null, so the exception is logged and null is
            // returned.
            return categoryV2.contentId;
        } catch (HandledException e) {
            // No op
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
        return null;
    }

    public void bindView(ShopCategoryV2 category, SectionsHelper.SectionContext sectionContext) {
        try {
            categoryV2 = category;
            // Stored without passing through getSectionContext, so the base class's action-path
            // proxy is not applied to this item's clicks.
            this.sectionContext = sectionContext;

            // The listener is set on every bind and covers the whole row.
            rootView.setOnClickListener(this);

            ColorStyle backgroundColor = category.backgroundColor;

            // With no background color, the row's original background is restored.
            if (backgroundColor != null) {
                final Drawable buttonDrawable =
                        ButtonStyleHelper.makeButtonSelector(backgroundColor);
                // A new drawable from the constant state gives this row its own instance, separate
                // from the drawable the helper returned.
                rootView.setBackground(buttonDrawable.getConstantState().newDrawable());
            } else {
                rootView.setBackground(defaultBackground);
            }

            if (!TextUtils.isEmpty(category.imageUrl)) {
                ImageLoaderHelper.loadImageFromUrl(itemImageView, category.imageUrl,
                        Image.MaskType.CIRCLE);
                itemImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the image's space in the layout when there is
                // no URL.
                itemImageView.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(category.labelSpan)) {
                itemTextView.setHtmlFromString(category.labelSpan);
                itemTextView.setVisibility(View.VISIBLE);
            } else {
                // The label likewise keeps its space when empty.
                itemTextView.setVisibility(View.INVISIBLE);
            }

            // Only the value 1 counts as selected. Any other value hides the circle.
            if (category.isSelected == 1) {
                selectedCircleImageView.setupPaint(category.selectedColor);
                selectedCircleImageView.shouldDrawCircle = true;
                selectedCircleImageView.setVisibility(View.VISIBLE);
                // invalidate forces a redraw with the new paint, even if the view was already
                // visible.
                selectedCircleImageView.invalidate();
            } else {
                selectedCircleImageView.setVisibility(View.INVISIBLE);
            }
        } catch (HandledException e) {
            // No op
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (!TextUtils.isEmpty(categoryV2.protocolUri)) {
                // A null analytics object sends no tags. The
                // position is 1-based, so the first item reports 1.
                AnalyticsHelper.performInteraction(sectionContext, AnalyticsHelper.DLRAction.CLICK,
                        Uri.parse(categoryV2.protocolUri),
                        categoryV2.analytics != null ? categoryV2.analytics.tags : null,
                        null, -1, getAdapterPosition() + 1);
            }
        } catch (HandledException e) {
            // No op
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }
}

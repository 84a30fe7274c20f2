/*
 * Renders a flat list of product requirements in which variation groups, variations and free-text
 * options sit side by side; each entry reports its own row type and binds itself to the holder the
 * adapter creates for that type. Groups expand and collapse in place: a group click inserts its
 * child entries directly after the group's position, or removes that many entries. This mutates
 * the list passed to the constructor, so that list must be modifiable. The group's isExpanded and
 * children fields carry the expansion state across rebinding. Variation clicks mark the variation
 * selected and notify the section context, while option rows leave validation to their custom
 * view.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductHelper;
import com.dortatia.android.util.UriHelper;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ProductVariationRecyclerAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Held directly rather than copied; addChildrenAfter, removeChildrenAfter and clear edit this
     * list, so the caller's list changes too.
     */
    private final List<ProductHelper.RequirementBindable> mRequirements;

    public ProductVariationRecyclerAdapter(Context context, @NonNull List<ProductHelper.RequirementBindable> requirements) {
        this.mContext = context;
        this.mRequirements = requirements;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ret = null;
        // getItemViewType returns the enum ordinal, and this turns it back into the same constant,
        // pairing each type with one layout and holder class.
        switch (ProductHelper.getRequirementBindableFromInt(viewType)) {
            case GROUP:
                View groupView = LayoutInflater.from(mContext).inflate(R.layout.product_variation_group, parent, false);
                ret = new ProductVariationGroupViewHolder(groupView);
                break;
            case VARIATION:
                View variationView = LayoutInflater.from(mContext).inflate(R.layout.product_variation_item, parent, false);
                ret = new ProductVariationItemViewHolder(variationView);
                break;
            case OPTION:
                View optionView = LayoutInflater.from(mContext).inflate(R.layout.product_option_item, parent, false);
                ret = new ProductOptionViewHolder(optionView);
                break;
        }
        return ret;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each entry binds itself, so the adapter needs to know nothing about the model types
        // beyond the row type each one reports.
        mRequirements.get(position).bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mRequirements.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRequirements.get(position).getRequirementBindableType().ordinal();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Inserting at parentPosition + 1 places the children directly below their group; with notify
     * false the list changes but RecyclerView is not told, so the caller has to refresh it later.
     */
    protected void addChildrenAfter(int parentPosition, List<ProductHelper.RequirementBindable> childrenToAdd, boolean notify) {
        // add the children after this one
        mRequirements.addAll(parentPosition + 1, childrenToAdd);
        if (notify) notifyItemRangeInserted(parentPosition + 1, childrenToAdd.size());
    }

    /**
     * Removes the given number of entries after parentPosition, starting from the last so each
     * computed index still points at the intended entry; for parent 2 and 3 children it removes
     * indices 5, 4 and then 3, then reports positions 3 to 5 as removed.
     */
    protected void removeChildrenAfter(int parentPosition, int number) {
        for (int i = number - 1; i >= 0; i--) {
            mRequirements.remove(i + parentPosition + 1);
        }
        notifyItemRangeRemoved(parentPosition + 1, number);
    }

    public void clear() {
        // The size is read before clearing because the removal notice needs the old count.
        int startLength = mRequirements.size();
        mRequirements.clear();
        notifyItemRangeRemoved(0, startLength);
    }

    public class ProductOptionViewHolder extends RecyclerView.ViewHolder {

        ProductCustomOptionView mOption;

        public ProductOptionViewHolder(View itemView) {
            super(itemView);
            try {
                mOption = (ProductCustomOptionView) itemView;
            } catch (HandledException ignore) {
                // do nothing.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        /**
         * lastOption decides whether the field's keyboard shows Done, the only key that reports a
         * finished customization to the section context.
         */
        public void bindView(ProductPersonalizationV1Model.PersonalizationStep option, boolean lastOption, SectionsHelper.SectionContext sectionContext) {
            try {
                mOption.setData(option.text, lastOption, sectionContext);
            } catch (HandledException ignore) {
                // do nothing.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        /**
         * This call is outside any try block, so a failure here reaches the caller.
         */
        public void validate() {
            mOption.validate();
        }
    }

    public class ProductVariationGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ProductDetailFrameV1Model.ProductRequirements.VariationGroup mGroup;

        SectionsHelper.SectionContext mSectionContext;
        /**
         * When true, the group is shown as permanently open: the arrow is dimmed and turned, and
         * clicks are ignored.
         */
        boolean mForceExpand = false;

        HtmlTextView mTitleSpan;
        ImageView mArrowImage;

        public ProductVariationGroupViewHolder(View itemView) {
            super(itemView);
            try {
                mTitleSpan = (HtmlTextView) itemView.findViewById(R.id.variation_group_title);
                mArrowImage = (ImageView) itemView.findViewById(R.id.variation_group_arrow);
                itemView.setOnClickListener(this);
            } catch (HandledException ignore) {
                // do nothing.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        public void bindView(ProductDetailFrameV1Model.ProductRequirements.VariationGroup group, boolean forceExpand, SectionsHelper.SectionContext sectionContext) {
            try {
                this.mGroup = group;

                mForceExpand = forceExpand;
                mSectionContext = sectionContext;
                // Rotations use zero duration so a rebound row snaps to its state without
                // replaying the animation; 180 degrees marks an open group.
                if (mForceExpand) {
                    mArrowImage.setAlpha(.5f);
                    mArrowImage.animate().rotation(180).setDuration(0).start();
                } else {
                    mArrowImage.setAlpha(1f);
                    mArrowImage.animate().rotation(group.isExpanded ? 180 : 0).setDuration(0).start();
                }

                // An empty title hides the view with GONE, so the header takes no space for its
                // text.
                if (!TextUtils.isEmpty(group.titleSpan)) {
                    mTitleSpan.setHtmlFromString(group.titleSpan);
                    mTitleSpan.setVisibility(View.VISIBLE);
                } else {
                    mTitleSpan.setHtmlFromString("");
                    mTitleSpan.setVisibility(View.GONE);
                }
            } catch (HandledException ignore) {
                // do nothing.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // Clicks count only when they come from the view with the container id and the
                // group is not forced open; the listener sits on itemView, so the id check depends
                // on the row's root carrying that id.
                if (v.getId() == R.id.variation_group_container && !this.mForceExpand) {
                    if (this.mGroup.isExpanded) {
                        mArrowImage.animate().rotation(0).setDuration(250).start();
                        // getAdapterPosition gives the header's current index, so the removed
                        // range is exactly the children inserted after it.
                        ProductVariationRecyclerAdapter.this.removeChildrenAfter(getAdapterPosition(), this.mGroup.children.size());
                        this.mGroup.isExpanded = false;
                        // Children are dropped on collapse, so the next expand rebuilds them from
                        // the group's variations using the current section context.
                        this.mGroup.children = null;
                    } else {
                        mArrowImage.animate().rotation(180).setDuration(250).start();
                        if (this.mGroup.children == null) {
                            // Built only when missing and stored on the group, so the same entries
                            // are inserted now and counted again on collapse.
                            this.mGroup.children = ProductHelper.getVariationBindableListFromRequirements(this.mGroup.variations, mSectionContext);
                        }
                        ProductVariationRecyclerAdapter.this.addChildrenAfter(getAdapterPosition(), this.mGroup.children, true);
                        this.mGroup.isExpanded = true;
                    }
                }
            } catch (HandledException ignore) {
                // do nothing.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }

    public class ProductVariationItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation mVariation;

        SectionsHelper.SectionContext mSectionContext;

        ImageView mSelectedImage;
        HtmlTextView mTitleSpan;
        HtmlTextView mSubtitleSpan;
        HtmlTextView mPriceSpan;

        public ProductVariationItemViewHolder(View itemView) {
            super(itemView);
            try {
                mSelectedImage = (ImageView) itemView.findViewById(R.id.variation_selected);
                mTitleSpan = (HtmlTextView) itemView.findViewById(R.id.variation_item_title);
                mSubtitleSpan = (HtmlTextView) itemView.findViewById(R.id.variation_item_subtitle);
                mPriceSpan = (HtmlTextView) itemView.findViewById(R.id.variation_item_price);
                itemView.setOnClickListener(this);
            } catch (HandledException ignore) {
                // do nothing.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        public void bindView(ProductDetailFrameV1Model.ProductRequirements.VariationGroup.Variation variation, SectionsHelper.SectionContext sectionContext) {
            try {
                this.mVariation = variation;
                this.mSectionContext = sectionContext;

                // A null variation leaves the views showing whatever the previous bind put there.
                if (variation != null) {
                    if (!TextUtils.isEmpty(variation.titleSpan)) {
                        mTitleSpan.setHtmlFromString(variation.titleSpan);
                        mTitleSpan.setVisibility(View.VISIBLE);
                    } else {
                        mTitleSpan.setHtmlFromString("");
                        mTitleSpan.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(variation.subtitleSpan)) {
                        mSubtitleSpan.setHtmlFromString(variation.subtitleSpan);
                        mSubtitleSpan.setVisibility(View.VISIBLE);
                    } else {
                        mSubtitleSpan.setHtmlFromString("");
                        mSubtitleSpan.setVisibility(View.GONE);
                    }
                    // The right-hand text defaults to the price; an unavailable variation
                    // (available is 0) shows a notify text instead, picked by whether a
                    // notification is already set, and its selection mark is hidden even when
                    // selected is true.
                    String titleSpan = variation.priceSpan;
                    if (variation.available == 0) {
                        if (variation.isNotified()) {
                            titleSpan = variation.notificationSetSpan;
                        } else {
                            titleSpan = variation.notifyMeSpan;
                        }
                        mSelectedImage.setVisibility(View.INVISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the mark's space, so text lines up
                        // whether or not a row is checked.
                        mSelectedImage.setVisibility(variation.selected ? View.VISIBLE : View.INVISIBLE);
                    }


                    // An empty text hides the price view entirely rather than leaving a blank gap.
                    if (!TextUtils.isEmpty(titleSpan)) {
                        mPriceSpan.setHtmlFromString(titleSpan);
                        mPriceSpan.setVisibility(View.VISIBLE);
                    } else {
                        mPriceSpan.setHtmlFromString("");
                        mPriceSpan.setVisibility(View.GONE);
                    }
                }
            } catch (HandledException ignore) {
                // do nothing.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                if (v.getId() == R.id.variation_item_container) {
                    // selected is set on the model before the URI carrying the variation id is
                    // sent; this row's mark only changes on its next bind.
                    mVariation.selected = true;
                    mSectionContext.onFragmentInteraction(UriHelper.Navigation.buildProductVariationSelectedUri(mVariation.id), SectionsHelper.NO_POSITION);
                }
            } catch (HandledException ignore) {
                // do nothing.
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }
    }
}

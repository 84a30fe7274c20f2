/*
 * Models a full-width hero tile with a background color, images, HTML text and a tap target URI.
 * bindViewHolder records the adapter position in contentPosition and binds HeroV2ViewHolder, which
 * colors the label, loads the image and keeps the model for its click handler. A tap turns
 * protocolUri into a navigation URI and sends it through the section context. The same URI also
 * feeds the Tile analytics type.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Image;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.view.ZuFixedAspectRatioImageView;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Provides a top level model for the backend supplied data to use with the recyclerView hero (v2) adapter.
 */
@Section(sectionKey = "hero_v2")
public class HeroV2Model extends FullWidthModel {

    public String backgroundColor;
    public List<Image> imageUrls;
    public String protocolUri;
    public String textSpan;

    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
        return BindHelper.BindableType.HERO_V2;
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HeroV2ViewHolder heroHolder = (HeroV2ViewHolder) holder;
        contentPosition = heroHolder.getAdapterPosition();
        heroHolder.bindView(this);
    }

    public static class HeroV2ViewHolder extends SectionsViewHolder implements View.OnClickListener
    {
        SectionsHelper.SectionContext mSectionContext;

        Context mContext;
        View rootView;

        ZuFixedAspectRatioImageView image;
        HtmlTextView label;
        HeroV2Model mHeroItem;

        public HeroV2ViewHolder(View rootView) {
            super(rootView);

            mContext = rootView.getContext();
            this.rootView = rootView;
            // The holder itself handles taps on the whole root view, so onClick relies on the
            // fields set in bindView.
            this.rootView.setOnClickListener(this);

            this.label = (HtmlTextView) this.rootView.findViewById(R.id.section_label);
            this.image = (ZuFixedAspectRatioImageView) this.rootView.findViewById(R.id.section_image);
        }

        public void bindView(final HeroV2Model heroModel) {
            try {
                // Kept for onClick, which sends navigation through this context.
                mSectionContext = getSectionContext(heroModel);

                // Background Color
                int backgroundColor = ColorHelper.parseColor(heroModel.backgroundColor, rootView.getResources().getColor(R.color.smart_white));
                ImageHelper.applyColorFilterToViewBackground(label, backgroundColor);


                label.setHtmlFromString(heroModel.textSpan);
                ImageHelper.loadImageByMinWidth(image, heroModel.imageUrls);

                // Stored last, so it only points to this model once every earlier step has
                // succeeded. A HandledException stops binding silently, and any other throwable is
                // logged.
                mHeroItem = heroModel;
            } catch (HandledException e) {
                //no-op
            } catch (Throwable unhandledThrowable) {
                ErrorHelper.log(unhandledThrowable);
            }
        }

        @Override
        public void onClick(View view) {
            try {
                // Runs protocolUri through the legacy URI converter and passes NO_POSITION in
                // place of an item position.
                mSectionContext.onFragmentInteraction(UriHelper.Navigation.convertLegacyUri(Uri.parse(mHeroItem.protocolUri)), SectionsHelper.NO_POSITION);
            } catch (HandledException e) {
                //no-op
            } catch (Throwable unhandledThrowable) {
                ErrorHelper.log(unhandledThrowable);
            }
        }
    }

    @Override
    @NonNull
    protected AnalyticsType initAnalyticsType() {
        return new AnalyticsType.Tile(protocolUri);
    }

}

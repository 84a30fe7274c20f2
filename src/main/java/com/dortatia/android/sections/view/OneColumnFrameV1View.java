/*
 * Hosts a list of full-width panels for a OneColumnFrameV1Model, with an optional banner header
 * above it. onFinishInflate shows progress and finds the list and the header container.
 * bindSection wraps the list in layers chosen by the section's flags, builds a section context,
 * sets padding and calls updateData. updateData fills the list, rebuilds the header and switches
 * to content. sectionsRecyclerView is replaced by each wrapper, so every later method talks to the
 * outermost layer. bindSection must run after onFinishInflate, because it uses the views found
 * there.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.R;
import com.dortatia.android.sections.AncestralProperties;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.OneColumnFrameV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.BannerV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.CollageV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.impressions.ImpressionRecyclerView;
import com.dortatia.android.view.BreakpointItemDecorationKt;

import java.util.List;

public class OneColumnFrameV1View extends AbstractSectionView<OneColumnFrameV1Model> {

    private SectionsHelper.SectionsRecyclerView sectionsRecyclerView;
    private FrameLayout headerContainer;
    private OneColumnFrameV1Model mSection;
    private SectionsHelper.SectionContext mSectionContext;
    /**
     * Starts at event_on_left. On narrow widths the context's getVariation flips it on each call,
     * so successive callers get alternating values.
     */
    private CollageV1Model.Variation variation = CollageV1Model.Variation.event_on_left;

    public OneColumnFrameV1View(Context context) {
        super(context);
    }

    public OneColumnFrameV1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Progress is shown at once; only updateData's final showContent replaces it.
            showProgress();
            sectionsRecyclerView = findViewById(R.id.main_content);
            headerContainer = findViewById(R.id.header_container);
        } catch (HandledException nothing) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Both notify methods go straight to the adapter of whatever layer the field holds now, so
     * they need onFinishInflate to have run.
     */
    public void onAllDataChanged() {
        sectionsRecyclerView.getRecyclerViewAdapter().notifyDataSetChanged();
    }

    public void onDataSetChanged(int positionStart, int itemCount) {
        sectionsRecyclerView.getRecyclerViewAdapter().notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * Forwards the caller's panels and context as given; these are separate from the
     * mSection.sections and mSectionContext that updateData uses.
     */
    public void setData(@NonNull List<FullWidthModel> panels, SectionsHelper.SectionContext sectionContext,
                        boolean isAddToEndOfList) {
        sectionsRecyclerView.setData(panels, sectionContext, isAddToEndOfList);
    }

    @Override
    public void bindSection(@NonNull final OneColumnFrameV1Model section) {
        try {
            // The tab index is read from a view tag and is null if no tag was set. It is passed to
            // the impression layer and to the ancestral properties copy.
            Integer tabIndex = (Integer) getTag(R.id.tab_index);

            // Decoration and wrapping happen only while the field holds a
            // SectionsRecyclerViewImpl. Each wrapper replaces the field, and the decoration is
            // added to the raw list before any wrapping.
            if (sectionsRecyclerView instanceof SectionsRecyclerViewImpl) {
                // Adds the breakpoint-based item decoration to the list.
                BreakpointItemDecorationKt.addItemDecoration((SectionsRecyclerViewImpl) sectionsRecyclerView, section, this);

                // wrap RecyclerView with PlaceHolderRecyclerView
                sectionsRecyclerView = new PlaceHolderRecyclerView(sectionsRecyclerView);

                // Layers stack from the inside out: placeholder, impressions, image optimization,
                // video. With all three flags set, the field ends as
                // HpVideo(ImageOptimize(Impression(PlaceHolder(impl)))). With no flags set, it
                // ends as just PlaceHolder(impl).
                if (section.hasTileImpressionOptions())
                    sectionsRecyclerView = new ImpressionRecyclerView(sectionsRecyclerView, section, tabIndex);

                if (section.isImageOptimizationEnabled())
                    sectionsRecyclerView = new ImageOptimizeRecyclerView(sectionsRecyclerView);

                if (section.isHpVideoEnabled())
                    sectionsRecyclerView = new HpVideoRecyclerView(sectionsRecyclerView);
            }

            // A background string that cannot be used falls back to transparent.
            setBackgroundColor(ColorHelper.parseColor(section.backgroundColor, Color.TRANSPARENT));

            mSection = section;
            // An anonymous SectionContextProxy over the section that overrides only getVariation
            // and getAncestralProperties. It reads mSection and the outer variation field, so it
            // sees later changes to both.
            mSectionContext = new SectionsHelper.SectionContextProxy(section) {
                @Override
                public CollageV1Model.Variation getVariation() {
                    // The value returned is the one held before any flip. For example, at width
                    // 400 the first call returns event_on_left and stores event_on_right, and the
                    // second call returns event_on_right and stores event_on_left. At width 600
                    // the stored value is returned unchanged every time.
                    CollageV1Model.Variation current = variation;
                    int widthDp = mSection.getWidthDp();
                    // On narrow widths, alternate the variation for each call
                    if (widthDp < 533) {
                        variation = variation == CollageV1Model.Variation.event_on_left
                                ? CollageV1Model.Variation.event_on_right
                                : CollageV1Model.Variation.event_on_left;
                    }
                    return current;
                }

                @NonNull
                @Override
                public AncestralProperties getAncestralProperties() {
                    // Copies the inherited properties, replacing the tile impression options, the
                    // nested-scrolling flag and the tabIndex captured at bind time.
                    return super.getAncestralProperties().copy(section.getTileImpressionOptions(), section.utilizeTileImpressionOptionsForNestedScrollingViews(), tabIndex);
                }
            };

            // Padding is applied to the inner RecyclerView of the outermost layer, using the
            // context just built.
            BindHelper.setLeftPadding(sectionsRecyclerView.getRecyclerView(), mSectionContext, false);

            updateData();
        } catch (HandledException nothing) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so this view never handles a back press itself.
        return false;
    }

    @Override
    public void onResume() {
        // Resume and pause go to the outermost layer.
        SafetyHelper.tryCatch(() -> sectionsRecyclerView.onResume());
    }

    @Override
    public void onPause() {
        SafetyHelper.tryCatch(() -> sectionsRecyclerView.onPause());
    }

    public void scrollToUri(Uri uri) {
        sectionsRecyclerView.scrollToUri(uri, false);
    }

    private void updateData() {

        // If the fragment is not added, the method returns before touching the list or header, and
        // the progress state stays on screen.
        if (!mSectionContext.isFragmentAdded()) {
            return;
        }

        // Passes false where this class's own setData passes isAddToEndOfList.
        sectionsRecyclerView.setData(mSection.sections, mSectionContext, false);

        // The header is cleared on every update, so binding again does not stack banners.
        headerContainer.removeAllViews();
        FullWidthModel headerSection = mSection.headerSection;
        // Only a BannerV1Model header is drawn. Any other header type, or null, leaves the
        // container empty.
        if (headerSection != null && headerSection instanceof BannerV1Model) {

            BannerV1Model bannerV1Model = (BannerV1Model) headerSection;

            // Inflated without attaching, so the banner can be bound before addView puts it in the
            // container. The cast requires the layout's root to be a BannerV1View.
            BannerV1View bannerV1View = (BannerV1View) LayoutInflater.from(getContext()).inflate(bannerV1Model.getLayoutId(), headerContainer, false);

            bannerV1View.bindView(bannerV1Model, mSectionContext);

            headerContainer.addView(bannerV1View);
        }

        // Replaces the progress shown since onFinishInflate.
        showContent();
    }
}

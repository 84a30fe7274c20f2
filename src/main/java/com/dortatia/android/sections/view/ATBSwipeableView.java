/*
 * Shows a horizontally swipeable carousel of promo pages with a text, favorite and share area
 * under it, driven by an ATBSwipeableBaseModel given through setData. The inner ATBPagerAdapter
 * repeats the real page list mLoopCount times so that swiping seems endless, and every pager
 * position is reduced modulo the page count before it reaches the model. When a page is selected,
 * onPageSelected refreshes the shared text area, logs a swipe and forwards a navigation URI
 * through the section context. The layout children are looked up in onFinishInflate, so setData
 * only works after inflation.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.InfiniteCirclePageIndicator;
import com.dortatia.android.R;
import com.dortatia.android.extensions.RippleStyle;
import com.dortatia.android.extensions.ViewKt;
import com.dortatia.android.fragment.LearnMoreDialogFragment;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBStandardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBSwipeableBaseModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.ATBSwipeableV1ItemModel;
import com.dortatia.android.sections.model.panel.fullwidth.layout.BaseATBModel;
import com.dortatia.android.ui.WrapContentHeightViewPager;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FavoriteHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.AbstractInfinitePagerAdapter;
import com.dortatia.android.view.FavoriteButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Handles data for a section with multiple swipeable ATBs.
 */
public class ATBSwipeableView extends LinearLayout implements
        ViewPager.OnPageChangeListener, View.OnClickListener, ViewPager.PageTransformer, FavoriteHelper.FavoriteFiller {

    /**
     * Base alpha for pages away from the center, added to the fade in transformPage and set
     * directly on non-selected pages when they are created.
     */
    static float ALPHA_OFFSET = 0.35f;
    /**
     * Replaced in handleFavoriteAndShareContainer by the context returned from
     * ATBInteractionBarView, so later analytics and clicks use that returned context.
     */
    private SectionsHelper.SectionContext sectionContext;

    private LinearLayout atbContainer;
    private WrapContentHeightViewPager atbViewPager;
    private FavoriteButton favoriteButton;
    private LinearLayout shareButtonContainer;
    private LinearLayout textContainer;
    private View favoriteAndShareContainer;

    private HtmlTextView title;
    private HtmlTextView subtitle;
    private HtmlTextView currentPage;
    private InfiniteCirclePageIndicator pageIndicator;
    /**
     * Model from the last setData call; every listener and the adapter read page type, pages and
     * selectedIndex from it, so it must be set before any page is selected or clicked.
     */
    private ATBSwipeableBaseModel<BaseATBModel.SwipeablePage> swipeableData;
    private ImageView shareButton;
    private ATBPagerAdapter pagerAdapter;
    /**
     * Set once after the pager's first global layout; from then on, re-attaching the view adds the
     * page listener directly instead of waiting for layout again.
     */
    boolean layoutCompleted = false;

    /**
     * Number of times the real pages are repeated in the adapter to fake infinite scrolling.
     */
    static int LOOP_COUNT = 500;

    /**
     * Lowered to 1 in setData when there is a single page, so that one page cannot be swiped onto
     * copies of itself.
     */
    int mLoopCount = LOOP_COUNT;

    public ATBSwipeableView(final Context context) {
        super(context);
    }

    public ATBSwipeableView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ATBSwipeableView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups must succeed before setData, because every later method uses the fields
        // directly.
        try {
            atbViewPager = findViewById(R.id.atb_view_pager);
            pageIndicator = findViewById(R.id.atb_indicator);
            atbContainer = findViewById(R.id.swipeable_atb_container);
            textContainer = findViewById(R.id.swipeable_atb_text_container);
            favoriteAndShareContainer = findViewById(R.id.swipeable_atb_favorite_and_share_container);
            favoriteButton = findViewById(R.id.swipeable_atb_favorite_button);
            shareButtonContainer = findViewById(R.id.atb_share_button_layout);
            shareButton = findViewById(R.id.atb_share_button);
            title = findViewById(R.id.event_name);
            subtitle = findViewById(R.id.event_ends_at);
            currentPage = findViewById(R.id.current_page);

            pageIndicator.setPageColor(getResources().getColor(R.color.light_gray));
            pageIndicator.setFillColor(getResources().getColor(R.color.discovery_purple));

            pagerAdapter = new ATBPagerAdapter();
            atbViewPager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(atbViewPager);
            // Passing this as transformer makes transformPage fade the neighbouring pages as they
            // scroll.
            atbViewPager.setPageTransformer(false, this);
            shareButtonContainer.setOnClickListener(this);
            ViewKt.addRipple(shareButton, RippleStyle.BORDERLESS, true);
        } catch (HandledException e) {
            // nothing to do
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Paired with the add in onAttachedToWindow so that a detached view does not keep
            // receiving page callbacks.
            atbViewPager.removeOnPageChangeListener(this);
        } catch (HandledException e) {
            // nothing to do
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // On the first attach the page listener is added only after the first layout pass, so
            // page selections made before that pass do not reach onPageSelected or log a swipe.
            if (!layoutCompleted) {
                atbViewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                try {
                                    layoutCompleted = true;
                                    atbViewPager.addOnPageChangeListener(ATBSwipeableView.this);
                                    // Removing itself makes this one-shot, so the listener is not
                                    // added again on later layouts.
                                    atbViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } catch (HandledException e) {
                                    // nothing to do
                                } catch (Throwable t) {
                                    ErrorHelper.log(t);
                                }
                            }
                        }
                );
            } else {
                atbViewPager.addOnPageChangeListener(this);
            }
        } catch (HandledException e) {
            // nothing to do
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void setFavoriteFilled(boolean filled) {
        favoriteButton.setFavoriteFilled(filled);
    }

    public void setData(ATBSwipeableBaseModel<BaseATBModel.SwipeablePage> data, SectionsHelper.SectionContext sectionContext) {
        try {
            this.sectionContext = sectionContext;
            this.swipeableData = data;

            Resources res = getResources();
            switch (swipeableData.getPageType()) {
                case SWIPE_V1:
                    // V1 fills the whole width with no peek of neighbouring pages.
                    atbViewPager.setPadding(0, 0, 0, 0);
                    atbViewPager.setClipToPadding(true);
                    atbViewPager.setPageMargin(0);
                    break;
                case SWIPE_V2:
                    int atbStdSwipePagerPadding = res.getDimensionPixelSize(R.dimen.atb_std_swipe_pager_padding);
                    // The peek style depends only on the section width, with 533 dp as the
                    // cut-off, and instantiateItem and updateData test the same value.
                    if (this.sectionContext.getWidthDp() >= 533) {
                        // show peek of content on the right side
                        atbViewPager.setPadding(0, 0, atbStdSwipePagerPadding, 0);
                    } else {
                        // show 1/2 image padding - to show peek of content on either side (left and right)
                        atbViewPager.setPadding(atbStdSwipePagerPadding, 0, atbStdSwipePagerPadding, 0);
                    }
                    atbViewPager.setPageMargin(res.getDimensionPixelSize(R.dimen.atb_std_swipe_pager_margin));
                    // Turning off clipping lets the neighbouring pages draw inside the padding as
                    // a visible peek.
                    atbViewPager.setClipToPadding(false);
                    break;
            }
            if (swipeableData.pages.size() == 1) {
                mLoopCount = 1;
            }
            pagerAdapter.updateItems(swipeableData);
            atbViewPager.setOffscreenPageLimit(1);
            // Starts in the middle of the repeated range so the user can swipe either way. For
            // example, with 3 pages, selectedIndex 1 and mLoopCount 500, the item is 1 + 3*500/2 =
            // 751, and 751 % 3 = 1 is the selected page. With one page, mLoopCount is 1 and the
            // item is 0.
            atbViewPager.setCurrentItem(swipeableData.selectedIndex + swipeableData.pages.size() * mLoopCount / 2);

            pageIndicator.setVisibility(swipeableData.pages.size() > 1 ? VISIBLE : GONE);
            // Fills the text area for the initial page directly, because that first setCurrentItem
            // may happen before the page listener is added.
            updateData(swipeableData, swipeableData.selectedIndex);
        } catch (HandledException e) {
            // nothing to do
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Position must already be reduced to a real page index. In V2 at 533 dp or wider, the
     * container only gets its background and is hidden, and the favorite, share and text setup is
     * skipped.
     */
    private void updateData(ATBSwipeableBaseModel<BaseATBModel.SwipeablePage> data, int position) {
        BaseATBModel swipeable = data.pages.get(position);
        ATBSwipeableBaseModel.ATBSwipeablePageType type = data.getPageType();

        // A background colour that is missing or cannot be parsed falls back to transparent.
        atbContainer.setBackgroundColor(ColorHelper.parseColor(swipeable.backgroundColor, Color.TRANSPARENT));
        if (type == ATBSwipeableBaseModel.ATBSwipeablePageType.SWIPE_V2
                && sectionContext.getWidthDp() >= 533) {
            atbContainer.setVisibility(GONE);
            return;
        } else {
            atbContainer.setVisibility(VISIBLE);
        }

        handleFavoriteAndShareContainer(data, swipeable);

        handleTextContainer(data, swipeable, type);
    }

    private void handleFavoriteAndShareContainer(ATBSwipeableBaseModel<BaseATBModel.SwipeablePage> data, BaseATBModel swipeable) {
        if (data.displayFavoriteAndShareInATBSection()) {
            favoriteAndShareContainer.setVisibility(VISIBLE);
            // The returned context is stored in the field, and it is the one passed to the
            // favorite button here and used by later analytics calls.
            sectionContext = ATBInteractionBarView.getFavoriteAndShareSectionContext(swipeable.event, swipeable.share, swipeable.love, this, sectionContext);
            favoriteButton.setData(swipeable.love, sectionContext);
        } else {
            favoriteAndShareContainer.setVisibility(GONE);
        }
    }

    private void handleTextContainer(ATBSwipeableBaseModel<BaseATBModel.SwipeablePage> data, BaseATBModel swipeable,
                                     ATBSwipeableBaseModel.ATBSwipeablePageType type) {
        // Text is centred only for V2 pages without the favorite and share row; otherwise no
        // gravity is applied.
        int fm = Gravity.NO_GRAVITY;
        if (type == ATBSwipeableBaseModel.ATBSwipeablePageType.SWIPE_V2 && !data.displayFavoriteAndShareInATBSection()) {
            fm = Gravity.CENTER;
        }
        // get span strings
        String title = swipeable.titleSpan;
        // V1 pages use their subtitle here, while V2 pages show the learn span in the subtitle
        // view instead.
        String subtitle = type == ATBSwipeableBaseModel.ATBSwipeablePageType.SWIPE_V1
                ? swipeable.subtitleSpan : swipeable.learnSpan;
        String currentPage = type == ATBSwipeableBaseModel.ATBSwipeablePageType.SWIPE_V1
                ? ((ATBSwipeableV1ItemModel) swipeable).pageSpan : null;

        // The text container's click listener is changed only for V2, so a tap reaches onClick
        // only when the current page has a modal.
        if (swipeableData.getPageType() == ATBSwipeableBaseModel.ATBSwipeablePageType.SWIPE_V2) {
            if (swipeable.modal != null) {
                // StandardV2 & modal -> setup onClick listener
                textContainer.setOnClickListener(this);
            } else {
                textContainer.setOnClickListener(null);
            }
        }

        // Each of the three text views is shown only when its span is non-empty; otherwise it is
        // hidden, so a view never keeps stale text from the previous page.
        if (!TextUtils.isEmpty(title)) {
            this.title.setHtmlFromString(title);
            this.title.setVisibility(VISIBLE);
            this.title.setGravity(fm);
        } else {
            this.title.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            this.subtitle.setHtmlFromString(subtitle);
            this.subtitle.setVisibility(VISIBLE);
            this.subtitle.setGravity(fm);
        } else {
            this.subtitle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(currentPage)) {
            this.currentPage.setHtmlFromString(currentPage);
            this.currentPage.setVisibility(VISIBLE);
            this.currentPage.setGravity(fm);
        } else {
            this.currentPage.setVisibility(GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The pager reports positions across the repeated range, so this maps them back onto
            // the real pages. For example, with 3 pages, position 752 becomes 2.
            position %= swipeableData.pages.size();
            BaseATBModel.SwipeablePage swipeable = swipeableData.pages.get(position);
            //Save the URI
            String protocolUri = swipeable.protocolUri;

            //Update Views & logAction
            updateData(swipeableData, position);

            Uri uri = UriHelper.Navigation.convertLegacyUri(protocolUri);
            // Analytics tags are optional and stay null when the page or its analytics are
            // missing.
            Map<String, Object> analyticsTags = null;
            if (swipeable.page != null && swipeable.page.analytics != null) {
                analyticsTags = swipeable.page.analytics.tags;
            }

            // The URI returned by the logging call, not the converted one, carries on to the
            // page-selected URI below.
            uri = AnalyticsHelper.logHandledUserActionNoPosition(sectionContext, AnalyticsHelper.DLRAction.SWIPE, uri, analyticsTags, null);
            uri = UriHelper.Navigation.buildPageSelectedUri(uri, position);
            // NO_POSITION is passed because the selected page index is already part of the URI
            // built just before.
            sectionContext.onFragmentInteraction(uri, SectionsHelper.NO_POSITION);
        } catch (HandledException e) {
            // nothing to do
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            // Works out the visible real page in the same way, from the current pager item modulo
            // the page count.
            BaseATBModel swipeable = swipeableData.pages.get(atbViewPager.getCurrentItem() % swipeableData.pages.size());
            if (id == R.id.swipeable_atb_text_container) {
                // StandardV2 with modal
                LearnMoreDialogFragment dialogFragment;
                Uri uri;
                // A fresh map is used so that the modal's own tag map is not changed.
                Map<String, Object> analyticTags = new HashMap<>();
                if (swipeable.modal.analytics != null) {
                    analyticTags.putAll(swipeable.modal.analytics.tags);
                }
                // The deal id is the event id as text, or null when the page has no event.
                String dealSkuId = swipeable.event != null ? String.valueOf(swipeable.event.id) : null;

                // The URI returned by the click log is handed to the dialog, which gets both the
                // modal and that URI.
                uri = AnalyticsHelper.logHandledUserActionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK,
                        Uri.parse("dortatia://action.show/learnMoreInvoke"), analyticTags, null, dealSkuId, null, null);
                dialogFragment = LearnMoreDialogFragment.newInstance(swipeable.modal, uri);
                FragmentManager fragmentManager = ActivityHelper.I.getMainActivity().getMainFragmentManager();
                dialogFragment.show(fragmentManager, LearnMoreDialogFragment.TAG);
            } else if (id == R.id.atb_share_button_layout) {
                // Share handling is delegated with the current page's event and share data.
                ATBInteractionBarView.handleShareButtonClick(swipeable.event, swipeable.share, sectionContext);
            }

        } catch (HandledException e) {
            // nothing to do
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        try {
            // The alpha follows the page offset, with 0 for the centred page. For example, at -0.5
            // or 0.5 it is 1 - 0.5 + 0.35 = 0.85, at ±1 it is 0.35, and beyond ±1 it stays at
            // 0.35, so the value is continuous at the edges.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setAlpha(ALPHA_OFFSET);
            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                page.setAlpha(1 + position + ALPHA_OFFSET);
            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                page.setAlpha(1 - position + ALPHA_OFFSET);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setAlpha(ALPHA_OFFSET);
            }
        } catch (HandledException e) {
            // nothing to do
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }


    /**
     * Holds its own copy of the page list, filled by updateItems, and reports mLoopCount copies of
     * it to the ViewPager.
     */
    public class ATBPagerAdapter extends AbstractInfinitePagerAdapter {

        private final List<BaseATBModel> swipeables = new ArrayList<>();
        /**
         * Copied from the model in updateItems and applied to each V2 standard layout page as it
         * is created.
         */
        private boolean hideInteractionBar;

        ATBPagerAdapter() {
        }

        @Override
        public int getCount() {
            try {
                // For example, 3 pages with mLoopCount 500 give 1500 pager items; an empty list
                // gives 0.
                return swipeables.size() * mLoopCount;
            } catch (HandledException e) {
                // nothing to do
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so updateItems always rebuilds the views.
            return POSITION_NONE;
        }

        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            try {
                View view = null;
                // Several pager positions share one model; position is reused as a real index
                // below when dimming.
                position %= swipeables.size();
                BaseATBModel model = swipeables.get(position);
                switch (swipeableData.getPageType()) {
                    case SWIPE_V1:
                        SwipeImageV1View atbImageView = new SwipeImageV1View(container.getContext());
                        view = atbImageView;
                        atbImageView.setData((ATBSwipeableV1ItemModel) model, sectionContext);
                        break;
                    case SWIPE_V2:
                        // At 533 dp or wider, V2 pages use the inflated standard layout, otherwise
                        // a compact image view, matching the padding choice in setData.
                        if (sectionContext.getWidthDp() >= 533) {
                            StandardATBLayout standardATBLayout = (StandardATBLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.section_atb_standard_v1, container, false);
                            view = standardATBLayout;
                            ATBStandardV1Model standardModel = (ATBStandardV1Model) model;
                            standardModel.hideInteractionBar = hideInteractionBar;
                            standardATBLayout.setData(standardModel);
                        } else {
                            SwipeImageV2View atbImageView2 = new SwipeImageV2View(container.getContext());
                            view = atbImageView2;
                            atbImageView2.setData((ATBStandardV1Model) model, sectionContext);
                        }
                        break;
                }

                if (view != null) {
                    // Pages other than the initially selected index start dimmed, before
                    // transformPage adjusts them during scrolling.
                    if (position != swipeableData.selectedIndex) {
                        view.setAlpha(ALPHA_OFFSET);
                    }
                    container.addView(view);
                    return view;
                }
            } catch (HandledException e) {
                // nothing to do
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            // Reached when creation throws or no view was built for the page type.
            return null;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            try {
                container.removeView((View) object);
            } catch (HandledException e) {
                // nothing to do
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public int getRealCount() {
            try {
                return swipeables.size();
            } catch (HandledException e) {
                // nothing to do
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
            return 0;
        }

        /**
         * Replaces the contents rather than the list object, then triggers a full rebuild because
         * of POSITION_NONE.
         */
        public void updateItems(@NonNull ATBSwipeableBaseModel<BaseATBModel.SwipeablePage> data) {
            swipeables.clear();
            swipeables.addAll(data.pages);
            hideInteractionBar = data.hideInteractionBar;
            notifyDataSetChanged();
        }
    }
}

/*
 * Shows a gift card frame made of a header image above a two-tab strip and a pager whose two pages
 * are the give and balance tab views already present in the inflated layout. onFinishInflate looks
 * up those children and wires the pager adapter and tab listener. bindSection then stores the
 * model, wraps it in a section context that forwards interactions to the model, and hands each tab
 * its part of the data. Selecting a tab swaps the header image to that tab's background URLs. The
 * setup, binding and tab callbacks swallow HandledException and log any other Throwable, so a
 * failure leaves the view partly set up instead of crashing.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.GiftCardFrameV1Model;
import com.dortatia.android.util.CustomTypefaceSpan;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.GiveTabView;
import com.dortatia.android.view.NonSwipeViewPager;
import com.dortatia.android.view.ZuImageView;
import com.dortatia.android.view.viewholder.BalanceTabView;

/**
 * Of the tab and page listener methods, only onTabSelected does any work; the rest are empty.
 */
public class GiftCardFrameV1View extends AbstractSectionView<GiftCardFrameV1Model> implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    @Nullable
    private ZuImageView mHeaderImage;
    @Nullable private TabLayout mTabLayout;
    @Nullable private GiveTabView mGiveTab;
    @Nullable private BalanceTabView mBalanceTab;
    @Nullable private NonSwipeViewPager mViewPager;
    @Nullable private GiftCardPagerAdapter mPagerAdapter;
    /**
     * Null until bindSection runs, which is why onTabSelected checks it before reading the give or
     * balance data.
     */
    @Nullable private GiftCardFrameV1Model mSection;
    /**
     * Rebuilt on every bindSection so that interactions go to the most recently bound section.
     */
    @Nullable private SectionsHelper.SectionContext mSectionContext;

    public GiftCardFrameV1View(Context context) {
        super(context);
    }

    public GiftCardFrameV1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            mHeaderImage = findViewById(R.id.header_image);
            mTabLayout = findViewById(R.id.tab_layout);
            mGiveTab = findViewById(R.id.give_tab);
            mBalanceTab = findViewById(R.id.balance_tab);
            mViewPager = findViewById(R.id.view_pager);

            // TabLayout builds its tabs from the adapter's page titles, so the adapter has to be
            // on the pager before setupWithViewPager is called below.
            mPagerAdapter = new GiftCardPagerAdapter();
            mViewPager.setAdapter(mPagerAdapter);

            mTabLayout.addOnTabSelectedListener(this);
            mTabLayout.setupWithViewPager(mViewPager);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void bindSection(@NonNull final GiftCardFrameV1Model section) {
        try {
            mSection = section;

            // The proxy runs each URI through the section object cache matcher, then forwards it
            // with its position to the section captured for this bind.
            mSectionContext = new SectionsHelper.SectionContextProxy(section) {
                @Override
                public void onFragmentInteraction(Uri uri, int position) {
                    try {
                        UriHelper.SectionObjectCache.sectionObjectCacheUriMatcher.match(uri);

                        section.onFragmentInteraction(uri, position);
                    } catch (HandledException ignored) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            };

            // The header starts with the give background, which matches tab 0, the page shown
            // first.
            ImageHelper.loadImageByMinWidth(mHeaderImage, mSection.give.backgroundImageUrls);

            mGiveTab.setData(mSection.give, mSectionContext);

            mBalanceTab.setData(mSection.balance, mSectionContext);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // Positions follow the adapter: 0 is give and 1 is balance, and any other position is
            // ignored. The null checks cover a tab being selected before bindSection has stored a
            // model.
            switch (tab.getPosition()) {
                case 0:
                    if (mSection != null
                            && mSection.give != null
                            && mSection.give.backgroundImageUrls != null) {
                        ImageHelper.loadImageByMinWidth(mHeaderImage, mSection.give.backgroundImageUrls);
                    }
                break;
                case 1:
                    if (mSection != null
                            && mSection.balance != null
                            && mSection.balance.backgroundImageUrls != null) {
                        ImageHelper.loadImageByMinWidth(mHeaderImage, mSection.balance.backgroundImageUrls);
                    }
                break;
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unconsumed, so it is handled elsewhere.
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
    }

    /**
     * Creates no pages of its own; instantiateItem returns the tab views that already exist in
     * this layout, and that view doubles as the page key checked by isViewFromObject.
     */
    private class GiftCardPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Fixed at two pages to match the give and balance cases in getPageTitle,
            // instantiateItem and onTabSelected.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            try {
                switch (position) {
                    case 0:
                        title = getContext().getString(R.string.gift_card_tab_give);
                        break;
                    case 1:
                        title = getContext().getString(R.string.gift_card_tab_balance);
                        break;
                    default:
                        title = "";
                }
                // The whole title is spanned with the belltown_medium font. A position outside 0
                // to 1 gets an empty title, and a failure while loading the font makes the method
                // return null.
                final SpannableStringBuilder sb = new SpannableStringBuilder(title);

                final Typeface headerTextFont = ResourcesCompat.getFont(getContext(), R.font.belltown_medium);
                sb.setSpan(new CustomTypefaceSpan("", headerTextFont), 0, sb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return sb;
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }

            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            try {
                switch (position) {
                    case 0:
                        // Returns the view already in the layout instead of inflating one into
                        // container; any position other than 0 or 1 falls through to null.
                        return findViewById(R.id.give_tab);
                    case 1:
                        return findViewById(R.id.balance_tab);
                }
            } catch (HandledException ignored) {
            } catch (Throwable t) {
                ErrorHelper.log(t);
            }

            return null;
        }
    }
}

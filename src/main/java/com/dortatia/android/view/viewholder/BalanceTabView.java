/*
 * A gift card balance tab that inflates its own layout in each constructor. It passes its redeem
 * card model and a proxied section context to the embedded redeem view. setData depends on
 * mRedeemCard, which is only looked up in onFinishInflate.
 */
package com.dortatia.android.view.viewholder;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.GiftCardFrameV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.view.RedeemGiftCardView;

public class BalanceTabView extends RelativeLayout {
    SectionsHelper.SectionContext mSectionContext;
    GiftCardFrameV1Model.BalanceTab mBalanceTab;
    RedeemGiftCardView mRedeemCard;

    public BalanceTabView(Context context) {
        super(context);
        init();
    }

    public BalanceTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BalanceTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        try {
            // Attaching to this view makes the layout's contents children of the tab. An inflation
            // failure is logged rather than thrown, which leaves the tab empty.
            LayoutInflater.from(getContext()).inflate(R.layout.gift_card_balance_tab, this, true);
        } catch (HandledException e) {
            // No op.
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Lookup by id needs the children to be attached already, which is why it happens
            // here.
            mRedeemCard = (RedeemGiftCardView) findViewById(R.id.redeem_card);
        } catch (HandledException e) {
            // No op
        } catch (Throwable e) {
            ErrorHelper.log(e);
        }
    }

    public void setData(GiftCardFrameV1Model.BalanceTab balanceTab,
            SectionsHelper.SectionContext sectionContext) {
        mBalanceTab = balanceTab;
        // The proxy overrides onFragmentInteraction only to call the wrapped behavior, so
        // interactions pass through unchanged.
        mSectionContext = new SectionsHelper.SectionContextProxy(sectionContext) {
            @Override
            public void onFragmentInteraction(Uri uri, int requestCode) {
                super.onFragmentInteraction(uri, requestCode);
            }
        };
        // This line has no catch and requires mRedeemCard to be set and balanceTab to be non-null,
        // or it throws to the caller.
        mRedeemCard.setData(mBalanceTab.redeemCard, mSectionContext);
    }
}

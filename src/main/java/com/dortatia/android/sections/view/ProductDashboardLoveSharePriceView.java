/*
 * Pairs a love/share view with a price view inside one linear layout, filling both from a
 * ProductDetailFrameV1Model. After filling them, setData detaches all children and re-adds the two
 * in an order that depends on the device and the alignment. On a phone with non-left price
 * alignment, love/share comes first and the price is right-aligned. Otherwise the price comes
 * first and is left-aligned.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dortatia.android.R;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.util.SectionAlignment;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.SafetyHelper;

public class ProductDashboardLoveSharePriceView extends LinearLayoutInclude {

    private static final String TAG = ProductDashboardLoveSharePriceView.class.getSimpleName();

    /**
     * Both children are kept in fields, so they can be re-added after removeAllViews detaches
     * them.
     */
    ProductDashboardLoveShareView mLoveShareView;
    ProductDashboardPriceView mPriceView;

    public ProductDashboardLoveSharePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDashboardLoveSharePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        SafetyHelper.tryCatch(() -> {
            mLoveShareView = findViewById(R.id.dashboard_love_share_view);
            mPriceView = findViewById(R.id.dashboard_price_view);
        });
    }

    /**
     * Expects onFinishInflate to have found both children; a null child fails here.
     */
    public void setData(ProductDetailFrameV1Model data, SectionsHelper.SectionContext sectionContext) {

        mLoveShareView.setData(data.product, data.love, sectionContext);
        mPriceView.setData(data.getPriceSpan(), data.getSubPriceSpan(), data.infoSpan, data.getSubPriceProtocolUri(), sectionContext);

        BindHelper.setRightMargin(this, sectionContext);

        // Every child is detached, not just these two, so only the two re-added views remain, at
        // indexes 0 and 1.
        this.removeAllViews();
        // A tablet always takes the else branch, whatever the alignment.
        if(DeviceHelper.INSTANCE.isPhone() && data.getPriceAlignment() != SectionAlignment.LEFT){
            addView(mLoveShareView, 0);
            addView(mPriceView, 1);
            mPriceView.setGravityRight();
        }
        else {
            addView(mPriceView, 0);
            addView(mLoveShareView, 1);
            mPriceView.setGravityLeft();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.section_product_dashboard_impl_love_share_price;
    }
}

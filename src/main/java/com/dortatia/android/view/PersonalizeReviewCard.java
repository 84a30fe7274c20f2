/*
 * Shows the review step of product personalization: the product name, the price and an optional
 * legal text, all rendered as HTML, plus an add-to-basket button. setData stores the product id
 * and section context; a later tap on the button sends an add-to-basket navigation URI through
 * that section context. onFinishInflate must run before setData, which fills the views it finds. A
 * HandledException is ignored and any other throwable is logged, in each method.
 */
package com.dortatia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ProductPersonalizationHelper;
import com.dortatia.android.util.UriHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PersonalizeReviewCard extends CardView implements View.OnClickListener {

    public static final String                 TAG = PersonalizeReviewCard.class.getSimpleName();
    /**
     * Used only to decide whether the button click may proceed; the URI that is sent does not
     * contain it.
     */
    private String                                      mProductId;
    /**
     * Stored by setData and used by onClick to send the add-to-basket interaction.
     */
    private SectionsHelper.SectionContext mSectionContext;
    private Button                        mAddToBasketButton;
    private HtmlTextView mProductNameTextView;
    private HtmlTextView mProductPriceTextView;
    private HtmlTextView mLegalTextView;

    public PersonalizeReviewCard(Context context) {
        super(context);
    }

    public PersonalizeReviewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalizeReviewCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            mAddToBasketButton = findViewById(R.id.add_to_basket_button);
            mProductNameTextView = findViewById(R.id.product_name_textview);
            mProductPriceTextView = findViewById(R.id.price_text_view);
            mLegalTextView = findViewById(R.id.legal_text_view);
            mAddToBasketButton.setOnClickListener(this);
            mLegalTextView.setOnClickListener(this);
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    public void setData(ProductPersonalizationV1Model.PersonalizationStep.ReviewStep reviewStep,
                    SectionsHelper.SectionContext sectionContext, boolean showLegalTextView) {
        mProductId = reviewStep.productId;
        mSectionContext = sectionContext;
        try {
            mProductNameTextView
                    .setHtmlFromString(ProductPersonalizationHelper.getSpannedProductName(reviewStep.productName));
            mProductPriceTextView.setHtmlFromString(reviewStep.productPrice);
            // Legal text appears only when it is non-empty and the caller asked for it; otherwise
            // the view is hidden.
            if (!TextUtils.isEmpty(reviewStep.legalTextSpan) && showLegalTextView) {
                mLegalTextView.setHtmlFromString(reviewStep.legalTextSpan);
                mLegalTextView.setVisibility(VISIBLE);
            } else {
                mLegalTextView.setVisibility(GONE);
            }
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
            case R.id.add_to_basket_button:
                // An empty or null id, as before setData has run, makes the tap do nothing.
                if (!TextUtils.isEmpty(mProductId)) {
                    // NO_POSITION is passed because this action does not refer to any list
                    // position.
                    mSectionContext.onFragmentInteraction(
                                    UriHelper.Navigation.buildProductPersonalizationAddToBasketUri(),
                                    SectionsHelper.NO_POSITION);
                }
                break;
            }
        } catch (HandledException e) {
            // Do nothing
        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);
        }
    }
}

/*
 * Tall button view that adds the shown product to the basket. The instance bindView stores the
 * section context and frame, fills text and style from the frame's effectivePrimaryButton, and
 * sets the right margin. The click listener registered in onFinishInflate later reads that stored
 * state to send an add-to-basket analytics action. Every entry point ignores HandledException and
 * logs any other Throwable, so failures stay inside the view's callbacks.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import org.apache.commons.lang3.StringUtils;

public class ProductDashboardAddToBasketButtonView extends ZuButton implements View.OnClickListener
{
	private static final String TAG = ProductDashboardAddToBasketButtonView.class.getSimpleName();

	@SuppressWarnings("unused")
	public ProductDashboardAddToBasketButtonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@SuppressWarnings("unused")
	public ProductDashboardAddToBasketButtonView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Both are written only by the instance bindView and read by onClick, so a click before
	 * binding fails inside onClick's try and is only logged.
	 */
	private SectionsHelper.SectionContext mSectionContext;
	ProductDetailFrameV1Model productDetailsFrameV1 = null;

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		try
		{
			// The view is its own click listener, so each tap reaches onClick below.
			this.setOnClickListener(this);
		}
		catch (HandledException e)
		{
			// do nothing
		}
		catch (Throwable e)
		{
			ErrorHelper.log(e);
		}
	}

	/**
	 * Binds the add to basket button to the product details and applies the right margin for the section.
	 *
	 * @param sectionContext       section context for binding
	 * @param productDetailsFrame  product details for the model
	 */
	public void bindView(SectionsHelper.SectionContext sectionContext, ProductDetailFrameV1Model productDetailsFrame)
	{
		try
		{
			this.mSectionContext = sectionContext;
			this.productDetailsFrameV1 = productDetailsFrame;

			// Delegates to the static overload with this view as the target button, then applies
			// the section's right margin.
			bindView(this, productDetailsFrameV1);
			BindHelper.setRightMargin(this, sectionContext);
		}
		catch (HandledException e)
		{
			// do nothing
		}
		catch (Throwable e)
		{
			ErrorHelper.log(e);
		}
	}

	/**
	 * Works on any ZuButton, not just this view. An empty textSpan leaves the current label
	 * unchanged. TALL styling from the primary button is applied only when it has a non-empty
	 * background color.
	 */
	public static void bindView(ZuButton btnAddToBasket, ProductDetailFrameV1Model productDetailsFrameV1)
	{
		try
		{
			if (StringUtils.isNotEmpty(productDetailsFrameV1.effectivePrimaryButton.textSpan))
			{
				btnAddToBasket.setHtmlFromString(productDetailsFrameV1.effectivePrimaryButton.textSpan);
			}
			if (StringUtils.isNotEmpty(productDetailsFrameV1.effectivePrimaryButton.backgroundColor))
			{
				btnAddToBasket.setStyle(productDetailsFrameV1.effectivePrimaryButton, ZuButton.ButtonHeight.TALL);
			}
		}
		catch (HandledException e)
		{
			// do nothing
		}
		catch (Throwable e)
		{
			ErrorHelper.log(e);
		}
	}

	@Override
	public void onClick(View view)
	{
		// Sends a CLICK add-to-basket action with the primary button's protocol URI; the fourth
		// argument is always passed as null here.
		try
		{
			// The event and product ids are parsed from the frame's navigation URI. With no
			// selectedVariation, the variation id is sent as null.
			AnalyticsHelper.performAddToBasket(mSectionContext, AnalyticsHelper.DLRAction.CLICK, productDetailsFrameV1.effectivePrimaryButton.getProtocolUri(), null,
				UriHelper.Navigation.getEventId(productDetailsFrameV1.getNavigationUri()), UriHelper.Navigation.getProductId(productDetailsFrameV1.getNavigationUri()),
				productDetailsFrameV1.productRequirements.selectedVariation != null ? String.valueOf(productDetailsFrameV1.productRequirements.selectedVariation.id) : null
			);
		}
		catch (HandledException e)
		{
			// do nothing
		}
		catch (Throwable e)
		{
			ErrorHelper.log(e);
		}
	}
}

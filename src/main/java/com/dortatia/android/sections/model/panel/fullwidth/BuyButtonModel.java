/*
 * Sections list model that renders a single full-width buy button for a product frame. The adapter
 * gets BUY_BUTTON from getItemViewTypeForPosition whatever the position. bindViewHolder then
 * records the holder's position and hands the model to SectionViewHolder. The holder shows or
 * hides ProductDashboardAddToBasketButtonView depending on the frame's effectivePrimaryButton.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.model.frame.ProductDetailFrameV1Model;
import com.dortatia.android.sections.view.ProductDashboardAddToBasketButtonView;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.analytics.AnalyticsType;

public class BuyButtonModel extends FullWidthModel
{
	/**
	 * Must be set before binding, since bindView reads its effectivePrimaryButton to decide
	 * whether the button appears.
	 */
	public ProductDetailFrameV1Model productFrameSection;

	@Override
	public BindHelper.BindableType getItemViewTypeForPosition(final int position)
	{
		return BindHelper.BindableType.BUY_BUTTON;
	}

	@Override
	@NonNull
	protected AnalyticsType initAnalyticsType()
	{
		return AnalyticsType.None.INSTANCE;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		// contentPosition comes from the holder's current adapter position rather than the
		// position argument passed in.
		contentPosition = viewHolder.getAdapterPosition();
		((SectionViewHolder) viewHolder).bindView(this);
	}

	public static class SectionViewHolder extends SectionsViewHolder
	{
		final ProductDashboardAddToBasketButtonView productDashboardAddToBasketButtonView;

		public SectionViewHolder(View view)
		{
			super(view);
			// The holder's root view must itself be the button view; any other layout fails this
			// cast when the holder is constructed.
			productDashboardAddToBasketButtonView = (ProductDashboardAddToBasketButtonView) view;
		}

		public void bindView(BuyButtonModel section)
		{
			try
			{
				// A missing primary button is reported and the view is set to GONE, so it takes no
				// space instead of showing an empty button.
				if (null == section.productFrameSection.effectivePrimaryButton)
				{
					ErrorHelper.log(ErrorHelper.makeReport("null == section.productFrameSection.effectivePrimaryButton").fillInStackTrace());
					productDashboardAddToBasketButtonView.setVisibility(View.GONE);
					return;
				}
				productDashboardAddToBasketButtonView.setVisibility(View.VISIBLE);
				productDashboardAddToBasketButtonView.bindView(getSectionContext(section), section.productFrameSection);
			}
			catch (HandledException e)
			{
			}
			catch (Throwable e)
			{
				// Any other failure, including a null productFrameSection, is logged here rather
				// than thrown out of the bind.
				ErrorHelper.log(e);
			}
		}
	}
}

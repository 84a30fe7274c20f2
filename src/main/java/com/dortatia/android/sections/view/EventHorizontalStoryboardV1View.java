/*
 * Shows a horizontally scrolling strip of event cells sized from the screen width. onFinishInflate
 * creates an empty adapter and a horizontal LinearLayoutManager for the RecyclerView. setData then
 * computes one tile width and one height, writes them into every cell, hands the cells to the
 * adapter and sets the background. The height from setData is kept in mHeight and forces this
 * view's measured height from then on.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.model.panel.fullwidth.EventStoryboardV1Model;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

import java.util.ArrayList;

public class EventHorizontalStoryboardV1View extends FrameLayout  {

	private EventStoryboardV1Model mEventStoryboardV1;
	private RecyclerView mRecyclerView;
	private EventStoryboardV1Model.EventHorizontalStoryboardV1Adapter mAdapter;
	/**
	 * Zero means setData has not run yet; onMeasure then passes the parent's height spec through
	 * unchanged.
	 */
	private int mHeight = 0;

	public EventHorizontalStoryboardV1View(Context context) {
		super(context);
	}

	public EventHorizontalStoryboardV1View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EventHorizontalStoryboardV1View(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		try {
			mRecyclerView = findViewById(R.id.section_recycler);

			// Starts with an empty list so the RecyclerView has an adapter before any data
			// arrives; setData later replaces its items.
			mAdapter = new EventStoryboardV1Model.EventHorizontalStoryboardV1Adapter(getContext(), new ArrayList<>());

			mRecyclerView.setAdapter(mAdapter);

			LinearLayoutManager layoutManager =
					new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

			mRecyclerView.setLayoutManager(layoutManager);

		} catch (HandledException he) {
			//do nothing
		} catch (Throwable t) {
			ErrorHelper.log(t);
		}
	}

	public void setData(EventStoryboardV1Model event, SectionsHelper.SectionContext sectionContext) {
		//  Size the tiles from the screen width and the configured width factor,
		//  and derive this view's height from the tile width plus the text height
		this.mEventStoryboardV1 = event;

		final TypedValue factorValue = new TypedValue();
		// The true flag resolves resource references, so getFloat reads the final width factor.
		getResources().getValue(R.dimen.event_horizontal_storyboard_tile_width_factor, factorValue, true);

		final int margin= getResources().getDimensionPixelSize(R.dimen.section_layout_horizontal_event_margin);
		final float screenWidthDp = sectionContext.getWidthDp();
		final float screenWidthPt = DisplayUtil.convertDpToPx((int) screenWidthDp);

		// Worked example: if the width converts to 1080 px and the factor is 2.5, this gives 432.
		// With a 16 px margin the tile is 416 px wide, and a 100 px text height then makes mHeight
		// 516. Both the dp width and the divided width are truncated by int casts.
		final float displayedWidthPt = screenWidthPt / factorValue.getFloat();
		final int tileWidth = (int) displayedWidthPt - margin;

		mHeight = getResources().getDimensionPixelSize(R.dimen.event_horizontal_v1_text_height) + tileWidth;

		// Every cell gets the same height, width and margin, plus the storyboard's container
		// position.
		for(CellModel cell : event.items) {
			cell.setHeight(mHeight);
			cell.setWidth(tileWidth);
			cell.setTileMargin(margin);

			cell.setContainerPosition(event.getContainerPosition());
		}

		mAdapter.setSectionContext(sectionContext);
		mAdapter.updateItems(event.items);

		//	Background
		final int defaultBg = getResources().getColor(R.color.almost_white);
		// The almost_white resource colour is passed as the fallback for the model's background
		// colour.
		setBackgroundColor(ColorHelper.parseColor(mEventStoryboardV1.backgroundColor, defaultBg));
	}

	/**
	 * Only valid after setData; before that the stored model is null.
	 */
	public String getContentId() {
		return mEventStoryboardV1.contentId;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//Use the height computed in setData once it is known
		int heightSpec = mHeight > 0 ? View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY) : heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}

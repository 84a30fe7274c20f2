/*
 * Shows a tappable drill-in row: an HTML title, subtitle and detail, an optional image, and a
 * chevron. A tap becomes an analytics click that navigates to a URI derived from the model.
 * onFinishInflate finds the views and makes the row its own click listener. bindView stores the
 * model and fills each part. onClick passes the model's protocolUri through
 * DrillInV1ViewUriManager and reports the interaction using the model's own section context.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortatia.android.R;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.DrillInV1Model;
import com.dortatia.android.sections.util.DrillInV1ViewUriManager;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DrillInV1View extends ConstraintLayout implements View.OnClickListener {

	@Nullable
	private HtmlTextView titleTextView;
	@Nullable
	private HtmlTextView subtitleTextView;
	@Nullable
	private ImageView imageView;
	@Nullable
	private HtmlTextView detailTextView;
	@Nullable
	private HtmlTextView chevronTextView;
	/**
	 * Stored by bindView so onClick can read protocolUri and the section context. It stays null
	 * until the first bind.
	 */
	private DrillInV1Model drillInV1Model;

	public DrillInV1View(final Context context) {
		super(context);
	}

	public DrillInV1View(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public DrillInV1View(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A HandledException is dropped silently, and any other failure is logged, leaving unfound
		// views null.
		try {
			titleTextView = (HtmlTextView)findViewById(R.id.title_text_view);
			subtitleTextView = (HtmlTextView)findViewById(R.id.subtitle_text_view);
			imageView = (ImageView)findViewById(R.id.payment_type_view);
			detailTextView = (HtmlTextView)findViewById(R.id.detail_text_view);
			chevronTextView = (HtmlTextView)findViewById(R.id.chevron_view);
			setOnClickListener(this);
		}
		catch (final HandledException e) {
		}
		catch (final Throwable e) {
			ErrorHelper.log(e);
		}
	}

	public void bindView(@NonNull final DrillInV1Model drillInV1Model) {
		this.drillInV1Model = drillInV1Model;

		// show chevron
		chevronTextView.setHtmlFromString(getResources().getString(R.string.cart_right_arrow));

		// Title, subtitle and detail each show only for non-empty spans. A hidden line keeps its
		// old text.
		if (!TextUtils.isEmpty(drillInV1Model.titleSpan)) {
			titleTextView.setHtmlFromString(drillInV1Model.titleSpan);
			titleTextView.setVisibility(View.VISIBLE);
		}
		else {
			titleTextView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(drillInV1Model.subtitleSpan)) {
			subtitleTextView.setHtmlFromString(drillInV1Model.subtitleSpan);
			subtitleTextView.setVisibility(View.VISIBLE);
		}
		else {
			subtitleTextView.setVisibility(View.GONE);
		}

		// An empty URL hides the image view but does not clear the image loaded for an earlier
		// model.
		if (!TextUtils.isEmpty(drillInV1Model.imageUrl)) {
			ImageLoaderHelper.loadImageFromUrl(imageView, drillInV1Model.imageUrl);
			imageView.setVisibility(View.VISIBLE);
		}
		else {
			imageView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(drillInV1Model.detailSpan)) {
			detailTextView.setHtmlFromString(drillInV1Model.detailSpan);
			detailTextView.setVisibility(View.VISIBLE);
		}
		else {
			detailTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(final View v) {
		try {
			// An empty protocolUri makes the tap do nothing. Otherwise the string is turned into
			// the navigation URI by DrillInV1ViewUriManager rather than parsed directly.
			if (!TextUtils.isEmpty(drillInV1Model.protocolUri)) {
				Uri uri = DrillInV1ViewUriManager.INSTANCE.getNavigationUri(drillInV1Model.protocolUri);

				// The section context comes from the model rather than a field, and NO_POSITION is
				// passed for both position arguments.
				AnalyticsHelper.performInteraction(drillInV1Model.getSectionContext(),
						AnalyticsHelper.DLRAction.CLICK, uri, null, null, SectionsHelper.NO_POSITION, SectionsHelper.NO_POSITION);
			}
		}
		catch (final HandledException e) {
		}
		catch (final Throwable e) {
			ErrorHelper.log(e);
		}
	}
}

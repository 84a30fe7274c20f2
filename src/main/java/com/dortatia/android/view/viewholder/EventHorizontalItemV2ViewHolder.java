/*
 * Binds a hybrid event tile in a horizontal row from a HybridEventV1Model. It can override the
 * tile's horizontal margins, then fills the image, name, description, background and icon strip. A
 * tap on the container builds a navigation URI and reports it with the section's analytics tags
 * and the container, tile and adapter positions. The four-argument bindView does the work, and the
 * two-argument form passes -1 and false so the margins are left untouched. The bound model and
 * section context are kept in fields that onClick and getContentId read afterwards.
 */
package com.dortatia.android.view.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.panel.cell.HybridEventV1Model;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.IconsView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@SuppressWarnings("WeakerAccess")
public class EventHorizontalItemV2ViewHolder extends AbstractHorizontalItemViewHolder
        implements View.OnClickListener {

    View rootView;
    LinearLayout mEventContainer;
    ImageView mImageView;
    HtmlTextView mEventNameSpan;
    HtmlTextView mEventMetaDescriptionSpan;
    LinearLayout mEventDetailsContainer;
    IconsView iconsViewContainer;

    /**
     * Set on each bind; onClick reads protocolUri, analytics and positions from it and the numeric
     * id from its nested event.
     */
    HybridEventV1Model event;
    SectionsHelper.SectionContext mSectionContext;

    public EventHorizontalItemV2ViewHolder(View view) {
        super(view);

        this.rootView = view;
        mEventContainer = (LinearLayout) view.findViewById(R.id.event_container);
        mImageView = (ImageView) view.findViewById(R.id.event_horizontal_image);
        mEventNameSpan = (HtmlTextView) view.findViewById(R.id.event_name);
        mEventMetaDescriptionSpan = (HtmlTextView) view.findViewById(R.id.event_meta_description);
        mEventDetailsContainer = (LinearLayout) view.findViewById(R.id.event_horizontal_details_container);
        iconsViewContainer = (IconsView) view.findViewById(R.id.icons_container);

        mEventContainer.setOnClickListener(this);
    }

    @Override
    protected String getContentId() {
        try {
            return event.contentId;
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        return null;
    }

    public void bindView(HybridEventV1Model event, SectionsHelper.SectionContext context) {
        // -1 is the sentinel for keeping the current layout params.
        bindView(event, context, -1, false);
    }

    public void bindView(HybridEventV1Model event, SectionsHelper.SectionContext context, int leftMargin, boolean trailing) {
        try {
            mSectionContext = getSectionContext(context);

            this.event = event;

            // Any value of 0 or more is applied. For example, 16 with trailing true gives left 16
            // and right 16, and 16 with trailing false gives left 16 and right 0. The cast needs
            // the parent to supply MarginLayoutParams; otherwise the exception is logged and the
            // rest of the bind is skipped.
            if (leftMargin > -1) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                marginLayoutParams.leftMargin = leftMargin;
                if (trailing) {
                    // trailing item gets the same margin on its right side
                    marginLayoutParams.rightMargin = leftMargin;
                } else {
                    // Resets the right margin, because a recycled holder may still carry a
                    // trailing margin from an earlier bind.
                    marginLayoutParams.rightMargin = 0;
                }

                // Setting the params again is what asks the view to lay itself out with the new
                // margins.
                rootView.setLayoutParams(marginLayoutParams);
            }

            ImageLoaderHelper.loadImageFromUrl(mImageView, ImageType.CATEGORY_LIST.buildUrl(event.imageUrl));

            // An empty name clears the text and removes the view with GONE, so the description
            // moves up into its space.
            if (!TextUtils.isEmpty(event.nameSpan)) {
                mEventNameSpan.setHtmlFromString(event.nameSpan);
                mEventNameSpan.setVisibility(View.VISIBLE);
            } else {
                mEventNameSpan.setHtmlFromString("");
                mEventNameSpan.setVisibility(View.GONE);
            }

            // The description follows the same rule: shown only when its span is non-empty,
            // otherwise cleared and GONE.
            if (!TextUtils.isEmpty(event.metaDescriptionSpan)) {
                mEventMetaDescriptionSpan.setHtmlFromString(event.metaDescriptionSpan);
                mEventMetaDescriptionSpan.setVisibility(View.VISIBLE);
            } else {
                mEventMetaDescriptionSpan.setHtmlFromString("");
                mEventMetaDescriptionSpan.setVisibility(View.GONE);
            }

            // parseColor gets smart_white as the fallback colour for the model's backgroundColor.
            this.mEventDetailsContainer.setBackgroundColor(ColorHelper.parseColor(
                    event.backgroundColor,
                    this.mEventDetailsContainer.getResources().getColor(R.color.smart_white)));

            // The icons are bound in a posted task that captures the event parameter. An empty or
            // null list makes the strip INVISIBLE, so it keeps its space in the layout.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<Icon> list = event.icons;
                        if (list != null && list.size() > 0) {
                            iconsViewContainer.bindView(
                                    event.icons,
                                    ActivityHelper.I.getMainActivity().getResources().getDimensionPixelSize(R.dimen.small_icon_width_height));
                            iconsViewContainer.setVisibility(View.VISIBLE);
                        } else {
                            iconsViewContainer.setVisibility(View.INVISIBLE);
                        }
                    } catch (HandledException handledException) {
                        // handled
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.event_container) {
                // The model's own protocolUri is used when it is non-empty; otherwise a URI is
                // built from the nested event's id.
                final Uri uri = !TextUtils.isEmpty(this.event.protocolUri)
                        ? Uri.parse(this.event.protocolUri)
                        : UriHelper.Navigation.buildEventUri(String.valueOf(this.event.event.id));

                // A new map is filled per click, so the section's own tag map is copied with
                // putAll and never handed to analytics directly.
                Map<String, Object> extraTags = new HashMap<>();
                SectionModel.SectionAnalyticsContainer sectionAnalyticsContainer = this.event.analytics;
                if (sectionAnalyticsContainer != null) {
                    Map<String, Object> sectionExtraTags = sectionAnalyticsContainer.tags;
                    if (sectionExtraTags != null) {
                        extraTags.putAll(sectionExtraTags);
                    }
                }

                // The section context, not the model, is reported here, together with the
                // container, tile and adapter positions.
                AnalyticsHelper.performInteraction(
                        mSectionContext,
                        AnalyticsHelper.DLRAction.CLICK,
                        uri,
                        extraTags,
                        null,
                        this.event.getContainerPosition(),
                        this.event.getTilePosition(),
                        getAdapterPosition());
            }
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

}

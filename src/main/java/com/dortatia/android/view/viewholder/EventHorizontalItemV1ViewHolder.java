/*
 * Binds one event card in a horizontal row: it fills the image, snipe, title, description, icon
 * strip, background colour and corner action, and on a tap of the container it builds a navigation
 * URI and passes it to analytics with the adapter position. A raw EventV2 is first wrapped in an
 * EventV2Model by the first bindView overload, so both entry points end in the same model-based
 * bind. The bound model is kept in a field that getContentId and onClick read, so both depend on
 * an earlier bind. The model bind, onClick and getContentId ignore HandledException and log any
 * other throwable, so a bad model leaves a partly bound card rather than a crash.
 */
package com.dortatia.android.view.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortatia.android.R;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.network.dto.Icon;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.EventV2Model;
import com.dortatia.android.sections.util.CornerAction;
import com.dortatia.android.sections.view.CornerActionView;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.SafetyHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.IconsView;
import com.dortatia.android.view.SnipeLayout;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

@SuppressWarnings("WeakerAccess")
public class EventHorizontalItemV1ViewHolder extends AbstractHorizontalItemViewHolder implements View.OnClickListener {

    /**
     * Kept so the icon binding can be posted to the item view's message queue.
     */
    View rootView;
    LinearLayout eventContainer;
    ImageView mImageView;
    SnipeLayout mSnipeLayout;
    LinearLayout mEventDetailsContainer;
    HtmlTextView mEventName;
    HtmlTextView mEventMetaDescription;
    IconsView iconsViewContainer;
    CornerActionView mCornerActionView;

    /**
     * Null until the first bind; before then getContentId dereferences null, which is caught and
     * logged, and it returns null.
     */
    EventV2Model event;
    /**
     * Section context resolved by getSectionContext on each bind and handed to the corner action
     * view.
     */
    SectionsHelper.SectionContext mSectionContext;

    public EventHorizontalItemV1ViewHolder(View view) {
        super(view);

        this.rootView = view;
        eventContainer = (LinearLayout) view.findViewById(R.id.event_container);
        mImageView = (ImageView) view.findViewById(R.id.event_horizontal_image);
        mSnipeLayout = (SnipeLayout) view.findViewById(R.id.snipe);
        mEventDetailsContainer = (LinearLayout) view.findViewById(R.id.event_horizontal_details_container);
        mEventName = (HtmlTextView) view.findViewById(R.id.event_name);
        mEventMetaDescription = (HtmlTextView) view.findViewById(R.id.event_meta_description);
        iconsViewContainer = (IconsView) view.findViewById(R.id.icons_container);
        mCornerActionView = (CornerActionView) view.findViewById(R.id.corner_action_icon);

        // Only the container gets the listener, and onClick acts only when the clicked view has
        // the event_container id.
        eventContainer.setOnClickListener(this);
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

    /**
     * Wraps the raw DTO, copies its icons onto the model and calls initSection with the same
     * context before delegating; this overload has no try block, so a null rawEvent throws to the
     * caller.
     */
    public void bindView(EventV2 rawEvent, SectionsHelper.SectionContext context) {
        EventV2Model event = new EventV2Model();
        event.event = rawEvent;
        event.icons = rawEvent.icons;
        event.initSection(context);

        bindView(event, context);
    }

    public void bindView(EventV2Model event, SectionsHelper.SectionContext context) {
        try {
            mSectionContext = getSectionContext(context);
            this.event = event;
            ImageLoaderHelper.loadImageFromUrl(mImageView, ImageType.CATEGORY_LIST.buildUrl(event.event.imageUrl));

            mSnipeLayout.setSnipe(event.event.snipe);

            // The title prefers the model's metaTitleSpan, then the DTO name, else an empty
            // string, so a recycled holder never keeps the previous event's title.
            if (!TextUtils.isEmpty(event.metaTitleSpan)) {
                mEventName.setHtmlFromString(event.metaTitleSpan);
            } else if (!TextUtils.isEmpty(event.event.name)) {
                mEventName.setHtmlFromString(event.event.name);
            } else {
                mEventName.setHtmlFromString("");
            }

            // The description uses the same fallback order: the model span, then the DTO
            // metaDescription, then an empty string.
            if (!TextUtils.isEmpty(event.metaDescriptionSpan)) {
                mEventMetaDescription.setHtmlFromString(event.metaDescriptionSpan);
            } else if (!TextUtils.isEmpty(event.event.metaDescription)) {
                mEventMetaDescription.setHtmlFromString(event.event.metaDescription);
            } else {
                mEventMetaDescription.setHtmlFromString("");
            }

            // The icon strip is bound in a posted task, so it runs later on the UI thread. The
            // lambda captures the event parameter, not the field, so a rebind before the task runs
            // still binds the old event's icons.
            rootView.post(() -> {
                SafetyHelper.tryCatch(() -> {
                    List<Icon> list = event.icons;
                    // Model icons take priority, and the DTO's icon list is the fallback; a null
                    // or empty result hides the strip with GONE.
                    if (list == null) {
                        list = event.event.icons;
                    }

                    if (list != null && list.size() > 0) {
                        iconsViewContainer.bindView(
                                list,
                                ActivityHelper.I.getMainActivity().getResources().getDimensionPixelSize(R.dimen.small_icon_width_height));
                        iconsViewContainer.setVisibility(View.VISIBLE);
                    } else {
                        iconsViewContainer.setVisibility(View.GONE);
                    }
                });
            });

            // parseColor gets smart_white as the fallback colour for the model's backgroundColor
            // string.
            this.mEventDetailsContainer.setBackgroundColor(ColorHelper.parseColor(
                    event.backgroundColor,
                    this.mEventDetailsContainer.getResources().getColor(R.color.smart_white)));

            // The corner action is hidden whenever the model has none, so a recycled holder does
            // not keep a stale action.
            CornerAction cornerAction = event.cornerAction;
            if (cornerAction != null) {
                this.mCornerActionView.setVisibility(View.VISIBLE);
                this.mCornerActionView.setData(cornerAction, mSectionContext);
            } else {
                this.mCornerActionView.setVisibility(View.GONE);
            }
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
                // A non-empty protocolUri is parsed as it is; otherwise an event URI is built from
                // the numeric id, for example id 42 gives buildEventUri("42").
                final Uri uri = !TextUtils.isEmpty(this.event.event.protocolUri)
                        ? Uri.parse(this.event.event.protocolUri)
                        : UriHelper.Navigation.buildEventUri(String.valueOf(this.event.event.id));

                // Analytics receives the bound model, the CLICK action, the chosen URI and the
                // holder's current adapter position.
                AnalyticsHelper.performInteraction(
                        this.event,
                        AnalyticsHelper.DLRAction.CLICK,
                        uri,
                        getAdapterPosition());
            }
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

}

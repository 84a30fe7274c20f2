/*
 * Binds an inline event tile in a RecyclerView: the image, plain-text title and description, snipe
 * and optional flag, plus a debug overlay with the event id and dates when the admin overlay
 * preference is on. A tap builds a URI from the protocolUri or the event id, converts it with
 * convertLegacyUri and passes it to the fragment listener. The holder also serves image
 * optimization: it reports whether its image is visible and loaded, and as the image loader
 * callback it forwards a successful load to the reporter with the bound position.
 */
package com.dortatia.android.view.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortatia.android.R;
import com.dortatia.android.fragment.listener.OnFragmentInteractionListener;
import com.dortatia.android.network.dto.Flag;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.cell.EventV2Model;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageLoaderHelper;
import com.dortatia.android.util.ImageOptimizeHelper;
import com.dortatia.android.util.ImageType;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.DortatiaPreferences;
import com.dortatia.android.view.SnipeLayout;
import com.dortatia.android.view.SquareZuImageView;

public class EventInlineV2ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ImageOptimizeHelper.ItemImageOptimizationDataProvider, ImageLoaderHelper.ImageLoaderCallback {

    View mRootView;
    SquareZuImageView mImageView;
    TextView mEventMetaTitle;
    TextView mEventMetaDescription;
    /**
     * These three overlay fields stay null until inflateOverlay runs; the bind uses
     * mEventIdOverlay as the check for whether inflation has happened.
     */
    TextView mEventIdOverlay;
    TextView mEventStartOverlay;
    TextView mEventEndOverlay;
    SnipeLayout mEventFlag;
    SnipeLayout mSnipeLayout;

    EventV2Model mStandardEvent;
    /**
     * May be null; then the holder is not registered as the load callback, so onSuccess is not
     * reached through the image load.
     */
    SectionsHelper.ImageOptimizationReporter mImageOptimizationReporter;
    OnFragmentInteractionListener mOnFragmentInteractionListener;
    Context mContext;
    /**
     * Position given at bind time; -1 makes onSuccess use getAdapterPosition at callback time
     * instead.
     */
    int mPosition;

    public EventInlineV2ViewHolder(View view, OnFragmentInteractionListener fragmentInteractionListener, SectionsHelper.ImageOptimizationReporter imageOptimizationReporter) {
        super(view);
        this.mRootView = view;
        this.mContext = view.getContext();
        this.mOnFragmentInteractionListener = fragmentInteractionListener;
        this.mImageOptimizationReporter = imageOptimizationReporter;
        view.setOnClickListener(this);

        mImageView = (SquareZuImageView) view.findViewById(R.id.event_image);
        mEventMetaTitle = (TextView) view.findViewById(R.id.event_meta_title);
        mEventMetaDescription = (TextView) view.findViewById(R.id.event_meta_description);
        mSnipeLayout = (SnipeLayout) view.findViewById(R.id.event_snipe);
        mEventFlag = (SnipeLayout) view.findViewById(R.id.event_flag);

        // The stub is inflated once, here or at the first bind with the admin overlay preference on.
        // The overlay text fields stay null until then.
        if (DortatiaPreferences.getInstance().getAdminShowOverlay()) {
            inflateOverlay();
        }

    }

    /**
     * ViewStub.inflate replaces the stub in the hierarchy, so the stub can be found and inflated
     * only once; callers guard a second call with the null check on mEventIdOverlay.
     */
    private void inflateOverlay() {
        ViewStub stub = (ViewStub) mRootView.findViewById(R.id.overlay_event_stub);
        ViewGroup overlay = (ViewGroup) stub.inflate();
        mEventIdOverlay = (TextView) overlay.findViewById(R.id.overlay_event_id);
        mEventStartOverlay = (TextView) overlay.findViewById(R.id.overlay_event_start_date);
        mEventEndOverlay = (TextView) overlay.findViewById(R.id.overlay_event_end_date);
    }

    /**
     * Binds the event tile to its data.
     *
     * @param event EventV2Model backing this tile
     * @param position int The adapter's position of this item. Used for image optimization
     */
    public void bindView(EventV2Model event, SectionsHelper.SectionContext sectionContext, int position, Flag flag) {
        try {
            this.mPosition = position;
            this.mStandardEvent = event;

            // Load callbacks are only needed when a reporter is present
            ImageLoaderHelper.ImageLoaderCallback imageLoaderCallback = this.mImageOptimizationReporter != null ? this : null;
            ImageLoaderHelper.loadImageFromUrl(mImageView, ImageType.CATEGORY_LIST.buildUrl(this.mStandardEvent.event.imageUrl), imageLoaderCallback);
            // Title and description are set as plain text straight from the DTO, with no span
            // fallback.
            this.mEventMetaTitle.setText(this.mStandardEvent.event.name);
            this.mEventMetaDescription.setText(this.mStandardEvent.event.metaDescription);

            this.mSnipeLayout.setSnipe(event.event.snipe);

            // The flag is shown through setFlag only when one is passed; a null flag hides the
            // view with GONE.
            if (flag != null) {
                this.mEventFlag.setFlag(flag, sectionContext, false);
                this.mEventFlag.setVisibility(View.VISIBLE);
            } else {
                this.mEventFlag.setVisibility(View.GONE);
            }

            // The preference is read again at bind time. The overlay is inflated here if it was not
            // inflated at construction.
            if (DortatiaPreferences.getInstance().getAdminShowOverlay()) {
                if (mEventIdOverlay == null) {
                    inflateOverlay();
                }
                // Example overlay text: for id 42 the line reads "event ID: 42".
                mEventIdOverlay.setText("event ID: " + String.valueOf(this.mStandardEvent.event.id));
                mEventStartOverlay.setText("start date: " + this.mStandardEvent.event.getStartDateDisplayString());
                mEventEndOverlay.setText("end date: " + this.mStandardEvent.event.getEndDateDisplayString());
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
            // A non-empty protocolUri wins; otherwise the URI is built from the event id as a
            // string.
            final Uri uri = !TextUtils.isEmpty(this.mStandardEvent.event.protocolUri)
                    ? Uri.parse(this.mStandardEvent.event.protocolUri)
                    : UriHelper.Navigation.buildEventUri(String.valueOf(this.mStandardEvent.event.id));

            // The URI passes through convertLegacyUri before the listener sees it; a null listener
            // throws, and the exception is logged.
            mOnFragmentInteractionListener.onFragmentInteraction(UriHelper.Navigation.convertLegacyUri(uri));
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public boolean isImageViewVisible(int position, RecyclerView parentViewGroup) {
        // The position argument is unused; visibility is judged from the ImageView against the
        // parent RecyclerView.
        return ImageOptimizeHelper.isImageViewVisible(parentViewGroup, mImageView);
    }

    @Override
    public boolean isImageLoaded(int position) {
        // "Loaded" means only that the ImageView currently holds a drawable, whatever the position
        // argument is.
        return this.mImageView.getDrawable() != null;
    }

    @Override
    public void onSuccess() {
        try {
            // For example, a bind with position 5 reports 5, and a bind with -1 reports the
            // holder's adapter position at the moment the load succeeds.
            this.mImageOptimizationReporter.onImageLoaded(
                    mPosition == -1
                            ? getAdapterPosition()
                            : mPosition);
        } catch (HandledException handledException) {
            // handled
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}

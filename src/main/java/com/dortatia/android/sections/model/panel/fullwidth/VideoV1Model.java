/*
 * Models a full-width video section with a title, description, tablet and phone background images,
 * a thumbnail with a play overlay, and an optional button. Binding records the adapter position
 * before the view is filled. getPositionByProtocolUri lets a protocol URI find this section by
 * comparing its path with the path of videoUrl.
 */
package com.dortatia.android.sections.model.panel.fullwidth;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annotation.Section;
import com.dortatia.android.sections.BindHelper;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsViewHolder;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.sections.view.VideoV1View;
import com.dortatia.android.util.analytics.AnalyticsType;

@Section(sectionKey = "video_v1")
public class VideoV1Model extends FullWidthModel {

    /**
     * May be null; initAnalyticsType checks it before reading its protocolUri.
     */
    @Nullable
    public Button button;
    @Override
    public BindHelper.BindableType getItemViewTypeForPosition(int position) {
            return BindHelper.BindableType.VIDEO_V1;
    }

    public String titleScaleSpan;
    public String descriptionSpan;
    public String backgroundImageTablet;
    public String backgroundImagePhone;
    public String backgroundColor;
    public String backgroundImageAltText;
    public String videoThumbnailPlayOverlayUrl;
    public String videoUrl;
    public String videoAltText;
    public String videoThumbnailUrl;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoV1ViewHolder viewHolder = ((VideoV1ViewHolder) holder);
        // Set before bindView, so the view already sees the current position.
        contentPosition = viewHolder.getAdapterPosition();
        viewHolder.bindView(this);
    }

    public static class VideoV1ViewHolder extends SectionsViewHolder {
        VideoV1View rootView;

        public VideoV1ViewHolder(View itemView) {
            super(itemView);
            rootView = (VideoV1View) itemView;
        }

        public void bindView(VideoV1Model videoV1) {
            rootView.setData(videoV1, getSectionContext(videoV1));
        }
    }

    @Override
    public int getPositionByProtocolUri(@NonNull final Uri protocolUri, final int position) {
        // Matching uses paths only: scheme, host and query are ignored, and the comparison is case
        // sensitive. For example, a videoUrl with path /videos/a and a protocol URI with path
        // /videos/a return position even if their hosts differ. A protocol URI with path /videos/A
        // returns NO_POSITION.
        if (TextUtils.isEmpty(this.videoUrl)) return SectionsHelper.NO_POSITION;

        final Uri videoUri = Uri.parse(this.videoUrl);
        final String videoPath = videoUri.getPath();

        // A videoUrl with no path part, or an empty one, can never match.
        if (TextUtils.isEmpty(videoPath)) {
            return SectionsHelper.NO_POSITION;
        }

        final String uriPath = protocolUri.getPath();

        if (TextUtils.isEmpty(uriPath)) {
            return SectionsHelper.NO_POSITION;
        }

        if (videoPath.equals(uriPath)) {
            return position;
        }

        return SectionsHelper.NO_POSITION;
    }

    @NonNull
    @Override
    protected AnalyticsType initAnalyticsType() {
        // A missing button gives a Tile with a null URI instead of throwing.
        return new AnalyticsType.Tile(button != null ? button.protocolUri : null);
    }
}

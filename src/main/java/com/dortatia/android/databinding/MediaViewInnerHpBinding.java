/*
 * Binds the views of a layout that is inflated straight into a caller-supplied parent, so the
 * parent itself serves as the root and the layout's children become its children. inflate adds the
 * layout to the parent and hands the parent to bind. bind can also be called on its own with a
 * view that already holds these children. bind looks up seven children by id in a fixed order and
 * builds an instance only once all are found, so every public field is non-null in a returned
 * binding.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.view.ZuImageView;

import uk.co.senab.photoview.PhotoView;

public final class MediaViewInnerHpBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, rather than a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonPlayPauseToggle;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ZuImageView videoThumbnail;

  @NonNull
  public final ImageView videoThumbnailOverlayPlay;

  @NonNull
  public final ProgressBar videoThumbnailProgressOverlay;

  @NonNull
  public final PhotoView videoThumbnailZoom;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private MediaViewInnerHpBinding(@NonNull View rootView, @NonNull ImageView buttonPlayPauseToggle,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull ZuImageView videoThumbnail, @NonNull ImageView videoThumbnailOverlayPlay,
      @NonNull ProgressBar videoThumbnailProgressOverlay, @NonNull PhotoView videoThumbnailZoom) {
    this.rootView = rootView;
    this.buttonPlayPauseToggle = buttonPlayPauseToggle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailOverlayPlay = videoThumbnailOverlayPlay;
    this.videoThumbnailProgressOverlay = videoThumbnailProgressOverlay;
    this.videoThumbnailZoom = videoThumbnailZoom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaViewInnerHpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent, which is what
    // lets bind(parent) find them among the parent's children.
    inflater.inflate(R.layout.media_view_inner_hp, parent);
    return bind(parent);
  }

  @NonNull
  public static MediaViewInnerHpBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on break it names the view that was not found. For
      // example, if video_thumbnail and video_thumbnail_zoom are both absent, the error names
      // video_thumbnail because it is checked first.
      id = R.id.button_play_pause_toggle;
      ImageView buttonPlayPauseToggle = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPauseToggle == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ZuImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_overlay_play;
      ImageView videoThumbnailOverlayPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailOverlayPlay == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_progress_overlay;
      ProgressBar videoThumbnailProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailProgressOverlay == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_zoom;
      PhotoView videoThumbnailZoom = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailZoom == null) {
        break missingId;
      }

      return new MediaViewInnerHpBinding(rootView, buttonPlayPauseToggle, guidelineBottom,
          guidelineTop, videoThumbnail, videoThumbnailOverlayPlay, videoThumbnailProgressOverlay,
          videoThumbnailZoom);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing guideline_top
    // yields a message ending in ":id/guideline_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

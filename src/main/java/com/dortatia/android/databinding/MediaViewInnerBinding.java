/*
 * Binds the inner media views, which are inflated straight into a container the caller supplies.
 * inflate adds the content of R.layout.media_view__inner to parent and then binds on parent, so
 * getRoot() returns that parent rather than a new view. bind looks up ten required children: two
 * guidelines, overlay images, two progress bars, the thumbnail and the zoomable PhotoView. It
 * throws an error naming the first one missing. Only the two-argument inflate exists, and it
 * requires a parent.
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

public final class MediaViewInnerBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whichever container the content was added to, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView loadingButtonOutlineOverlay;

  @NonNull
  public final ImageView loadingPauseButtonOverlay;

  @NonNull
  public final ImageView loadingPlayButtonOverlay;

  @NonNull
  public final ProgressBar videoButtonProgressOverlay;

  @NonNull
  public final ZuImageView videoThumbnail;

  @NonNull
  public final ImageView videoThumbnailOverlayPlay;

  @NonNull
  public final ProgressBar videoThumbnailProgressOverlay;

  @NonNull
  public final PhotoView videoThumbnailZoom;

  private MediaViewInnerBinding(@NonNull View rootView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull ImageView loadingButtonOutlineOverlay,
      @NonNull ImageView loadingPauseButtonOverlay, @NonNull ImageView loadingPlayButtonOverlay,
      @NonNull ProgressBar videoButtonProgressOverlay, @NonNull ZuImageView videoThumbnail,
      @NonNull ImageView videoThumbnailOverlayPlay,
      @NonNull ProgressBar videoThumbnailProgressOverlay, @NonNull PhotoView videoThumbnailZoom) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.loadingButtonOutlineOverlay = loadingButtonOutlineOverlay;
    this.loadingPauseButtonOverlay = loadingPauseButtonOverlay;
    this.loadingPlayButtonOverlay = loadingPlayButtonOverlay;
    this.videoButtonProgressOverlay = videoButtonProgressOverlay;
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

  /**
   * parent is mandatory and becomes the binding's root. There is no attach flag because the
   * content is always attached.
   */
  @NonNull
  public static MediaViewInnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new children land inside it. Its return
    // value, which is parent itself, is not needed.
    inflater.inflate(R.layout.media_view__inner, parent);
    // Binding on parent works because the children were just added to it. The same bind can also
    // be applied to any container that already holds these views.
    return bind(parent);
  }

  @NonNull
  public static MediaViewInnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookups run in a fixed order, and only the first failure is ever reported, even if
      // several ids are absent.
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

      id = R.id.loading_button_outline_overlay;
      ImageView loadingButtonOutlineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingButtonOutlineOverlay == null) {
        break missingId;
      }

      id = R.id.loading_pause_button_overlay;
      ImageView loadingPauseButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingPauseButtonOverlay == null) {
        break missingId;
      }

      id = R.id.loading_play_button_overlay;
      ImageView loadingPlayButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlayButtonOverlay == null) {
        break missingId;
      }

      id = R.id.video_button_progress_overlay;
      ProgressBar videoButtonProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonProgressOverlay == null) {
        break missingId;
      }

      // Worked case: if only video_thumbnail is absent, the six lookups before it succeed and id
      // is R.id.video_thumbnail at the break. The error reports that name, and the last three
      // views are not searched for.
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

      // rootView is passed uncast because this binding keeps it as a plain View, unlike bindings
      // whose root has a fixed type.
      return new MediaViewInnerBinding(rootView, guidelineBottom, guidelineTop,
          loadingButtonOutlineOverlay, loadingPauseButtonOverlay, loadingPlayButtonOverlay,
          videoButtonProgressOverlay, videoThumbnail, videoThumbnailOverlayPlay,
          videoThumbnailProgressOverlay, videoThumbnailZoom);
    }
    // Only reached through a break. The captured id is turned into its full resource name, and the
    // method throws instead of returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

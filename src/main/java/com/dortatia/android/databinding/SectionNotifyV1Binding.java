/*
 * Binds the section_notify_v1 layout, rooted at a CartNotifyV1View, to a button, title and
 * subtitle text views, and a nested SectionBandBinding for the included band container. bind looks
 * each view up in order, turns the band container into its own binding on the spot, and throws
 * naming the first id it cannot find. Through the nested binding, callers reach the band's inner
 * views via bandContainer rather than through a raw view.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.CartNotifyV1View;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binding for {@link com.dortatia.android.sections.view.CartNotifyV1View}.
 */
public final class SectionNotifyV1Binding implements ViewBinding {

  /**
   * Root view of this binding, returned by {@link #getRoot()}.
   */
  @NonNull
  private final CartNotifyV1View rootView;

  /**
   * Binding of the included view with id <b>band_container</b>.
   */
  @NonNull
  public final SectionBandBinding bandContainer;

  /**
   * View element with id <b>button_text_view</b>.
   */
  @NonNull
  public final ZuButton buttonTextView;

  /**
   * View element with id <b>subtitle_text_view</b>.
   */
  @NonNull
  public final HtmlTextView subtitleTextView;

  /**
   * View element with id <b>title_text_view</b>.
   */
  @NonNull
  public final HtmlTextView titleTextView;

  private SectionNotifyV1Binding(@NonNull CartNotifyV1View rootView,
      @NonNull SectionBandBinding bandContainer, @NonNull ZuButton buttonTextView,
      @NonNull HtmlTextView subtitleTextView, @NonNull HtmlTextView titleTextView) {
    this.rootView = rootView;
    this.bandContainer = bandContainer;
    this.buttonTextView = buttonTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CartNotifyV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionNotifyV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionNotifyV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true, parent must be non-null because
    // the root is added to it directly below.
    View root = inflater.inflate(R.layout.section_notify_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionNotifyV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.band_container;
      // Only the included root is looked up here; resolving what lies inside it is left to
      // SectionBandBinding.bind on the next line.
      View bandContainer = ViewBindings.findChildViewById(rootView, id);
      if (bandContainer == null) {
        break missingId;
      }
      SectionBandBinding bandContainerBinding = SectionBandBinding.bind(bandContainer);

      id = R.id.button_text_view;
      ZuButton buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      HtmlTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      HtmlTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast last, after the band binding and all three text lookups succeed. The raw
      // band view is not kept, only its binding.
      return new SectionNotifyV1Binding((CartNotifyV1View) rootView, bandContainerBinding,
          buttonTextView, subtitleTextView, titleTextView);
    }
    // id holds whichever lookup failed; for example, it holds R.id.subtitle_text_view when the
    // button was found but the subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

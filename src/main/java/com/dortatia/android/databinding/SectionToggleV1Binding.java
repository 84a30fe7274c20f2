/*
 * Binds the section_toggle_v1 layout, whose root is a ToggleV1View, to four required children: a
 * RelativeLayout container, two HtmlTextView spans and a SwitchCompat. inflate creates the view
 * tree and hands it to bind. bind looks up the children one at a time in a fixed order and stops
 * at the first miss, so a caller gets either a fully populated binding or an exception.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.ToggleV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionToggleV1Binding implements ViewBinding {
  @NonNull
  private final ToggleV1View rootView;

  @NonNull
  public final RelativeLayout spanContainer;

  @NonNull
  public final HtmlTextView subtitleSpan;

  @NonNull
  public final HtmlTextView titleSpan;

  @NonNull
  public final SwitchCompat toggleSwitch;

  private SectionToggleV1Binding(@NonNull ToggleV1View rootView,
      @NonNull RelativeLayout spanContainer, @NonNull HtmlTextView subtitleSpan,
      @NonNull HtmlTextView titleSpan, @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.spanContainer = spanContainer;
    this.subtitleSpan = subtitleSpan;
    this.titleSpan = titleSpan;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public ToggleV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionToggleV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToggleV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.section_toggle_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionToggleV1Binding bind(@NonNull View rootView) {
    // The first missing child view is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id names exactly
    // the view that was not found. The order span_container, subtitle_span, title_span,
    // toggle_switch decides which one is reported when several are missing.
    missingId: {
      id = R.id.span_container;
      RelativeLayout spanContainer = ViewBindings.findChildViewById(rootView, id);
      if (spanContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_span;
      HtmlTextView subtitleSpan = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSpan == null) {
        break missingId;
      }

      id = R.id.title_span;
      HtmlTextView titleSpan = ViewBindings.findChildViewById(rootView, id);
      if (titleSpan == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException.
      return new SectionToggleV1Binding((ToggleV1View) rootView, spanContainer, subtitleSpan,
          titleSpan, toggleSwitch);
    }
    // For example, if only title_span is absent, id holds R.id.title_span here and the message
    // ends with a name of the form package:id/title_span.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the section_header_v9 layout to typed fields, with a HeaderV9View as the
 * root. Both inflate overloads load the layout and pass the result to bind. bind looks up each
 * required child by id in a fixed order and builds the instance only when every child is found.
 * The first id it cannot find stops the lookups and is reported in a NullPointerException that
 * names it. All fields are final and are set once in the private constructor, so each instance
 * describes exactly one inflated tree.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.design.components.button.ButtonView;
import com.dortatia.android.sections.view.HeaderV9View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class SectionHeaderV9Binding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object is also exposed as headerV9Container.
   */
  @NonNull
  private final HeaderV9View rootView;

  @NonNull
  public final ButtonView headerV9ButtonView;

  /**
   * This field gets no id lookup: bind fills it by casting the root, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final HeaderV9View headerV9Container;

  @NonNull
  public final LinearLayout headerV9DescriptionContainer;

  @NonNull
  public final HtmlTextView headerV9HorizontalSubTitleView;

  @NonNull
  public final LinearLayout headerV9HorizontalTitleSubtitleView;

  @NonNull
  public final HtmlTextView headerV9HorizontalTitleView;

  @NonNull
  public final HtmlTextView headerV9SubtitleView;

  @NonNull
  public final HtmlTextView headerV9TitleView;

  @NonNull
  public final LinearLayout headerV9ToggleContainer;

  @NonNull
  public final HtmlTextView headerV9ToggleLabel;

  @NonNull
  public final SwitchCompat headerV9ToggleSwitch;

  /**
   * Private, so instances come only from bind, which passes each child view only after checking
   * that it is non-null.
   */
  private SectionHeaderV9Binding(@NonNull HeaderV9View rootView,
      @NonNull ButtonView headerV9ButtonView, @NonNull HeaderV9View headerV9Container,
      @NonNull LinearLayout headerV9DescriptionContainer,
      @NonNull HtmlTextView headerV9HorizontalSubTitleView,
      @NonNull LinearLayout headerV9HorizontalTitleSubtitleView,
      @NonNull HtmlTextView headerV9HorizontalTitleView,
      @NonNull HtmlTextView headerV9SubtitleView, @NonNull HtmlTextView headerV9TitleView,
      @NonNull LinearLayout headerV9ToggleContainer, @NonNull HtmlTextView headerV9ToggleLabel,
      @NonNull SwitchCompat headerV9ToggleSwitch) {
    this.rootView = rootView;
    this.headerV9ButtonView = headerV9ButtonView;
    this.headerV9Container = headerV9Container;
    this.headerV9DescriptionContainer = headerV9DescriptionContainer;
    this.headerV9HorizontalSubTitleView = headerV9HorizontalSubTitleView;
    this.headerV9HorizontalTitleSubtitleView = headerV9HorizontalTitleSubtitleView;
    this.headerV9HorizontalTitleView = headerV9HorizontalTitleView;
    this.headerV9SubtitleView = headerV9SubtitleView;
    this.headerV9TitleView = headerV9TitleView;
    this.headerV9ToggleContainer = headerV9ToggleContainer;
    this.headerV9ToggleLabel = headerV9ToggleLabel;
    this.headerV9ToggleSwitch = headerV9ToggleSwitch;
  }

  @Override
  @NonNull
  public HeaderV9View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static SectionHeaderV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, then adds the view by hand only when asked.
   * Because parent is dereferenced in that case, attachToParent true requires a non-null parent.
   */
  @NonNull
  public static SectionHeaderV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params from it, even though the view is
    // not attached yet.
    View root = inflater.inflate(R.layout.section_header_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, including one inflated elsewhere. The root must be a
   * HeaderV9View, or the casts below throw ClassCastException.
   */
  @NonNull
  public static SectionHeaderV9Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.headerV9ButtonView;
      // findChildViewById searches beneath rootView and returns null when no view there has the
      // id.
      ButtonView headerV9ButtonView = ViewBindings.findChildViewById(rootView, id);
      if (headerV9ButtonView == null) {
        break missingId;
      }

      // The container is the root itself, so no id is set or checked here. id still holds
      // headerV9ButtonView's id at this point.
      HeaderV9View headerV9Container = (HeaderV9View) rootView;

      id = R.id.headerV9DescriptionContainer;
      LinearLayout headerV9DescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerV9DescriptionContainer == null) {
        break missingId;
      }

      id = R.id.headerV9HorizontalSubTitleView;
      HtmlTextView headerV9HorizontalSubTitleView = ViewBindings.findChildViewById(rootView, id);
      if (headerV9HorizontalSubTitleView == null) {
        break missingId;
      }

      id = R.id.headerV9HorizontalTitleSubtitleView;
      LinearLayout headerV9HorizontalTitleSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (headerV9HorizontalTitleSubtitleView == null) {
        break missingId;
      }

      id = R.id.headerV9HorizontalTitleView;
      HtmlTextView headerV9HorizontalTitleView = ViewBindings.findChildViewById(rootView, id);
      if (headerV9HorizontalTitleView == null) {
        break missingId;
      }

      id = R.id.headerV9SubtitleView;
      HtmlTextView headerV9SubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (headerV9SubtitleView == null) {
        break missingId;
      }

      id = R.id.headerV9TitleView;
      HtmlTextView headerV9TitleView = ViewBindings.findChildViewById(rootView, id);
      if (headerV9TitleView == null) {
        break missingId;
      }

      id = R.id.headerV9ToggleContainer;
      LinearLayout headerV9ToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerV9ToggleContainer == null) {
        break missingId;
      }

      id = R.id.headerV9ToggleLabel;
      HtmlTextView headerV9ToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerV9ToggleLabel == null) {
        break missingId;
      }

      id = R.id.headerV9ToggleSwitch;
      SwitchCompat headerV9ToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (headerV9ToggleSwitch == null) {
        break missingId;
      }

      // The first absent view wins. If both headerV9SubtitleView and headerV9ToggleSwitch are
      // missing, lookups stop at the subtitle, and only the subtitle is named.
      return new SectionHeaderV9Binding((HeaderV9View) rootView, headerV9ButtonView,
          headerV9Container, headerV9DescriptionContainer, headerV9HorizontalSubTitleView,
          headerV9HorizontalTitleSubtitleView, headerV9HorizontalTitleView, headerV9SubtitleView,
          headerV9TitleView, headerV9ToggleContainer, headerV9ToggleLabel, headerV9ToggleSwitch);
    }
    // getResourceName turns the int id into its package:type/entry form, for example
    // com.dortatia.android:id/headerV9TitleView, for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

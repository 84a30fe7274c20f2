/*
 * Binds the learn_more_dialog layout to typed references: a root kept as a plain View, a
 * FrameLayout, a CirclePageIndicator, a WrapContentHeightViewPager and two HtmlTextView fields.
 * inflate builds the tree and hands it to bind. bind looks up the five children in a fixed order
 * and returns a binding only when all are present; otherwise it throws with the name of the first
 * missing id.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.CirclePageIndicator;
import com.dortatia.android.R;
import com.dortatia.android.ui.WrapContentHeightViewPager;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class LearnMoreDialogBinding implements ViewBinding {
  /**
   * Typed as View, not a layout subclass, so getRoot returns View and bind needs no cast for the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout atbImageContainer;

  @NonNull
  public final CirclePageIndicator atbIndicator;

  @NonNull
  public final WrapContentHeightViewPager atbViewPager;

  @NonNull
  public final HtmlTextView eventDescription;

  @NonNull
  public final HtmlTextView eventName;

  /**
   * Private, so every instance comes from bind with all five children present.
   */
  private LearnMoreDialogBinding(@NonNull View rootView, @NonNull FrameLayout atbImageContainer,
      @NonNull CirclePageIndicator atbIndicator, @NonNull WrapContentHeightViewPager atbViewPager,
      @NonNull HtmlTextView eventDescription, @NonNull HtmlTextView eventName) {
    this.rootView = rootView;
    this.atbImageContainer = atbImageContainer;
    this.atbIndicator = atbIndicator;
    this.atbViewPager = atbViewPager;
    this.eventDescription = eventDescription;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done below, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.learn_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnMoreDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return. id keeps the constant of the lookup that failed, and the checks
    // after it are not run. Example: if atb_image_container and atb_indicator exist but
    // atb_view_pager does not, the error names atb_view_pager.
    missingId: {
      id = R.id.atb_image_container;
      FrameLayout atbImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (atbImageContainer == null) {
        break missingId;
      }

      id = R.id.atb_indicator;
      CirclePageIndicator atbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (atbIndicator == null) {
        break missingId;
      }

      id = R.id.atb_view_pager;
      WrapContentHeightViewPager atbViewPager = ViewBindings.findChildViewById(rootView, id);
      if (atbViewPager == null) {
        break missingId;
      }

      id = R.id.event_description;
      HtmlTextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_name;
      HtmlTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      // Because the root is stored as a plain View, no ClassCastException can come from the root
      // here, whatever its type.
      return new LearnMoreDialogBinding(rootView, atbImageContainer, atbIndicator, atbViewPager,
          eventDescription, eventName);
    }
    // Converts the numeric id into a name for the message, for example
    // com.dortatia.android:id/atb_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

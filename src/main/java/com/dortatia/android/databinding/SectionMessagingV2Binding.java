/*
 * Binds the section_messaging_v2 layout, rooted at a MessagingV2View, to a divider, title,
 * description and details text, an image and an inner ConstraintLayout. inflate produces a
 * detached root, optionally adds it to the parent, and hands it to bind, which must find all six
 * views before building the object. The divider is typed as a plain View, so any view class with
 * that id satisfies the lookup.
 */
package com.dortatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortatia.android.R;
import com.dortatia.android.sections.view.MessagingV2View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binding for {@link com.dortatia.android.sections.view.MessagingV2View}.
 */
public final class SectionMessagingV2Binding implements ViewBinding {

  /**
   * Root view of this binding, returned by {@link #getRoot()}.
   */
  @NonNull
  private final MessagingV2View rootView;

  /**
   * View element with id <b>divider</b>.
   */
  @NonNull
  public final View divider;

  /**
   * View element with id <b>message_description</b>.
   */
  @NonNull
  public final HtmlTextView messageDescription;

  /**
   * View element with id <b>message_details</b>.
   */
  @NonNull
  public final HtmlTextView messageDetails;

  /**
   * View element with id <b>message_image</b>.
   */
  @NonNull
  public final ImageView messageImage;

  /**
   * View element with id <b>message_title</b>.
   */
  @NonNull
  public final HtmlTextView messageTitle;

  /**
   * View element with id <b>messaging_content</b>.
   */
  @NonNull
  public final ConstraintLayout messagingContent;

  /**
   * Private, so every instance comes from bind with all six references non-null.
   */
  private SectionMessagingV2Binding(@NonNull MessagingV2View rootView, @NonNull View divider,
      @NonNull HtmlTextView messageDescription, @NonNull HtmlTextView messageDetails,
      @NonNull ImageView messageImage, @NonNull HtmlTextView messageTitle,
      @NonNull ConstraintLayout messagingContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.messageDescription = messageDescription;
    this.messageDetails = messageDetails;
    this.messageImage = messageImage;
    this.messageTitle = messageTitle;
    this.messagingContent = messagingContent;
  }

  @Override
  @NonNull
  public MessagingV2View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMessagingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMessagingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater; a non-null parent still
    // shapes the root's layout params even when the root is not attached.
    View root = inflater.inflate(R.layout.section_messaging_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMessagingV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, each setting id first. For example, if message_details is
    // absent, divider and message_description are found, the break leaves id at
    // R.id.message_details, and the error names that resource.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message_description;
      HtmlTextView messageDescription = ViewBindings.findChildViewById(rootView, id);
      if (messageDescription == null) {
        break missingId;
      }

      id = R.id.message_details;
      HtmlTextView messageDetails = ViewBindings.findChildViewById(rootView, id);
      if (messageDetails == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_title;
      HtmlTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.messaging_content;
      ConstraintLayout messagingContent = ViewBindings.findChildViewById(rootView, id);
      if (messagingContent == null) {
        break missingId;
      }

      // The root is cast to MessagingV2View only here, after every lookup has passed.
      return new SectionMessagingV2Binding((MessagingV2View) rootView, divider, messageDescription,
          messageDetails, messageImage, messageTitle, messagingContent);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

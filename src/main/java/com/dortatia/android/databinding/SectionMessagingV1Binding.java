/*
 * Binds the section_messaging_v1 layout, rooted at a MessagingV1View, to typed references for its
 * two HTML text views, its image and its inner ConstraintLayout. Both inflate methods end in bind,
 * which looks each view up by id in a fixed order. It either returns a complete binding or throws
 * for the first id it cannot find.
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
import com.dortatia.android.sections.view.MessagingV1View;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binding for {@link com.dortatia.android.sections.view.MessagingV1View}.
 */
public final class SectionMessagingV1Binding implements ViewBinding {

  /**
   * Root view of this binding, returned by {@link #getRoot()}.
   */
  @NonNull
  private final MessagingV1View rootView;

  /**
   * View element with id <b>details_text</b>.
   */
  @NonNull
  public final HtmlTextView detailsText;

  /**
   * View element with id <b>message_image</b>.
   */
  @NonNull
  public final ImageView messageImage;

  /**
   * View element with id <b>message_text</b>.
   */
  @NonNull
  public final HtmlTextView messageText;

  /**
   * View element with id <b>messaging_content</b>.
   */
  @NonNull
  public final ConstraintLayout messagingContent;

  private SectionMessagingV1Binding(@NonNull MessagingV1View rootView,
      @NonNull HtmlTextView detailsText, @NonNull ImageView messageImage,
      @NonNull HtmlTextView messageText, @NonNull ConstraintLayout messagingContent) {
    this.rootView = rootView;
    this.detailsText = detailsText;
    this.messageImage = messageImage;
    this.messageText = messageText;
    this.messagingContent = messagingContent;
  }

  @Override
  @NonNull
  public MessagingV1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMessagingV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMessagingV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only supplying layout params, and is added below
    // at most once. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.section_messaging_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMessagingV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id still set to the failing view, so the code
    // after it names that view. The lookups run details, image, message, content, so with both
    // details_text and message_text absent only details_text is reported.
    missingId: {
      id = R.id.details_text;
      HtmlTextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.message_image;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.message_text;
      HtmlTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messaging_content;
      ConstraintLayout messagingContent = ViewBindings.findChildViewById(rootView, id);
      if (messagingContent == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new SectionMessagingV1Binding((MessagingV1View) rootView, detailsText, messageImage,
          messageText, messagingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
